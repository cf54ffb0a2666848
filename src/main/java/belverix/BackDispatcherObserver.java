/*
 * Reacts to lifecycle events in one of two ways, chosen by kind. Kind 0 waits for ON_CREATE, then
 * registers the BackPressedDispatcher's callbacks on the OnBackInvokedDispatcher taken from its
 * BackCompat argument. Any other kind removes a MenuItemProvider from its MenuRegistry at
 * ON_DESTROY.
 */
package belverix;

import android.window.OnBackInvokedDispatcher;

import menus.MenuItemProvider;
import menus.MenuRegistry;

public final class BackDispatcherObserver implements androidx.lifecycle.LifecycleEventObserver {
    // Selects which lifecycle reaction this observer performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public BackDispatcherObserver(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                BackPressedDispatcher backPressedDispatcher = (BackPressedDispatcher) this.target;
                // For kind 0 the argument must be a BackCompat, and registration throws if that
                // object returns a null dispatcher.
                BackCompat backCompat = (BackCompat) this.argument;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
                    OnBackInvokedDispatcher onBackInvokedDispatcher = backCompat.getOnBackInvokedDispatcher();
                    onBackInvokedDispatcher.getClass();
                    backPressedDispatcher.registerOnBackInvokedCallbacks(onBackInvokedDispatcher);
                    return;
                }
                return;
            default:
                MenuRegistry menuRegistry = (MenuRegistry) this.target;
                MenuItemProvider menuItemProvider = (MenuItemProvider) this.argument;
                menuRegistry.getClass();
                // The provider stays in the registry until the observed owner is destroyed; other
                // events are ignored.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    menuRegistry.removeProvider(menuItemProvider);
                    return;
                }
                return;
        }
    }
}
