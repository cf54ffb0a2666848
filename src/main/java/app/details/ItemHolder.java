/*
 * Holds an EmptyStateBinding for a RecyclerView row, using the binding's root view as the item
 * view.
 */
package app.details;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.EmptyStateBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final EmptyStateBinding binding;

    public ItemHolder(EmptyStateBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
