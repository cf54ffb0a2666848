/*
 * Records in a Ref.BooleanRef that the user has started dragging a RecyclerView. AppListFragment
 * passes one ref to both this listener and its AppClickHandler, so the handler holds the same flag
 * that is written here.
 */
package app.analyzer;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref;

/**
 * All three modes behave alike. State value 1 sets userScrolledRef.element to true, and nothing here
 * clears it, so once raised it stays set.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final int mode;
    public final Ref.BooleanRef userScrolledRef;

    public ScrollStateListener(Ref.BooleanRef userScrolledRef, int mode) {
        this.mode = mode;
        this.userScrolledRef = userScrolledRef;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 0:
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING. Idle (0) and settling (2) leave the
                // flag as it is.
                if (newState == 1) {
                    this.userScrolledRef.element = true;
                    return;
                }
                return;
            case 1:
                if (newState == 1) {
                    this.userScrolledRef.element = true;
                    return;
                }
                return;
            default:
                if (newState == 1) {
                    this.userScrolledRef.element = true;
                    return;
                }
                return;
        }
    }
}
