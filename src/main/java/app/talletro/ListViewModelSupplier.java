package app.talletro;

/**
 * Supplies the view model store, creation extras or factory of the owning fragment's activity.
 */
public final class ListViewModelSupplier extends rc.j implements qc.a_2 {

   public final FrameworksFragment owner;
   public final int kind;

   public ListViewModelSupplier(FrameworksFragment frameworksFragment, int i) {
      super(0);
      this.kind = i;
      this.owner = frameworksFragment;
   }

   @Override
   public final Object a() {
      // 0 selects the store, 1 the creation extras, and any other value the factory.
      // FrameworksFragment relies on this numbering.
      switch (this.kind) {
         case 0:
            return this.owner.V().getViewModelStore();
         case 1:
            return this.owner.V().getDefaultViewModelCreationExtras();
         default:
            return this.owner.V().getDefaultViewModelProviderFactory();
      }
   }
}
