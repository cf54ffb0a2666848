package ui.tools;

import androidx.fragment.app.j0_2;

import com.google.android.gms.internal.measurement.y3_2;

import functions.ActionListener;

/**
 * Supplies the values for ListFragment's lazy fields. Kind 0 returns null when the fragment has no
 * activity.
 */
public final class ValueProvider implements ActionListener {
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
            j0_2 activity = this.fragment.e();
            return activity != null ? y3_2.c(activity) : null;
         }
         // Every kind other than 0 wraps the fragment.
         default:
            return new FragmentHolder(this.fragment);
      }
   }
}
