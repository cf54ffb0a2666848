package app.analyzer;

import kotlin.jvm.functions.Function0;
import reflection.FunctionImpl;

/**
 * Supplies the view model store (kind 0), the creation extras (kind 1) or the factory (any other
 * kind). All three come from requireActivity().
 */
public final class ViewModelSource extends FunctionImpl implements Function0 {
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
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
