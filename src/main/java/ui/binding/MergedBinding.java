package ui.binding;

/**
 * View binding holder shared by several layouts (the shrinker merged their generated bindings
 * into this one class). Without a kind, w is the root and x to B are the app list views
 * (fragment_app_list); with a kind, x is the root and y to B are the layout's views in the order
 * its inflater passes them (kind 10: item_sdk_card).
 */
public final class MergedBinding {
    public final int kind;
    public final Object w;
    public final Object x;
    public final Object y;
    public final Object z;
    public final Object A;
    public final Object B;

    public MergedBinding(Object w, Object x, Object y, Object z, Object A, Object B) {
        this.kind = -1;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
    }

    public MergedBinding(Object x, Object y, Object z, Object A, Object B, int kind) {
        this.kind = kind;
        this.w = null;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
    }
}
