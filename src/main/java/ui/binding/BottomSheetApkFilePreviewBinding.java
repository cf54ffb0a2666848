/*
 * Keeps the preview sheet's root and ten child views, each assigned once by the constructor. It
 * does no view lookups of its own, so the code that inflates bottom_sheet_apk_file_preview must
 * find each view and pass it in.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the APK file preview sheet (bottom_sheet_apk_file_preview): the root and the views
 * named by their ids.
 */
public final class BottomSheetApkFilePreviewBinding {
    /**
     * The fields are typed Object even though the constructor takes concrete views, so a user
     * casts each one back, for example (MaterialTextView) fileName. A wrong cast fails only at run
     * time.
     */
    public final Object root;
    public final Object buttonClose;
    public final Object errorLayout;
    public final Object errorText;
    public final Object fileName;
    public final Object fileSize;
    public final Object fileType;
    public final Object imagePreview;
    public final Object previewContainer;
    public final Object progressBar;
    public final Object textPreview;

    /**
     * Arguments are stored in parameter order without null checks; the root arrives as a
     * LinearLayout.
     */
    public BottomSheetApkFilePreviewBinding(LinearLayout root, MaterialButton buttonClose, LinearLayout errorLayout, MaterialTextView errorText, MaterialTextView fileName, MaterialTextView fileSize, MaterialTextView fileType, ImageView imagePreview, NestedScrollView previewContainer, ProgressBar progressBar, MaterialTextView textPreview) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.imagePreview = imagePreview;
        this.previewContainer = previewContainer;
        this.progressBar = progressBar;
        this.textPreview = textPreview;
    }
}
