/*
 * Keeps a tree row's root and six child views in final fields, each set once by the constructor,
 * with no lookups of its own. The code that inflates the row finds each view and passes it here.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of item_apk_explorer_file: one row of the APK explorer's file tree.
 */
public final class ExplorerFileBinding {
    public final LinearLayout root;
    public final MaterialTextView compressionInfo;
    public final ImageView expandArrow;
    public final ImageView fileIcon;
    public final MaterialTextView fileName;
    public final MaterialTextView fileSize;
    public final Space indentSpace;

    /**
     * Arguments are stored in parameter order without null checks.
     */
    public ExplorerFileBinding(LinearLayout root, MaterialTextView compressionInfo, ImageView expandArrow, ImageView fileIcon, MaterialTextView fileName, MaterialTextView fileSize, Space indentSpace) {
        this.root = root;
        this.compressionInfo = compressionInfo;
        this.expandArrow = expandArrow;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.indentSpace = indentSpace;
    }
}
