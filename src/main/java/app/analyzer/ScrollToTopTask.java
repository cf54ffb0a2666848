/*
 * Scrolls a RecyclerView back to its first item when run, for use anywhere a Runnable is accepted.
 */
package app.analyzer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every mode makes the same call, view.scrollToPosition(0), so the mode passed in does not change
 * what run does.
 */
public final class ScrollToTopTask implements Runnable {

    public final int mode;
    /**
     * run touches this view directly, so it must execute on the thread that owns the view, as any
     * Android view call must.
     */
    public final RecyclerView view;

    public ScrollToTopTask(RecyclerView recyclerView, int i) {
        this.mode = i;
        this.view = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // scrollToPosition jumps without animation, and position 0 is the first adapter
                // item.
                this.view.scrollToPosition(0);
                return;
            case 1:
                this.view.scrollToPosition(0);
                return;
            case 2:
                this.view.scrollToPosition(0);
                return;
            case 3:
                this.view.scrollToPosition(0);
                return;
            case 4:
                this.view.scrollToPosition(0);
                return;
            case 5:
                this.view.scrollToPosition(0);
                return;
            case 6:
                this.view.scrollToPosition(0);
                return;
            default:
                this.view.scrollToPosition(0);
                return;
        }
    }
}
