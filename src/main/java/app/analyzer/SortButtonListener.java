/*
 * Click handler for a FrameworksFragment. Action 0 opens a single-choice dialog of every SortOrder
 * label with the current order checked. Any other action resets the fragment's filters and search.
 */
package app.analyzer;

import android.view.View;

import java.util.ArrayList;

import app.details.DialogClickListener;
import app.filter.SortOrder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.collections.ArraysKt;

public final class SortButtonListener implements View.OnClickListener {

   public final FrameworksFragment owner;
   public final int action;

   public SortButtonListener(FrameworksFragment frameworksFragment, int i) {
      this.action = i;
      this.owner = frameworksFragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            // Single-choice dialog listing every sort order, current one checked
            SortOrder[] sortOrderArrValues = SortOrder.values();
            // Labels keep enum order, so dialog index i names sortOrderArrValues[i], the array
            // that is given to DialogClickListener.
            ArrayList arrayList = new ArrayList(sortOrderArrValues.length);
            for (SortOrder sortOrder : sortOrderArrValues) {
               arrayList.add(sortOrder.label);
            }
            String[] strArr = (String[]) arrayList.toArray(new String[0]);
            FrameworksFragment frameworksFragment = this.owner;
            // indexOf gives -1 when the current order is not found, which leaves no item checked.
            int checkedIndex = ArraysKt.indexOf(sortOrderArrValues, frameworksFragment.sortOrder);
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(frameworksFragment.requireContext());
            dialogBuilder.setTitle("Sort apps");
            dialogBuilder.setSingleChoiceItems((CharSequence[]) strArr, checkedIndex, new DialogClickListener(frameworksFragment, sortOrderArrValues, 2));
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.show();
            break;
         default:
            // Every non-zero code lands here. resetFilters needs the fragment's binding, so the
            // click must happen while its view exists.
            FrameworksFragment frameworksFragment2 = this.owner;
            frameworksFragment2.resetFilters();
            break;
      }
   }
}
