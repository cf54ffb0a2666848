/*
 * Handles the fragment's callbacks, chosen by selector: 0 and 1 receive the view model's scanning
 * flag and app list, 2 a tapped SDK card, 3 a tapped app, and any other value a loaded native ad.
 * Each branch casts its argument to the type its caller passes, acts on the fragment directly and
 * returns UnitValue.INSTANCE. The card branch is the way into list mode: it installs the target
 * SDK filter, shows it as a removable chip and runs applyFilters.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAd;
import ui.binding.SdkListBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.db.AppUtils;
import app.details.AppDetailsSheet;
import app.filter.SdkInfo;
import app.filter.TargetSdkFilter;
import app.analyzer.adapter.AppAdapter;
import core.UnitValue;
import app.db.AppInfo;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import logging.LogSettings;

public final class TalleTroCallback implements Function1 {
    /**
     * Picks the branch in invoke; any value above 3 falls through to the ad branch.
     */
    public final int selector;
    public final TalleTroFragment fragment;

    public TalleTroCallback(TalleTroFragment talleTroFragment, int selector) {
        this.selector = selector;
        this.fragment = talleTroFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.selector;
        UnitValue unitValue = UnitValue.INSTANCE;
        TalleTroFragment talleTroFragment = this.fragment;
        switch (i) {
            case 0:
                // Shows the scanning message only while no apps have arrived, so a scan that
                // starts with apps already loaded keeps the current view.
                boolean isScanning = ((Boolean) p0).booleanValue();
                if (isScanning && talleTroFragment.allApps.isEmpty()) {
                    talleTroFragment.showScanning();
                }
                return unitValue;
            case 1:
                List list = (List) p0;
                // The getClass calls act as null checks and throw on a null argument.
                list.getClass();
                // Stored first so applyFilters or showApps read the new list; with a filter active
                // only the filtered list is refreshed and the summary is left as it is.
                talleTroFragment.allApps = list;
                if (talleTroFragment.activeFilter != null) {
                    talleTroFragment.applyFilters();
                } else {
                    talleTroFragment.showApps(list);
                }
                return unitValue;
            case 2:
                SdkInfo sdkInfo = (SdkInfo) p0;
                sdkInfo.getClass();
                AppUtils appUtils = LogSettings.logger;
                int targetSdk = sdkInfo.sdkLevel;
                Object[] sdkLogArgs = new Object[1];
                sdkLogArgs[0] = Integer.valueOf(targetSdk);
                appUtils.getClass();
                AppUtils.logDebug(sdkLogArgs);
                // Search text and sort order are not reset here, so any query or order chosen
                // earlier applies at once to the new level's list.
                TargetSdkFilter targetSdkFilter = new TargetSdkFilter(targetSdk);
                AppAdapter appAdapter = talleTroFragment.filteredAdapter;
                if (appAdapter == null) {
                    Intrinsics.throwUninitialized("filteredAdapter");
                    throw null;
                }
                // The adapter is emptied before the new filter is set, so rows from an earlier
                // level are dropped before the rebuild.
                appAdapter.apps = EmptyList.INSTANCE;
                appAdapter.rebuildItems();
                talleTroFragment.activeFilter = targetSdkFilter;
                // All chips are removed first, so at most one filter chip exists; its close icon
                // calls resetFilters through SortClickListener selector 1.
                SdkListBinding scanBinding = talleTroFragment.binding;
                scanBinding.getClass();
                ((ChipGroup) scanBinding.c).removeAllViews();
                TargetSdkFilter targetSdkFilter2 = talleTroFragment.activeFilter;
                // Always non-null here, since the filter was assigned just above.
                if (targetSdkFilter2 != null) {
                    Chip chip = new Chip(talleTroFragment.requireContext(), null);
                    chip.setText(targetSdkFilter2.label);
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new SortClickListener(talleTroFragment, 1));
                    SdkListBinding scanBinding2 = talleTroFragment.binding;
                    scanBinding2.getClass();
                    ((ChipGroup) scanBinding2.c).addView(chip);
                }
                // The list is filtered before its container is made visible.
                talleTroFragment.applyFilters();
                talleTroFragment.setListVisible(true);
                return unitValue;
            case 3:
                AppInfo appInfo = (AppInfo) p0;
                appInfo.getClass();
                AppUtils appUtils2 = LogSettings.logger;
                String packageName = appInfo.packageName;
                Object[] packageLogArgs = new Object[1];
                packageLogArgs[0] = packageName;
                appUtils2.getClass();
                AppUtils.logDebug(packageLogArgs);
                // The package name reaches the sheet as its package_name argument; the tag
                // identifies the sheet in the parent fragment manager.
                packageName.getClass();
                AppDetailsSheet appDetailsSheet = new AppDetailsSheet();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                appDetailsSheet.setArguments(bundle);
                appDetailsSheet.show(talleTroFragment.getParentFragmentManager(), "AppDetailsBottomSheet");
                return unitValue;
            default:
                NativeAd nativeAd = (NativeAd) p0;
                nativeAd.getClass();
                // Loaded ads are inserted into the filtered app adapter; this throws if
                // onViewCreated never created it.
                AppAdapter appAdapter3 = talleTroFragment.filteredAdapter;
                if (appAdapter3 == null) {
                    Intrinsics.throwUninitialized("filteredAdapter");
                    throw null;
                }
                appAdapter3.addAd(nativeAd);
                return unitValue;
        }
    }
}
