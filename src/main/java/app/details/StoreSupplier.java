/*
 * Lazily supplies one of three view-model pieces from an AppDetailsSheet's host activity: kind 0
 * gives its ViewModelStore, kind 1 its default creation extras, and any other kind its default
 * factory.
 */
package app.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies owner requireActivity()'s view model store, creation extras or factory, chosen by kind.
 */
public final class StoreSupplier extends Lambda implements Function0 {

  public final int kind;

  public final AppDetailsSheet owner;

  public StoreSupplier(AppDetailsSheet owner, int kind) {
    // Arity 0 matches Function0, so invoke takes no arguments.
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      // requireActivity runs on every call, so the sheet must be attached when invoked.
      case 0: return this.owner.requireActivity().getViewModelStore();
      case 1: return this.owner.requireActivity().getDefaultViewModelCreationExtras();
      default: return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
  }
}
