package app.details;

/**
 * List row holder whose item view is the binding's root layout.
 */
public final class TextRowHolder extends recycler.ViewHolder {
    public final ui.binding.EmptyStateBinding binding;

    public TextRowHolder(ui.binding.EmptyStateBinding emptyStateBinding) {
        super(emptyStateBinding.rootLayout);
        this.binding = emptyStateBinding;
    }
}
