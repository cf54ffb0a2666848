/*
 * Click listener whose kind picks the action. Kind 0 opens a single-choice dialog of every
 * SortOrder label with the current order checked, and any other kind resets the fragment's
 * filters.
 */
package app.analyzer;

import android.view.View;

import java.util.ArrayList;

import app.details.DialogClickListener;
import app.filter.SortOrder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.collections.ArraysKt;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final AppsFragment fragment;

    public ClickHandler(AppsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // Labels are built in values() order, so a choice index matches the SortOrder
                    // at the same position in the array handed to the listener.
                    SortOrder[] sortOrderArrValues = SortOrder.values();
                    ArrayList arrayList = new ArrayList<>(sortOrderArrValues.length);
                    for (SortOrder sortOrder : sortOrderArrValues) {
                        arrayList.add(sortOrder.label);
                    }
                    String[] strArr = (String[]) arrayList.toArray(new String[0]);
                    AppsFragment appsFragment = this.fragment;
                    // indexOf gives -1 when the current order is not found, which leaves no item
                    // checked.
                    int iIndexOf = ArraysKt.indexOf(sortOrderArrValues, appsFragment.sortOrder);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(appsFragment.requireContext());
                    builder.setTitle("Sort apps");
                    builder.setSingleChoiceItems((CharSequence[]) strArr, iIndexOf, new DialogClickListener(appsFragment, sortOrderArrValues, 4));
                    // Cancel only dismisses the dialog; sortOrder stays as it was.
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                    return;
                }
            default:
                this.fragment.resetFilters();
                return;
        }
    }
}
