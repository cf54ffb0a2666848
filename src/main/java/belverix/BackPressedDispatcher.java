/*
 * Registers PredictiveBackCallbacks with a lazily built NavigationDispatcher and ties each one to
 * its owner's lifecycle. addCallback wraps the callback in a disabled BackCallback and puts it at
 * the front of the processor's handler list. It then attaches a CallbackLifecycleObserver, which
 * enables the callback while the owner is started and removes it on destroy.
 */
package belverix;

import android.window.OnBackInvokedDispatcher;

import core.SynchronizedLazy;

import errors.Errors;

import navevent.NavigationDispatcher;
import navevent.NavigationProcessor;
import navevent.OnBackInvokedInput;

import app.analyzer.PredictiveBackCallback;

public final class BackPressedDispatcher {
    public final Runnable fallbackAction;
    /**
     * Built on the first getDispatcher() call; the value it yields is used as a NoOpBackCallback.
     */
    public final SynchronizedLazy lazyDispatcher;

    public BackPressedDispatcher(Runnable runnable) {
        this.fallbackAction = runnable;
        this.lazyDispatcher = new SynchronizedLazy(new androidx.lifecycle.f_2(4, this));
    }

    public final void addCallback(androidx.lifecycle.LifecycleOwner owner, PredictiveBackCallback predictiveBackCallback) {
        predictiveBackCallback.getClass();
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed lifecycle delivers no further events, so a callback registered now would
        // never be enabled or removed.
        if (((androidx.lifecycle.c0_2) lifecycle).d == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            return;
        }
        OnBackPressedCallbackInfo info = new OnBackPressedCallbackInfo(owner, predictiveBackCallback);
        BackCallback backCallback = new BackCallback(predictiveBackCallback, info);
        predictiveBackCallback.transitionFragments.add(backCallback);
        // The callback starts disabled. The observer's ON_START turns it on, and an observer added
        // to an already started lifecycle receives that event at once.
        backCallback.setEnabled(false);
        NavigationDispatcher dispatcher = getDispatcher().dispatcher;
        dispatcher.getClass();
        // If the dispatcher already holds this handler, the processor step is skipped, but the
        // lifecycle observer is still attached.
        if (dispatcher.handlers.add(backCallback)) {
            NavigationProcessor processor = dispatcher.processor;
            processor.getClass();
            if (backCallback.cancellable != null) {
                Errors.raiseWithSubject(backCallback, "' is already registered with a dispatcher", "Handler '");
                return;
            }
            // addFirst places the newest callback ahead of earlier ones.
            processor.handlers.addFirst(backCallback);
            backCallback.cancellable = dispatcher;
            processor.refresh();
        }
        CallbackLifecycleObserver observer = new CallbackLifecycleObserver(backCallback, this, lifecycle);
        lifecycle.addObserver(observer);
        predictiveBackCallback.listeners.add(observer);
    }

    public final NoOpBackCallback getDispatcher() {
        return (NoOpBackCallback) this.lazyDispatcher.getValue();
    }

    public final void registerOnBackInvokedCallbacks(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        getDispatcher().dispatcher.addInputWithPriority(new OnBackInvokedInput(onBackInvokedDispatcher, 0), 1);
        getDispatcher().dispatcher.addInputWithPriority(new OnBackInvokedInput(onBackInvokedDispatcher, 1000000), 0);
    }
}
