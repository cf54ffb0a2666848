/*
 * Routes FrameworksFragment callbacks through one Function1, with the mode choosing the argument
 * type. A Boolean may show the scanning state, a list of apps is stored as allApps, a
 * FrameworkCard becomes the single active framework filter, and an AppInfo opens its details
 * sheet. All modes act only on the fragment given to the constructor and return UnitValue.INSTANCE
 * when they finish.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.os.Bundle;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.analyzer.adapter.FrameworkCard;
import app.db.AppUtils;
import app.details.AppDetailsSheet;
import app.filter.FrameworkFilter;
import logging.LogSettings;
import app.db.AppInfo;
import core.UnitValue;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class ChipFilterCallback implements Function1 {

    public final int mode;
    public final FrameworksFragment fragment;

    public ChipFilterCallback(FrameworksFragment frameworksFragment, int mode) {
        this.mode = mode;
        this.fragment = frameworksFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        FrameworksFragment frameworksFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Mode 0 shows the scanning state only for true and only while no apps have been
                // stored yet. A flag that arrives after a list was stored leads to no call here.
                if (((Boolean) obj).booleanValue() && frameworksFragment.allApps.isEmpty()) {
                    frameworksFragment.showScanningState();
                }
                return unitValue;
            case 1:
                List list = (List) obj;
                list.getClass();
                // Mode 1: with a filter set, the new list goes through applyFilters. Without a
                // filter, the whole list is passed to showAppList.
                frameworksFragment.allApps = list;
                if (frameworksFragment.appFilter != null) {
                    frameworksFragment.applyFilters();
                } else {
                    frameworksFragment.showAppList(list);
                }
                return unitValue;
            case 2:
                FrameworkCard frameworkCard = (FrameworkCard) obj;
                frameworkCard.getClass();
                AppUtils appUtils = LogSettings.logger;
                String frameworkName = frameworkCard.frameworkName;
                Object[] frameworkLogArgs = {frameworkName};
                appUtils.getClass();
                AppUtils.logDebug(frameworkLogArgs);
                // Mode 2: the card's framework name builds a new filter that replaces any previous
                // one.
                FrameworkFilter frameworkFilter = new FrameworkFilter(frameworkName);
                ListAdapter filteredAdapter = frameworksFragment.filteredAdapter;
                if (filteredAdapter != null) {
                    // The adapter is handed an empty list before the new filter takes effect.
                    filteredAdapter.submitList(EmptyList.INSTANCE);
                    frameworksFragment.appFilter = frameworkFilter;
                    ui.binding.SdkListBinding binding = frameworksFragment.binding;
                    binding.getClass();
                    ((ChipGroup) binding.c).removeAllViews();
                    FrameworkFilter frameworkFilter2 = frameworksFragment.appFilter;
                    if (frameworkFilter2 != null) {
                        Chip chip = new Chip(frameworksFragment.requireContext(), null);
                        chip.setText(frameworkFilter2.label);
                        chip.setCloseIconVisible(true);
                        chip.setOnCloseIconClickListener(new SortButtonListener(frameworksFragment, 1));
                        ui.binding.SdkListBinding binding2 = frameworksFragment.binding;
                        binding2.getClass();
                        ((ChipGroup) binding2.c).addView(chip);
                    }
                    // The filters run only after the new filter and its chip are in place, and
                    // then the list is made visible.
                    frameworksFragment.applyFilters();
                    frameworksFragment.setListVisible(true);
                    return unitValue;
                }
                Intrinsics.throwUninitialized("filteredAdapter");
                throw null;
            default:
                // Any other mode opens the details sheet for the app's package, passed under
                // "package_name" in the same way as AppListCallback mode 0.
                AppInfo appInfo = (AppInfo) obj;
                appInfo.getClass();
                AppUtils appUtils2 = LogSettings.logger;
                String packageName = appInfo.packageName;
                Object[] packageLogArgs = {packageName};
                appUtils2.getClass();
                AppUtils.logDebug(packageLogArgs);
                packageName.getClass();
                AppDetailsSheet appDetailsSheet = new AppDetailsSheet();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                appDetailsSheet.setArguments(bundle);
                appDetailsSheet.show(frameworksFragment.getParentFragmentManager(), "AppDetailsBottomSheet");
                return unitValue;
        }
    }
}
