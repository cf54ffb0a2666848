/*
 * Holds one service row's binding together with the adapter that created it, so binding code can
 * pass that adapter to the row's start listener.
 */
package app.details;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.binding.MergedBinding;
import androidx.recyclerview.widget.RecyclerView;


public final class ServiceViewHolder extends RecyclerView.ViewHolder {
   public final ComponentAdapter2 adapter;
   public final MergedBinding binding;

   public ServiceViewHolder(ComponentAdapter2 componentAdapter2, MergedBinding binding) {
      super((ConstraintLayout) binding.x);
      this.adapter = componentAdapter2;
      this.binding = binding;
   }
}
