/*
 * Holds the root and the three text views of an empty-state layout as final non-null references,
 * so callers reach them without repeated lookups.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class EmptyStateBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView messageView;
   @NonNull
   public final MaterialTextView detailView;
   @NonNull
   public final MaterialTextView titleView;

   /**
    * The arguments come as root, message, title, detail, which is not the field declaration order;
    * callers must pass the title view before the detail view.
    */
   public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView detailView) {
      this.rootView = rootView;
      this.messageView = messageView;
      this.titleView = titleView;
      this.detailView = detailView;
   }
}
