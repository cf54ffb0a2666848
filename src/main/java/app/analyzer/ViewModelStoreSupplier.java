package app.analyzer;

import kotlin.jvm.functions.Function0;

import reflection.FunctionImpl;

/**
 * Every mode reads from this.fragment.requireActivity(). Mode 0 gives the ViewModelStore, 1 the default creation
 * extras, and any other mode the default factory.
 */
public final class ViewModelStoreSupplier extends FunctionImpl implements Function0 {

    public final int mode;
    public final AppListFragment fragment;

    public ViewModelStoreSupplier(AppListFragment appListFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = appListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
