/*
 * Lifecycle observer with three behaviours, chosen by kind. Kind 0 cancels pending input events on
 * an activity's decor view at ON_STOP, and kind 1 forwards every event to
 * BackCompat.dispatchStateChange. Any other kind keeps a StateRegistry's started flag true from
 * ON_START until ON_STOP.
 */
package belverix;

import android.view.View;
import android.view.Window;

import statestore.StateRegistry;

public final class StateObserver implements androidx.lifecycle.LifecycleEventObserver {
    // Selects which lifecycle reaction this observer performs.
    public final int kind;
    public final Object target;

    public StateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.target;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null rather than creating a decor view, so a
                        // window that never built one is left alone.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The observed owner and event are passed through unchanged.
                BackCompat.dispatchStateChange((androidx.fragment.app.FragmentActivity) this.target, owner, event);
                return;
            default:
                StateRegistry registry = (StateRegistry) this.target;
                // Other events, including ON_DESTROY, leave started unchanged.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    registry.started = true;
                    return;
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    registry.started = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
