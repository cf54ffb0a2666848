package ui.binding;

/**
 * View binding of one file row of the APK paths sheet (item_apk_file, kind 21): the root and the
 * views named by their ids.
 */
public final class ItemApkFileBinding {
    public final int kind;
    public final Object root;
    public final Object fileIcon;
    public final Object fileName;
    public final Object fileSize;

    public ItemApkFileBinding(Object root, Object fileIcon, Object fileName, Object fileSize, int kind) {
        this.kind = kind;
        this.root = root;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }
}
