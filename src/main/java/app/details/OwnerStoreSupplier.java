package app.details;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Lazy;
import functions.Producer;
import reflection.FunctionImpl;
import viewmodel.ViewModelExtras;

/**
 * Supplies view-model parts from a lazily resolved owner: kind 0 gives its ViewModelStore, any
 * other kind its creation extras.
 */
public final class OwnerStoreSupplier extends FunctionImpl implements Producer {
    public final Object lazyOwner;

    public final int kind;

    public OwnerStoreSupplier(Lazy lazy, int kind) {
        super(0);
        this.kind = kind;
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                // An owner without a default factory yields ViewModelExtras.EMPTY instead of null.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : ViewModelExtras.EMPTY;
        }
    }
}
