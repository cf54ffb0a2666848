package app.details;

import n2.k1_2;
import ui.binding.EmptyStateBinding;

/**
 * Holds one bound item row.
 */
public final class ItemHolder extends k1_2 {
    public final EmptyStateBinding binding;

    public ItemHolder(EmptyStateBinding binding) {
        // The superclass receives the binding's root layout.
        super(binding.rootLayout);
        this.binding = binding;
    }
}
