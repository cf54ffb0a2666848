package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the factory of a fragment's own view model (kind 2): the owner's default factory when
 * the owner has one, otherwise the fragment's.
 */
public final class ViewModelProducer implements Function0 {
    public final int kind;
    public final Fragment fragment;
    public final Lazy lazyOwner;

    public ViewModelProducer(int kind, Fragment fragment, Lazy lazyOwner) {
        this.kind = kind;
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        Object owner = this.lazyOwner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : this.fragment.getDefaultViewModelProviderFactory();
    }
}
