/*
 * RecyclerView row holder that keeps an EmptyStateBinding and hands its root view to the base
 * ViewHolder.
 */
package app.details;

import androidx.recyclerview.widget.RecyclerView;

public final class TextRowHolder extends RecyclerView.ViewHolder {
    public final ui.binding.EmptyStateBinding binding;

    public TextRowHolder(ui.binding.EmptyStateBinding emptyStateBinding) {
        super(emptyStateBinding.rootView);
        this.binding = emptyStateBinding;
    }
}
