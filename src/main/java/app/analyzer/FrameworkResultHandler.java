/*
 * Reacts, by action code, to one value delivered for an InsightsFragment. A tapped app opens its
 * details sheet, and a loaded native ad is appended to the filtered list adapter. A scanning flag
 * may switch to the scanning state, and any other code treats the value as the new installed-app
 * list. It always returns the Unit instance.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import app.db.AppUtils;
import app.details.AppDetailsSheet;
import logging.LogSettings;
import app.db.AppInfo;
import app.analyzer.adapter.AppAdapter;
import core.UnitValue;
import kotlin.jvm.functions.Function1;

public final class FrameworkResultHandler implements Function1 {

   public final InsightsFragment fragment;
   public final int action;

   public FrameworkResultHandler(InsightsFragment insightsFragment, int action) {
      this.action = action;
      this.fragment = insightsFragment;
   }

   @Override
   public final Object invoke(Object obj) {
      UnitValue unit = UnitValue.INSTANCE;
      InsightsFragment insightsFragment = this.fragment;
      switch (this.action) {
         case 0:
            AppInfo app = (AppInfo) obj;
            // getClass() acts as a null check here; a null app throws NullPointerException.
            app.getClass();
            AppUtils appUtils = LogSettings.logger;
            String packageName = app.packageName;
            appUtils.getClass();
            AppUtils.logDebug(new Object[]{packageName});
            packageName.getClass();
            AppDetailsSheet appDetailsSheet = new AppDetailsSheet();
            Bundle bundle = new Bundle();
            // The package name reaches the sheet as a fragment argument under "package_name". The
            // sheet is shown in the parent manager under the tag "AppDetailsBottomSheet".
            bundle.putString("package_name", packageName);
            appDetailsSheet.setArguments(bundle);
            appDetailsSheet.show(insightsFragment.getParentFragmentManager(), "AppDetailsBottomSheet");
            break;
         case 1:
            NativeAd ad = (NativeAd) obj;
            ad.getClass();
            AppAdapter appAdapter = insightsFragment.filteredAdapter;
            // Throws if filteredAdapter has not been assigned yet, so an ad must not arrive before
            // the adapter exists.
            if (appAdapter == null) {
               Intrinsics.throwUninitialized("filteredAdapter");
               throw null;
            }
            appAdapter.addAd(ad);
            break;
         case 2:
            // Only a true flag with no apps loaded yet switches to the scanning state, so a rescan
            // keeps an already shown list visible.
            if (((Boolean) obj).booleanValue() && insightsFragment.allApps.isEmpty()) {
               insightsFragment.showScanningState();
            }
            break;
         default:
            List installedApps = (List) obj;
            installedApps.getClass();
            insightsFragment.allApps = installedApps;
            // allApps must be assigned first. With no active filters, only the summary is
            // refreshed from the full list; otherwise applyFilters reruns over the new allApps.
            if (insightsFragment.activeFilters.isEmpty()) {
               insightsFragment.updateSummary(installedApps);
            } else {
               insightsFragment.applyFilters();
            }
            break;
      }
      return unit;
   }
}
