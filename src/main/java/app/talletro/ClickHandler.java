package app.talletro;

import android.view.View;

import java.util.ArrayList;

import alerts.DialogParams;
import collections.ArrayUtils;
import app.details.DialogClickListener;
import dialogs.DialogBuilder;
import app.filter.SortOrder;

/**
 * Kind 0 opens the sort dialog. Any other kind resets all filters; the SDK filter chip's close
 * icon uses kind 1.
 */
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
                    SortOrder[] sortOrderArrValues = SortOrder.values();
                    // Labels are collected in enum declaration order, so the index picked in the
                    // dialog maps back to sortOrderArrValues by position. applyFilters switches on
                    // the ordinal, so reordering SortOrder changes which comparator each label
                    // uses.
                    ArrayList arrayList = new ArrayList<>(sortOrderArrValues.length);
                    for (SortOrder sortOrder : sortOrderArrValues) {
                        arrayList.add(sortOrder.label);
                    }
                    String[] strArr = (String[]) arrayList.toArray(new String[0]);
                    AppsFragment appsFragment = this.fragment;
                    int iIndexOf = ArrayUtils.indexOf(appsFragment.sortOrder, sortOrderArrValues);
                    DialogBuilder builder = new DialogBuilder(appsFragment.W());
                    ((DialogParams) builder.params).title = "Sort apps";
                    builder.setSingleChoiceItems((CharSequence[]) strArr, iIndexOf, new DialogClickListener(appsFragment, sortOrderArrValues, 4));
                    builder.setCancelButton();
                    builder.show();
                    return;
                }
            default:
                this.fragment.resetFilters();
                return;
        }
    }
}
