/*
 * Handles two kinds of click on the fragment, chosen by selector. Selector 0 opens a single-choice
 * dialog of every SortOrder label. Any other value calls resetFilters, which is how the filter
 * chip's close icon is wired.
 */
package app.analyzer;

import android.view.View;

import java.util.ArrayList;

import app.details.DialogClickListener;
import app.filter.SortOrder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.collections.ArraysKt;

public final class SortClickListener implements View.OnClickListener {
    public final int selector;
    public final TalleTroFragment fragment;

    public SortClickListener(TalleTroFragment talleTroFragment, int i) {
        this.selector = i;
        this.fragment = talleTroFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                // Labels are listed in SortOrder declaration order, so the position picked in the
                // dialog maps back to the same array; DialogClickListener receives that array.
                SortOrder[] values = SortOrder.values();
                ArrayList arrayList = new ArrayList(values.length);
                for (SortOrder sortOrder : values) {
                    arrayList.add(sortOrder.label);
                }
                Object[] array = arrayList.toArray(new String[0]);
                TalleTroFragment talleTroFragment = this.fragment;
                // Pre-selects the current order; indexOf gives -1 if the order is absent, which
                // leaves nothing checked.
                int indexOf = ArraysKt.indexOf(values, talleTroFragment.sortOrder);
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(talleTroFragment.requireContext());
                alertBuilder.setTitle("Sort apps");
                alertBuilder.setSingleChoiceItems((CharSequence[]) array, indexOf, new DialogClickListener(talleTroFragment, values, 5));
                alertBuilder.create();
                alertBuilder.show();
                return;
            default:
                this.fragment.resetFilters();
                return;
        }
    }
}
