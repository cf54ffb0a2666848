package app.talletro;

import androidx.recyclerview.widget.RecyclerView;

import n2.z0_2;

/**
 * All three modes behave alike. State value 1 sets userScrolledRef.w to true, and nothing here
 * clears it, so once raised it stays set.
 */
public final class ScrollStateListener extends z0_2 {

    public final int mode;
    public final rc.o_2 userScrolledRef;

    public ScrollStateListener(rc.o_2 userScrolledRef, int i) {
        this.mode = i;
        this.userScrolledRef = userScrolledRef;
    }

    @Override // n2.z0_2
    public final void a(RecyclerView recyclerView, int i) {
        switch (this.mode) {
            case 0:
                // Any state other than 1 leaves the flag unchanged.
                if (i == 1) {
                    this.userScrolledRef.w = true;
                    return;
                }
                return;
            case 1:
                if (i == 1) {
                    this.userScrolledRef.w = true;
                    return;
                }
                return;
            default:
                if (i == 1) {
                    this.userScrolledRef.w = true;
                    return;
                }
                return;
        }
    }
}
