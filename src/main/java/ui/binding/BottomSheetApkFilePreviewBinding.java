package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the APK file preview sheet (bottom_sheet_apk_file_preview): a root, b buttonClose,
 * c errorLayout, d errorText, e fileName, f fileSize, g fileType, h imagePreview, i previewContainer,
 * j progressBar, k textPreview.
 */
public final class BottomSheetApkFilePreviewBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;

    public BottomSheetApkFilePreviewBinding(LinearLayout a, MaterialButton b, LinearLayout c, MaterialTextView d, MaterialTextView e, MaterialTextView f, MaterialTextView g, ImageView h, NestedScrollView i, ProgressBar j, MaterialTextView k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
