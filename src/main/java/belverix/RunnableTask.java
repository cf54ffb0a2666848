/*
 * Runnable over a FragmentActivity whose action depends on kind: 0 passes the activity to
 * BackCompat.dispatchPending, and any other value invalidates its options menu.
 */
package belverix;

public final class RunnableTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final androidx.fragment.app.FragmentActivity target;

    public RunnableTask(int kind, androidx.fragment.app.FragmentActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BackCompat.dispatchPending(this.target);
                return;
            default:
                this.target.invalidateMenu();
                return;
        }
    }
}
