/*
 * At its activity's ON_DESTROY, checks the InputMethodManager through an InputMethodAccessor. When
 * the view the manager serves is no longer attached to a window and the accessor reports stale
 * state, it calls isActive() on the manager.
 */
package belverix;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import core.SynchronizedLazy;

public final class InputMethodCleaner implements androidx.lifecycle.LifecycleEventObserver {
    /**
     * One accessor is created lazily and shared by every instance.
     */
    public static final SynchronizedLazy inputMethodLazy = new SynchronizedLazy(new InputMethodAccessorFactory(0));
    public final androidx.fragment.app.FragmentActivity activity;

    public InputMethodCleaner(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            Object systemService = this.activity.getSystemService("input_method");
            systemService.getClass();
            final InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            final InputMethodAccessor inputMethodAccessor = (InputMethodAccessor) inputMethodLazy.getValue();
            final Object lock = inputMethodAccessor.getLock(inputMethodManager);
            // Without a lock from the accessor, the check is skipped.
            if (lock != null) {
                boolean isStale = false;
                synchronized (lock) {
                    Object servedView = inputMethodAccessor.getServedView(inputMethodManager);
                    if (servedView != null && !((View) servedView).isAttachedToWindow()) {
                        isStale = inputMethodAccessor.isStale(inputMethodManager);
                    }
                }
                // isActive() is called after the synchronized block ends, so the lock is not held
                // during that call.
                if (isStale) {
                    inputMethodManager.isActive();
                }
            }
        }
    }
}
