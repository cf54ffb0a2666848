/*
 * Holds a feature row's binding for ComponentAdapter's feature list, using the binding's root view
 * as the item view.
 */
package app.details;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.EmptyStateBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
   public final EmptyStateBinding binding;

   public FeatureViewHolder(EmptyStateBinding binding) {
      super(binding.rootView);
      this.binding = binding;
   }
}
