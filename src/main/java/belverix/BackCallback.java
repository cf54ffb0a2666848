/*
 * Wraps a PredictiveBackCallback for one NavigationDispatcher and holds the enabled state the
 * processor sees. setEnabled combines the caller's flag with the callback's own enabled field and
 * refreshes the processor only when the result changes. remove() detaches it from the dispatcher
 * and the processor, cancelling an in-flight gesture first.
 */
package belverix;

import navevent.NavigationDispatcher;
import navevent.NavigationProcessor;

import app.analyzer.PredictiveBackCallback;

public final class BackCallback {
    public final PredictiveBackCallback callback;
    public boolean effectiveEnabled;
    public final OnBackPressedCallbackInfo info;
    public boolean notificationEnabled;
    /**
     * Dispatcher this callback is registered with, or null when detached; while it is null,
     * remove() and setEnabled() leave every processor alone.
     */
    public NavigationDispatcher cancellable;

    public BackCallback(PredictiveBackCallback callback, OnBackPressedCallbackInfo info) {
        callback.getClass();
        this.info = info;
        this.effectiveEnabled = callback.enabled;
        this.callback = callback;
        this.notificationEnabled = true;
    }

    public final void remove() {
        NavigationDispatcher dispatcher = this.cancellable;
        if (dispatcher != null) {
            if (!dispatcher.handlers.remove(this)) {
                return;
            }
            NavigationProcessor processor = dispatcher.processor;
            processor.getClass();
            if (equals(processor.activeHandler)) {
                // If this handler holds the active gesture with state -1, the callback is told the
                // back was cancelled before the active fields are reset.
                if (processor.activeState == -1) {
                    this.callback.onBackCancelled();
                }
                processor.activeHandler = null;
                processor.activeState = 0;
                processor.activeEvent = null;
            }
            processor.overlayHandlers.remove(this);
            processor.handlers.remove(this);
            this.cancellable = null;
            processor.refresh();
        }
    }

    public final void setEnabled(boolean z) {
        this.notificationEnabled = z;
        boolean effectiveEnabled = true;
        // Example: setEnabled(true) while callback.enabled is false still yields false, so nothing
        // is refreshed if the value was already false.
        if (!z || !this.callback.enabled) {
            effectiveEnabled = false;
        }
        if (this.effectiveEnabled != effectiveEnabled) {
            this.effectiveEnabled = effectiveEnabled;
            NavigationDispatcher dispatcher = this.cancellable;
            if (dispatcher != null) {
                NavigationProcessor processor = dispatcher.processor;
                if (processor != null) {
                    processor.refresh();
                }
            }
        }
    }
}
