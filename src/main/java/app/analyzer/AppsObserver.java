/*
 * One callback type whose kind picks the job: kind 0 reacts to the scanning flag, kind 1 to a new
 * apps list, kind 2 to a tapped SDK card, and any other kind opens the details sheet for a tapped
 * app. Each branch works through AppsFragment's shared fields and returns UnitValue.INSTANCE.
 */
package app.analyzer;

import android.os.Bundle;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import core.UnitValue;
import app.details.AppDetailsSheet;
import app.filter.MinSdkFilter;
import app.filter.SdkInfo;
import app.db.AppInfo;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import reflection.Intrinsics;
import app.db.AppUtils;

public final class AppsObserver implements Function1 {
    public final int kind;
    public final AppsFragment fragment;

    public AppsObserver(AppsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        AppsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The scanning message replaces the cards only while no apps have arrived, so a
                // rescan leaves an existing list on screen. A false value does nothing here.
                if ((Boolean) obj && fragment.allApps.isEmpty()) {
                    fragment.showScanning();
                }
                return unit;
            case 1:
                {
                    List it = (List) obj;
                    fragment.allApps = it;
                    // With a level chosen, a new list refreshes the open filtered results instead
                    // of redrawing the cards.
                    if (fragment.sdkFilter == null) {
                        fragment.showApps(it);
                    } else {
                        fragment.applyFilters();
                    }
                    return unit;
                }
            case 2:
                {
                    SdkInfo sdkInfo = (SdkInfo) obj;
                    int sdkLevel = sdkInfo.sdkLevel;
                    Object[] objArr = {sdkLevel};
                    AppUtils.logDebug(objArr);
                    MinSdkFilter minSdkFilter = new MinSdkFilter(sdkLevel);
                    ListAdapter filteredAdapter = fragment.filteredAdapter;
                    if (filteredAdapter == null) {
                        Intrinsics.throwUninitialized("filteredAdapter");
                        throw null;
                    }
                    // Clearing first means the next submitted list is not diffed against the
                    // previous level's results.
                    filteredAdapter.submitList(EmptyList.INSTANCE);
                    // The chip group is then emptied, so at most one chip shows, matching the
                    // single sdkFilter field.
                    fragment.sdkFilter = minSdkFilter;
                    ((ChipGroup) fragment.binding.c).removeAllViews();
                    MinSdkFilter minSdkFilter2 = fragment.sdkFilter;
                    if (minSdkFilter2 != null) {
                        Chip chip = new Chip(fragment.requireContext(), null);
                        chip.setText(minSdkFilter2.label);
                        chip.setCloseIconVisible(true);
                        // Closing the chip runs ClickHandler kind 1, which resets all filters.
                        chip.setOnCloseIconClickListener(new ClickHandler(fragment, 1));
                        ((ChipGroup) fragment.binding.c).addView(chip);
                    }
                    fragment.applyFilters();
                    // This also enables the back callback.
                    fragment.setResultsVisible(true);
                    return unit;
                }
            default:
                {
                    AppInfo appInfo = (AppInfo) obj;
                    String packageName = appInfo.packageName;
                    Object[] objArr2 = {packageName};
                    AppUtils.logDebug(objArr2);
                    AppDetailsSheet appDetailsSheet = new AppDetailsSheet();
                    Bundle bundle = new Bundle();
                    // The package name is passed under the key "package_name", and the tag names
                    // the sheet in the parent fragment manager.
                    bundle.putString("package_name", packageName);
                    appDetailsSheet.setArguments(bundle);
                    appDetailsSheet.show(fragment.getParentFragmentManager(), "AppDetailsBottomSheet");
                    return unit;
                }
        }
    }
}
