/*
 * Owns the NavigationDispatcher behind BackPressedDispatcher, built with the back dispatcher
 * wrapped in a CallbackBridge, and registers itself as one of its inputs; setEnabled ignores its
 * argument.
 */
package belverix;

import bridges.CallbackBridge;

import navevent.EventInput;
import navevent.NavigationDispatcher;

public final class NoOpBackCallback extends EventInput {
    public final NavigationDispatcher dispatcher;

    public NoOpBackCallback(BackPressedDispatcher backPressedDispatcher) {
        NavigationDispatcher navigationDispatcher = new NavigationDispatcher(new CallbackBridge(3, backPressedDispatcher));
        navigationDispatcher.addInput(this);
        this.dispatcher = navigationDispatcher;
    }

    @Override
    public final void setEnabled(boolean z) {
    }
}
