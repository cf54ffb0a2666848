/*
 * Holds a reference to a ListFragment; ValueProvider creates one to fill the fragment's
 * fragmentHolderLazy.
 */
package ui.tools;

import androidx.annotation.NonNull;

public final class FragmentHolder {
   public final ListFragment fragment;

   public FragmentHolder(@NonNull ListFragment fragment) {
      this.fragment = fragment;
   }
}
