/*
 * Supplies the values for ListFragment's lazies: kind 0 gives an update manager, and any other
 * kind gives a FragmentHolder.
 */
package ui.tools;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
   public final ListFragment fragment;
   public final int kind;

   public ValueProvider(ListFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   // Kind 0 creates the update manager for the host activity.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            FragmentActivity activity = this.fragment.getActivity();
            // The result is null when the fragment is not attached; ListFragment and EventHandler
            // check for this.
            return activity != null ? AppUpdateManagerFactory.create(activity) : null;
         }
         default:
            // Every kind other than 0, including negative ones, produces a new holder for the
            // fragment.
            return new FragmentHolder(this.fragment);
      }
   }
}
