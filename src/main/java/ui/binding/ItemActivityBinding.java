/*
 * Holds the six views of an activity row, each set once by the constructor. It does no view
 * lookups itself, so whatever inflates item_activity must find each view.
 */
package ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one activity row (item_activity): its name, class name, launcher and exported
 * badges and the Open button.
 */
public final class ItemActivityBinding {
   public final ConstraintLayout rootLayout;
   public final TextView badgeExported;
   public final TextView badgeMainLauncher;
   public final MaterialButton buttonOpen;
   public final MaterialTextView activityName;
   public final MaterialTextView className;

   /**
    * Stores the arguments in parameter order without checks, so a null view passed here stays
    * null.
    */
   public ItemActivityBinding(ConstraintLayout rootLayout, TextView badgeExported, TextView badgeMainLauncher, MaterialButton buttonOpen, MaterialTextView activityName, MaterialTextView className) {
      this.rootLayout = rootLayout;
      this.badgeExported = badgeExported;
      this.badgeMainLauncher = badgeMainLauncher;
      this.buttonOpen = buttonOpen;
      this.activityName = activityName;
      this.className = className;
   }
}
