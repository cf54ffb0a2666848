/*
 * Produces, by kind, the view model store (0), the default creation extras (1) or the default
 * provider factory (any other value) of the activity hosting a FrameworksFragment. These fill the
 * producer roles FrameworksFragment passes to ViewModelLazy.
 */
package app.analyzer;

import kotlin.jvm.functions.Function0;

import reflection.FunctionImpl;

/**
 * Supplies the view model store, creation extras or factory of the owning fragment's activity.
 */
public final class ListViewModelSupplier extends FunctionImpl implements Function0 {

   public final FrameworksFragment owner;
   public final int kind;

   public ListViewModelSupplier(FrameworksFragment frameworksFragment, int i) {
      super(0);
      this.kind = i;
      this.owner = frameworksFragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException when the fragment is not attached, so the
      // view model must not be resolved before attachment.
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
