package app.talletro;

/**
 * Supplies the view model store, creation extras or factory of the owning fragment's activity.
 */
public final class DetailViewModelSupplier extends rc.j implements qc.a_2 {

   public final InsightsFragment owner;
   public final int kind;

   public DetailViewModelSupplier(InsightsFragment insightsFragment, int i) {
      super(0);
      this.kind = i;
      this.owner = insightsFragment;
   }

   @Override
   public final Object a() {
      // 0 selects the store, 1 the creation extras, and any other value the factory. Callers rely
      // on this numbering.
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
