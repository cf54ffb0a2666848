/*
 * Handles clicks for several InsightsFragment buttons, picking the branch by the action code given
 * at construction. Code 0 opens a sort dialog built from every SortOrder label, with the
 * fragment's current order preselected. Codes 1 to 5, and any other value, each create one filter
 * and pass it to the fragment's addFilter.
 */
package app.analyzer;

import android.view.View;

import java.util.ArrayList;

import app.details.DialogClickListener;
import app.filter.AbandonedAppsFilter;
import app.filter.DebuggableFilter;
import app.filter.HighlyExposedFilter;
import app.filter.LegacyAppsFilter;
import app.filter.PermissionHeavyFilter;
import app.filter.RecentlyInstalledFilter;
import app.filter.SortOrder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.collections.ArraysKt;

public final class FilterButtonListener implements View.OnClickListener {

   public final InsightsFragment fragment;
   /**
    * Selects the branch in onClick; every value outside 0 to 5 falls to the PermissionHeavyFilter
    * branch.
    */
   public final int action;

   public FilterButtonListener(InsightsFragment insightsFragment, int i) {
      this.action = i;
      this.fragment = insightsFragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            // Single-choice dialog listing every sort order, current one checked
            SortOrder[] sortOrderArrValues = SortOrder.values();
            // Labels are collected in enum declaration order, so list position i and
            // sortOrderArrValues[i] name the same order; that same array is handed to
            // DialogClickListener.
            ArrayList arrayList = new ArrayList(sortOrderArrValues.length);
            for (SortOrder sortOrder : sortOrderArrValues) {
               arrayList.add(sortOrder.label);
            }
            String[] strArr = (String[]) arrayList.toArray(new String[0]);
            InsightsFragment insightsFragment = this.fragment;
            // indexOf gives -1 when the current order is not in the array, and a checked item of
            // -1 shows the dialog with nothing checked.
            int checkedIndex = ArraysKt.indexOf(sortOrderArrValues, insightsFragment.sortOrder);
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(insightsFragment.requireContext());
            dialogBuilder.setTitle("Sort apps");
            dialogBuilder.setSingleChoiceItems((CharSequence[]) strArr, checkedIndex, new DialogClickListener(insightsFragment, sortOrderArrValues, 3));
            // A null listener means Cancel only dismisses the dialog and does nothing else.
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.show();
            break;
         case 1:
            LegacyAppsFilter legacyAppsFilter = new LegacyAppsFilter();
            // A new filter object is created on every click, so repeated clicks pass distinct
            // instances to addFilter.
            this.fragment.addFilter(legacyAppsFilter);
            break;
         case 2:
            DebuggableFilter debuggableFilter = new DebuggableFilter();
            this.fragment.addFilter(debuggableFilter);
            break;
         case 3:
            AbandonedAppsFilter abandonedAppsFilter = new AbandonedAppsFilter();
            this.fragment.addFilter(abandonedAppsFilter);
            break;
         case 4:
            RecentlyInstalledFilter recentlyInstalledFilter = new RecentlyInstalledFilter();
            this.fragment.addFilter(recentlyInstalledFilter);
            break;
         case 5:
            HighlyExposedFilter highlyExposedFilter = new HighlyExposedFilter();
            this.fragment.addFilter(highlyExposedFilter);
            break;
         // Reached by action 6 and by any code that has no case of its own.
         default:
            PermissionHeavyFilter permissionHeavyFilter = new PermissionHeavyFilter();
            this.fragment.addFilter(permissionHeavyFilter);
            break;
      }
   }
}
