package app.details;

/**
 * Supplies owner V()'s view model store, creation extras or factory, chosen by kind.
 */
public final class StoreSupplier extends rc.j implements qc.a_2 {

  public final int kind;

  public final AppDetailsSheet owner;

  public StoreSupplier(AppDetailsSheet owner, int kind) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object a() {
    switch (this.kind) {
      case 0: return this.owner.V().getViewModelStore();
      case 1: return this.owner.V().getDefaultViewModelCreationExtras();
      // Any kind other than 0 or 1 returns the factory.
      default: return this.owner.V().getDefaultViewModelProviderFactory();
    }
  }
}
