package app.talletro;

/**
 * Every mode reads from this.fragment.V(). Mode 0 gives the ViewModelStore, 1 the default creation
 * extras, and any other mode the default factory.
 */
public final class ViewModelStoreSupplier extends rc.j implements qc.a_2 {

    public final int mode;
    public final AppListFragment fragment;

    public ViewModelStoreSupplier(AppListFragment appListFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = appListFragment;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return this.fragment.V().getViewModelStore();
            case 1:
                return this.fragment.V().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.V().getDefaultViewModelProviderFactory();
        }
    }
}
