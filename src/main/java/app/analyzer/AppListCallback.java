/*
 * Routes AppListFragment callbacks through one Function1, with the constructor's mode choosing how
 * the argument is handled. An AppInfo opens that app's details sheet, a ViewState updates the
 * fragment's state view, a list of apps is filtered and sorted and may start the ad request, and a
 * NativeAd is added to the list adapter. The fragment's onViewCreated creates modes 0, 1 and 2,
 * and mode 2 itself creates the mode 3 instance that receives loaded ads. Every mode works on the
 * one fragment given to the constructor and returns UnitValue.INSTANCE when it completes.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.os.Bundle;
import android.widget.TextView;

import ui.binding.MergedBinding;

import app.analyzer.adapter.AppAdapter;
import app.db.AppUtils;
import app.details.AppDetailsSheet;
import logging.LogSettings;
import app.db.AppInfo;
import app.state.ContentState;
import app.state.EmptyState;
import app.state.ErrorState;
import app.state.LoadingState;
import app.state.ViewState;
import app.analyzer.NoOpCallback;
import core.UnitValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dalvivik.android.appanalyzer.ui.view.StateView;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import nativead.NativeAdManager;

import java.util.List;

public final class AppListCallback implements Function1 {

    /**
     * Selects the branch in invoke. 0, 1 and 2 are matched explicitly, and any other value,
     * including the 3 used for ads, takes the NativeAd branch.
     */
    public final int mode;
    public final AppListFragment fragment;

    public AppListCallback(AppListFragment appListFragment, int mode) {
        this.mode = mode;
        this.fragment = appListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        AppListFragment appListFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Mode 0 is the first callback passed to the AppAdapter in onViewCreated, and the
                // cast fails for any argument that is not an AppInfo.
                AppInfo appInfo = (AppInfo) obj;
                appInfo.getClass();
                AppUtils appUtils = LogSettings.logger;
                String packageName = appInfo.packageName;
                Object[] logArgs = {packageName};
                appUtils.getClass();
                AppUtils.logDebug(logArgs);
                packageName.getClass();
                AppDetailsSheet appDetailsSheet = new AppDetailsSheet();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                // The arguments are attached before show is called, so the package name travels with
                // the sheet under the key "package_name".
                appDetailsSheet.setArguments(bundle);
                appDetailsSheet.show(appListFragment.getParentFragmentManager(), "AppDetailsBottomSheet");
                return unitValue;
            case 1:
                // Mode 1 receives the view model's viewState values. The state is handed to the
                // state view first, and the branches below only decide whether the count TextView
                // stays visible.
                ViewState viewState = (ViewState) obj;
                MergedBinding binding = appListFragment.binding;
                // binding is non-null only between onCreateView and onDestroyView, so a state that arrives after the view
                // is gone is not applied.
                if (binding != null) {
                    StateView stateView = (StateView) binding.B;
                    viewState.getClass();
                    stateView.setState(viewState);
                }
                // Loading, error and empty states hide the TextView that applyFilterAndSort fills
                // with the app count (8 is View.GONE). A ContentState returns early and leaves
                // that label as applyFilterAndSort last set it.
                if (viewState instanceof LoadingState) {
                    MergedBinding binding2 = appListFragment.binding;
                    if (binding2 != null) {
                        ((TextView) binding2.x).setVisibility(8);
                    }
                } else if (viewState instanceof ContentState) {
                    return unitValue;
                } else {
                    if (viewState instanceof ErrorState) {
                        MergedBinding binding3 = appListFragment.binding;
                        if (binding3 != null) {
                            ((TextView) binding3.x).setVisibility(8);
                        }
                    } else if (viewState instanceof EmptyState) {
                        MergedBinding binding4 = appListFragment.binding;
                        if (binding4 != null) {
                            ((TextView) binding4.x).setVisibility(8);
                        }
                    } else {
                        // A ViewState outside the four handled kinds throws here, after it has
                        // already been passed to setState above.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return unitValue;
            case 2:
                // Mode 2 receives the view model's apps. The list replaces allApps and is filtered
                // and sorted at once, so the current query and sort order apply to every new
                // delivery.
                List list = (List) obj;
                list.getClass();
                appListFragment.allApps = list;
                appListFragment.applyFilterAndSort();
                // Ads are requested at most once per view. adsRequested is set before loadAd, and
                // only onDestroyView clears it, so later deliveries skip this block; an empty list
                // never triggers a request.
                if (!list.isEmpty()) {
                    boolean adsAlreadyRequested = appListFragment.adsRequested;
                    if (!adsAlreadyRequested) {
                        if (adsAlreadyRequested) {
                            return unitValue;
                        }
                        int size = appListFragment.allApps.size();
                        if (size > 0) {
                            appListFragment.adsRequested = true;
                            // The ad count follows the app count but is capped at 100. For
                            // example, 40 apps give 40 and 250 apps give 100.
                            int adCount = Math.min(size, 100);
                            NativeAdManager nativeAdManager = appListFragment.nativeAdManager;
                            if (nativeAdManager != null) {
                                // Loaded ads come back through a new mode 3 callback on the same
                                // fragment.
                                nativeAdManager.loadAd(adCount, new AppListCallback(appListFragment, 3), new NoOpCallback(13));
                            } else {
                                Intrinsics.throwUninitialized("nativeAdManager");
                                throw null;
                            }
                        }
                    }
                }
                return unitValue;
            default:
                // Mode 3 and any other mode: the NativeAd is added to the adapter that
                // onViewCreated created.
                NativeAd nativeAd = (NativeAd) obj;
                nativeAd.getClass();
                AppAdapter appAdapter = appListFragment.appListAdapter;
                if (appAdapter != null) {
                    appAdapter.addAd(nativeAd);
                    return unitValue;
                }
                // This is reached only if onViewCreated never created the adapter, and the throw
                // follows.
                Intrinsics.throwUninitialized("appListAdapter");
                throw null;
        }
    }
}
