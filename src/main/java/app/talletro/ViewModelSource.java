package app.talletro;

import functions.ActionListener;
import reflection.FunctionImpl;

/**
 * Supplies the view model store (kind 0), the creation extras (kind 1) or the factory (any other
 * kind). All three come from V().
 */
public final class ViewModelSource extends FunctionImpl implements ActionListener {
    public final int kind;
    public final AppsFragment fragment;

    public ViewModelSource(AppsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return fragment.V().getViewModelStore();
            case 1:
                return fragment.V().getDefaultViewModelCreationExtras();
            default:
                return fragment.V().getDefaultViewModelProviderFactory();
        }
    }
}
