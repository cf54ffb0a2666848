package app.details;

import recycler.ViewHolder;

import ui.binding.EmptyStateBinding;

public final class FeatureViewHolder extends ViewHolder {
   public final EmptyStateBinding binding;

   public FeatureViewHolder(EmptyStateBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
   }
}
