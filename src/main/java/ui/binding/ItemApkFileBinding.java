package ui.binding;

/**
 * View binding holder shared by several layouts (the shrinker merged their generated bindings into
 * this one class). x is the root and y to A are the layout's views in the
 * order its inflater passes them (kind 21: item_apk_file, y fileIcon, z fileName, A fileSize).
 */
public final class ItemApkFileBinding {
    public final int kind;
    public final Object x;
    public final Object y;
    public final Object z;
    public final Object A;

    public ItemApkFileBinding(Object x, Object y, Object z, Object A, int kind) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
    }
}
