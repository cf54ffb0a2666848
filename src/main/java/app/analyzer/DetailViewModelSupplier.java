/*
 * Produces, by kind, the view model store (0), the default creation extras (1) or the default
 * provider factory (any other value) of the activity that hosts an InsightsFragment. A view model
 * resolved through these is therefore scoped to that activity.
 */
package app.analyzer;

import kotlin.jvm.functions.Function0;

import reflection.FunctionImpl;

/**
 * Supplies the view model store, creation extras or factory of the owning fragment's activity.
 */
public final class DetailViewModelSupplier extends FunctionImpl implements Function0 {

   public final InsightsFragment owner;
   public final int kind;

   public DetailViewModelSupplier(InsightsFragment insightsFragment, int i) {
      super(0);
      this.kind = i;
      this.owner = insightsFragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException while the fragment is not attached, so
      // resolve the view model only after attachment.
      switch (this.kind) {
         case 0:
            return this.owner.requireActivity().getViewModelStore();
         case 1:
            return this.owner.requireActivity().getDefaultViewModelCreationExtras();
         default:
            return this.owner.requireActivity().getDefaultViewModelProviderFactory();
      }
   }
}
