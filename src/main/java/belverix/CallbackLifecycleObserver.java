/*
 * Keeps one BackCallback in step with a lifecycle. The callback is enabled between ON_START and
 * ON_STOP and removed from its dispatcher at ON_DESTROY, after which the observer unregisters
 * itself.
 */
package belverix;

public final class CallbackLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver, AutoCloseable {
    public final BackCallback callback;
    public final androidx.lifecycle.Lifecycle lifecycle;

    public CallbackLifecycleObserver(BackCallback backCallback, BackPressedDispatcher backPressedDispatcher, androidx.lifecycle.Lifecycle lifecycle) {
        this.callback = backCallback;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void close() {
        this.lifecycle.removeObserver(this);
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        BackCallback backCallback = this.callback;
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            backCallback.setEnabled(true);
        } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
            backCallback.setEnabled(false);
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            backCallback.remove();
            this.lifecycle.removeObserver(this);
        }
    }
}
