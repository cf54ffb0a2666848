/*
 * Supplies one part of the host activity's view model setup on demand: selector 0 returns the
 * store, 1 the default creation extras, and any other value the default factory. requireActivity
 * throws if the fragment is not attached when invoked.
 */
package app.analyzer;

import kotlin.jvm.functions.Function0;

import reflection.FunctionImpl;

// Supplies the activity's view model store, creation extras and factory
public final class OwnerLambda extends FunctionImpl implements Function0 {
    public final int selector;
    public final TalleTroFragment fragment;

    public OwnerLambda(TalleTroFragment talleTroFragment, int selector) {
        super(0);
        this.selector = selector;
        this.fragment = talleTroFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        TalleTroFragment talleTroFragment = this.fragment;
        switch (i) {
            case 0:
                return talleTroFragment.requireActivity().getViewModelStore();
            case 1:
                return talleTroFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return talleTroFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
