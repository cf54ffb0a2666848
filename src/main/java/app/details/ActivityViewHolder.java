/*
 * Holds an activity row's binding together with the ActivitiesAdapter that created it, which
 * onBindViewHolder uses to read the current launcher set.
 */
package app.details;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemActivityBinding;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {
   public final ItemActivityBinding binding;

   public final ActivitiesAdapter adapter;

   public ActivityViewHolder(ActivitiesAdapter adapter, ItemActivityBinding binding) {
      super((ConstraintLayout)binding.rootLayout);
      this.adapter = adapter;
      this.binding = binding;
   }
}
