package app.talletro;

import reflection.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telrofen.adapter.ActionClickListener;
import telrofen.adapter.AppAdapter;
import app.details.ObserverAdapter;
import app.filter.AppFilter;
import app.filter.SortOrder;
import app.scan.InsightsViewModel;
import bd.c0_2;
import bd.g1;

import com.google.android.gms.internal.ads.us0;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ia.AppInfo;

import nativead.NativeAdManager;

import ui.binding.InsightsBinding;

import y8.t1_2;

/**
 * This screen shows an overview of insight cards computed from allApps. Tapping a card switches to
 * a filtered, searchable and sortable list with chips for the active filters.
 */
public final class InsightsFragment extends BackAnimFragment {
    public final b1_2 viewModel;
    public c0_2 scanJob;
    public InsightsBinding _binding;
    public AppAdapter filteredAdapter;
    public final ArrayList activeFilters = new ArrayList();
    public List allApps = dc.t_2.w;
    public List filteredApps;
    public String searchQuery;
    public SortOrder sortOrder;
    public NativeAdManager nativeAdManager;
    public boolean adsRequested;

    /**
     * The view model is obtained lazily through viewModel.getValue(). The three ViewModelProducer
     * instances differ only by their index argument.
     */
    public InsightsFragment() {
        rc.e_2 viewModelClass = rc.t_2.a(InsightsViewModel.class);
        ViewModelProducer storeProducer = new ViewModelProducer(this, 0);
        ViewModelProducer extrasProducer = new ViewModelProducer(this, 1);
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 2);
        this.viewModel = new b1_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.filteredApps = dc.t_2.w;
        this.searchQuery = "";
        this.sortOrder = SortOrder.DEFAULT_ORDER;
    }

    private InsightsBinding getBinding() {
        InsightsBinding binding = this._binding;
        // This throws a NullPointerException when called before onCreateView or after
        // onDestroyView has cleared _binding.
        binding.getClass();
        return binding;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calling getClass() here fails fast with a NullPointerException if inflater is null.
        inflater.getClass();
        View inflate = inflater.inflate(R.layout.fragment_insights, container, false);
        int i = R.id_2.appCountChip;
        TextView textView = (TextView) t1_2.f(inflate, R.id_2.appCountChip);
        if (textView != null) {
            i = R.id_2.cardAbandonedApps;
            MaterialCardView materialCardView = (MaterialCardView) t1_2.f(inflate, R.id_2.cardAbandonedApps);
            if (materialCardView != null) {
                i = R.id_2.cardDangerousPermissions;
                MaterialCardView materialCardView2 = (MaterialCardView) t1_2.f(inflate, R.id_2.cardDangerousPermissions);
                if (materialCardView2 != null) {
                    i = R.id_2.cardHighlyExposed;
                    MaterialCardView materialCardView3 = (MaterialCardView) t1_2.f(inflate, R.id_2.cardHighlyExposed);
                    if (materialCardView3 != null) {
                        i = R.id_2.cardLegacyApps;
                        MaterialCardView materialCardView4 = (MaterialCardView) t1_2.f(inflate, R.id_2.cardLegacyApps);
                        if (materialCardView4 != null) {
                            i = R.id_2.cardPermissionHeavy;
                            MaterialCardView materialCardView5 = (MaterialCardView) t1_2.f(inflate, R.id_2.cardPermissionHeavy);
                            if (materialCardView5 != null) {
                                i = R.id_2.cardRecentlyInstalled;
                                MaterialCardView materialCardView6 = (MaterialCardView) t1_2.f(inflate, R.id_2.cardRecentlyInstalled);
                                if (materialCardView6 != null) {
                                    i = R.id_2.cardTrackerApps;
                                    MaterialCardView materialCardView7 = (MaterialCardView) t1_2.f(inflate, R.id_2.cardTrackerApps);
                                    if (materialCardView7 != null) {
                                        i = R.id_2.chipGroup;
                                        ChipGroup chipGroup = (ChipGroup) t1_2.f(inflate, R.id_2.chipGroup);
                                        if (chipGroup != null) {
                                            i = R.id_2.emptyFilterText;
                                            TextView textView2 = (TextView) t1_2.f(inflate, R.id_2.emptyFilterText);
                                            if (textView2 != null) {
                                                i = R.id_2.filterChipsContainer;
                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) t1_2.f(inflate, R.id_2.filterChipsContainer);
                                                if (horizontalScrollView != null) {
                                                    i = R.id_2.filteredContainer;
                                                    LinearLayout linearLayout = (LinearLayout) t1_2.f(inflate, R.id_2.filteredContainer);
                                                    if (linearLayout != null) {
                                                        i = R.id_2.filteredRecyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) t1_2.f(inflate, R.id_2.filteredRecyclerView);
                                                        if (recyclerView != null) {
                                                            i = R.id_2.overviewContainer;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) t1_2.f(inflate, R.id_2.overviewContainer);
                                                            if (nestedScrollView != null) {
                                                                i = R.id_2.searchEditText;
                                                                TextInputEditText textInputEditText = (TextInputEditText) t1_2.f(inflate, R.id_2.searchEditText);
                                                                if (textInputEditText != null) {
                                                                    i = R.id_2.searchInputLayout;
                                                                    if ((TextInputLayout) t1_2.f(inflate, R.id_2.searchInputLayout) != null) {
                                                                        i = R.id_2.sortButton;
                                                                        MaterialButton materialButton = (MaterialButton) t1_2.f(inflate, R.id_2.sortButton);
                                                                        if (materialButton != null) {
                                                                            i = R.id_2.textAbandonedCount;
                                                                            TextView textView3 = (TextView) t1_2.f(inflate, R.id_2.textAbandonedCount);
                                                                            if (textView3 != null) {
                                                                                i = R.id_2.textDangerousPermissionsCount;
                                                                                if ((TextView) t1_2.f(inflate, R.id_2.textDangerousPermissionsCount) != null) {
                                                                                    i = R.id_2.textHighlyExposedCount;
                                                                                    TextView textView5 = (TextView) t1_2.f(inflate, R.id_2.textHighlyExposedCount);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id_2.textInsightsSummary;
                                                                                        TextView textView6 = (TextView) t1_2.f(inflate, R.id_2.textInsightsSummary);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id_2.textLegacyCount;
                                                                                            TextView textView7 = (TextView) t1_2.f(inflate, R.id_2.textLegacyCount);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id_2.textPermissionHeavyCount;
                                                                                                TextView textView8 = (TextView) t1_2.f(inflate, R.id_2.textPermissionHeavyCount);
                                                                                                if (textView8 != null) {
                                                                                                    i = R.id_2.textRecentlyInstalledCount;
                                                                                                    TextView textView9 = (TextView) t1_2.f(inflate, R.id_2.textRecentlyInstalledCount);
                                                                                                    if (textView9 != null) {
                                                                                                        i = R.id_2.textTrackerCount;
                                                                                                        TextView textView10 = (TextView) t1_2.f(inflate, R.id_2.textTrackerCount);
                                                                                                        if (textView10 != null) {
                                                                                                            FrameLayout frameLayout = (FrameLayout) inflate;
                                                                                                            this._binding = new InsightsBinding(frameLayout, textView, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5, materialCardView6, materialCardView7, chipGroup, textView2, horizontalScrollView, linearLayout, recyclerView, nestedScrollView, textInputEditText, materialButton, textView3, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                                            return frameLayout;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i always holds the ID of the last view looked up, so this names the first view that
        // could not be found.
        String resourceName = inflate.getResources().getResourceName(i);
        n3.i_2.j("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        this.b0 = true;
        g1 job = this.scanJob;
        if (job != null) {
            job.g(null);
        }
        AppAdapter appAdapter = this.filteredAdapter;
        // filteredAdapter and nativeAdManager are only assigned in onViewCreated. Destroying a
        // view that never reached onViewCreated throws here.
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        appAdapter.clearAds();
        NativeAdManager nativeAdManager = this.nativeAdManager;
        if (nativeAdManager == null) {
            Intrinsics.throwUninitialized("nativeAdManager");
            throw null;
        }
        nativeAdManager.clearAds();
        // The binding is cleared last. After this, getBinding throws until the next onCreateView.
        this._binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        rc.o_2 scrollRef = new rc.o_2();
        PackageManager packageManager = W().getPackageManager();
        packageManager.getClass();
        this.filteredAdapter = new AppAdapter(packageManager, new FrameworkResultHandler(this, 0), new be.p_2(4, scrollRef, this));
        RecyclerView recyclerView = getBinding().filteredRecyclerView;
        W();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        recyclerView.setAdapter(appAdapter);
        // setHasFixedSize(true) tells the RecyclerView that content changes do not alter its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.j(new ScrollStateListener(scrollRef, 1));
        // Each FilterButtonListener index selects the action for one control: 0 for the sort
        // button, 1 to 6 for the insight cards. cardDangerousPermissions gets no click listener.
        getBinding().searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));
        getBinding().sortButton.setOnClickListener(new FilterButtonListener(this, 0));
        getBinding().cardLegacyApps.setOnClickListener(new FilterButtonListener(this, 1));
        getBinding().cardTrackerApps.setOnClickListener(new FilterButtonListener(this, 2));
        getBinding().cardAbandonedApps.setOnClickListener(new FilterButtonListener(this, 3));
        getBinding().cardRecentlyInstalled.setOnClickListener(new FilterButtonListener(this, 4));
        getBinding().cardHighlyExposed.setOnClickListener(new FilterButtonListener(this, 5));
        getBinding().cardPermissionHeavy.setOnClickListener(new FilterButtonListener(this, 6));
        Context context = W();
        // The ad manager must exist before the observers below are registered, because
        // applyFilters and onDestroyView throw if it is still null.
        this.nativeAdManager = new NativeAdManager(context);
        b1_2 viewModelLazy = this.viewModel;
        InsightsViewModel insightsViewModel = (InsightsViewModel) viewModelLazy.getValue();
        i0 scanningLiveData = insightsViewModel.scanning;
        k1_2 fragmentViewLifecycleOwner = u();
        FrameworkResultHandler frameworkResultHandler = new FrameworkResultHandler(this, 2);
        scanningLiveData.e(fragmentViewLifecycleOwner, new ObserverAdapter(3, frameworkResultHandler));
        InsightsViewModel insightsViewModel2 = (InsightsViewModel) viewModelLazy.getValue();
        i0 appsLiveData = insightsViewModel2.apps;
        k1_2 fragmentViewLifecycleOwner2 = u();
        FrameworkResultHandler frameworkResultHandler2 = new FrameworkResultHandler(this, 3);
        appsLiveData.e(fragmentViewLifecycleOwner2, new ObserverAdapter(3, frameworkResultHandler2));
    }

    @Override // app.talletro.BackAnimFragment
    public final void resetBackState() {
        getBinding().emptyFilterText.setVisibility(8);
        this.activeFilters.clear();
        g1 job = this.scanJob;
        if (job != null) {
            job.g(null);
        }
        this.searchQuery = "";
        // The search text is cleared after searchQuery has already been reset to "".
        Editable text = getBinding().searchEditText.getText();
        if (text != null) {
            text.clear();
        }
        SortOrder.Companion.getClass();
        this.sortOrder = SortOrder.DEFAULT_ORDER;
        setResultsVisible(false);
        updateSummary(this.allApps);
    }

    @Override // app.talletro.BackAnimFragment
    public final HorizontalScrollView getScrollView() {
        return getBinding().filterChipsContainer;
    }

    @Override // app.talletro.BackAnimFragment
    public final View getContentView() {
        return getBinding().filteredContainer;
    }

    @Override // app.talletro.BackAnimFragment
    public final View getHiddenView() {
        return getBinding().overviewContainer;
    }

    public final void addFilter(AppFilter filter) {
        // Adding a filter that is already active does nothing. Chips, results and visibility stay
        // as they are.
        if (!this.activeFilters.contains(filter)) {
            AppAdapter appAdapter = this.filteredAdapter;
            if (appAdapter == null) {
                Intrinsics.throwUninitialized("filteredAdapter");
                throw null;
            }
            // The adapter is emptied before the filter is added, so rows from the previous filter
            // set are not shown while applyFilters rebuilds the list.
            appAdapter.apps = dc.t_2.w;
            appAdapter.rebuildItems();
            this.activeFilters.add(filter);
            renderFilterChips();
            applyFilters();
            setResultsVisible(true);
        }
    }

    /**
     * Each card is shown only when its category is non-empty. An app can fall into several
     * categories at once, so the card counts need not add up to the total.
     */
    public final void updateSummary(List apps) {
        if (apps.isEmpty()) {
            // An empty list while scanning is still true means results have not arrived yet. The
            // scanning text is shown instead of "No apps installed to analyze".
            if (Intrinsics.areEqual(((InsightsViewModel) this.viewModel.getValue()).scanning.d(), Boolean.TRUE)) {
                showScanningState();
                return;
            }
            getBinding().textInsightsSummary.setText("No apps installed to analyze");
            getBinding().cardLegacyApps.setVisibility(8);
            getBinding().cardTrackerApps.setVisibility(8);
            getBinding().cardAbandonedApps.setVisibility(8);
            getBinding().cardRecentlyInstalled.setVisibility(8);
            getBinding().cardHighlyExposed.setVisibility(8);
            getBinding().cardDangerousPermissions.setVisibility(8);
            getBinding().cardPermissionHeavy.setVisibility(8);
            return;
        }
        int size = apps.size();
        ArrayList legacyApps = new ArrayList();
        for (Object obj : apps) {
            // Apps below 29 are counted, which is why the card text reads "SDK 28 or lower".
            if (((AppInfo) obj).targetSdk < 29) {
                legacyApps.add(obj);
            }
        }
        ArrayList debuggableApps = new ArrayList();
        for (Object obj : apps) {
            // The debuggable count is shown on cardTrackerApps and textTrackerCount.
            if (((AppInfo) obj).isDebuggable) {
                debuggableApps.add(obj);
            }
        }
        ArrayList abandonedApps = new ArrayList();
        for (Object obj : apps) {
            AppInfo appInfo = (AppInfo) obj;
            // A user app counts as abandoned when its last update is more than two 365-day years
            // old: 2 × 31,536,000,000 ms = 63,072,000,000 ms. System apps are never counted here.
            if (!appInfo.isSystemApp && System.currentTimeMillis() - appInfo.lastUpdateTime > 2 * 31536000000L) {
                abandonedApps.add(obj);
            }
        }
        ArrayList recentApps = new ArrayList();
        for (Object obj : apps) {
            AppInfo appInfo = (AppInfo) obj;
            // This counts installs in the last 30 days: 30 × 86,400,000 ms = 2,592,000,000 ms.
            // Unlike the abandoned check, system apps are included.
            if (System.currentTimeMillis() - appInfo.installTime < 30 * 86400000L) {
                recentApps.add(obj);
            }
        }
        ArrayList highlyExposedApps = new ArrayList();
        for (Object obj : apps) {
            // The test is strictly greater than 20, so an app with exactly 20 exported components
            // is not counted.
            if (((AppInfo) obj).exportedComponentCount > 20) {
                highlyExposedApps.add(obj);
            }
        }
        ArrayList permissionHeavyApps = new ArrayList();
        for (Object obj : apps) {
            AppInfo appInfo = (AppInfo) obj;
            // The test is inclusive (40 or more) and applies to non-system apps only.
            if (!appInfo.isSystemApp && appInfo.permissionCount >= 40) {
                permissionHeavyApps.add(obj);
            }
        }
        // The summary uses singular and plural forms: "Analyzed 1 installed app" for one app,
        // "Analyzed 42 installed apps" for 42.
        String m = size == 1 ? "Analyzed 1 installed app" : us0.h("Analyzed ", " installed apps", size);
        getBinding().textInsightsSummary.setText(m);
        if (legacyApps.isEmpty()) {
            getBinding().cardLegacyApps.setVisibility(8);
        } else {
            getBinding().cardLegacyApps.setVisibility(0);
            int size2 = legacyApps.size();
            // For example, 1 gives "1 app targets SDK 28 or lower" and 3 gives "3 apps target SDK
            // 28 or lower".
            String str = size2 == 1 ? "1 app targets" : size2 + " apps target";
            getBinding().textLegacyCount.setText(str.concat(" SDK 28 or lower"));
        }
        if (debuggableApps.isEmpty()) {
            getBinding().cardTrackerApps.setVisibility(8);
        } else {
            getBinding().cardTrackerApps.setVisibility(0);
            int size3 = debuggableApps.size();
            String str2 = size3 == 1 ? "1 app" : size3 + " apps";
            getBinding().textTrackerCount.setText(str2.concat(" can be debugged and memory dumped"));
        }
        if (abandonedApps.isEmpty()) {
            getBinding().cardAbandonedApps.setVisibility(8);
        } else {
            getBinding().cardAbandonedApps.setVisibility(0);
            int size4 = abandonedApps.size();
            String str3 = size4 == 1 ? "1 user app" : size4 + " user apps";
            getBinding().textAbandonedCount.setText(str3.concat(" not updated in over 2 years"));
        }
        if (recentApps.isEmpty()) {
            getBinding().cardRecentlyInstalled.setVisibility(8);
        } else {
            getBinding().cardRecentlyInstalled.setVisibility(0);
            int size5 = recentApps.size();
            String str4 = size5 == 1 ? "1 app" : size5 + " apps";
            getBinding().textRecentlyInstalledCount.setText(str4.concat(" installed in the last 30 days"));
        }
        if (highlyExposedApps.isEmpty()) {
            getBinding().cardHighlyExposed.setVisibility(8);
        } else {
            getBinding().cardHighlyExposed.setVisibility(0);
            int size6 = highlyExposedApps.size();
            String str5 = size6 == 1 ? "1 app" : size6 + " apps";
            getBinding().textHighlyExposedCount.setText(str5.concat(" with 20+ exported components"));
        }
        // This card is hidden on every path through this method, and its slot in the log array
        // below is a constant 0.
        getBinding().cardDangerousPermissions.setVisibility(8);
        if (permissionHeavyApps.isEmpty()) {
            getBinding().cardPermissionHeavy.setVisibility(8);
        } else {
            getBinding().cardPermissionHeavy.setVisibility(0);
            int size7 = permissionHeavyApps.size();
            String str6 = size7 == 1 ? "1 user app" : size7 + " user apps";
            getBinding().textPermissionHeavyCount.setText(str6.concat(" requesting 40+ permissions"));
        }
        // Log the per-category counts and the total
        ha.p_2.g(new Object[]{legacyApps.size(), debuggableApps.size(), abandonedApps.size(), recentApps.size(), highlyExposedApps.size(), 0, permissionHeavyApps.size(), size});
    }

    /**
     * This hides every insight card, the same set as in the empty-list branch of updateSummary, so
     * the scanning text stands alone.
     */
    public final void showScanningState() {
        getBinding().textInsightsSummary.setText("Scanning installed apps...");
        getBinding().cardLegacyApps.setVisibility(8);
        getBinding().cardTrackerApps.setVisibility(8);
        getBinding().cardAbandonedApps.setVisibility(8);
        getBinding().cardRecentlyInstalled.setVisibility(8);
        getBinding().cardHighlyExposed.setVisibility(8);
        getBinding().cardDangerousPermissions.setVisibility(8);
        getBinding().cardPermissionHeavy.setVisibility(8);
    }

    public final void setResultsVisible(boolean visible) {
        // The back callback is enabled only while filtered results are shown, so back returns to
        // the overview. Hiding the results also hides emptyFilterText so it cannot show over the
        // overview.
        if (visible) {
            getBinding().overviewContainer.setVisibility(8);
            getBinding().filteredContainer.setVisibility(0);
            getBinding().filterChipsContainer.setVisibility(0);
            setBackCallbackEnabled(true);
        } else {
            getBinding().emptyFilterText.setVisibility(8);
            getBinding().overviewContainer.setVisibility(0);
            getBinding().filteredContainer.setVisibility(8);
            getBinding().filterChipsContainer.setVisibility(8);
            setBackCallbackEnabled(false);
        }
    }

    /**
     * The chip row is rebuilt from scratch on every call and follows the insertion order of
     * activeFilters. Each chip's close icon carries its own filter.
     */
    public final void renderFilterChips() {
        getBinding().chipGroup.removeAllViews();
        Iterator it = this.activeFilters.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            AppFilter appFilter = (AppFilter) next;
            Chip chip = new Chip(W(), null);
            chip.setText(appFilter.getLabel());
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(new ActionClickListener(9, this, appFilter));
            getBinding().chipGroup.addView(chip);
        }
    }

    public final void applyFilters() {
        ArrayList arrayList = this.activeFilters;
        ArrayList matched = new ArrayList();
        Iterator it = this.allApps.iterator();
        appLoop:
        while (it.hasNext()) {
            Object next = it.next();
            AppInfo appInfo = (AppInfo) next;
            // The filters combine with AND: an app is kept only if every active filter matches it.
            // With no active filters, every app in allApps passes.
            if (!arrayList.isEmpty()) {
                int filterCount = arrayList.size();
                int index = 0;
                while (index < filterCount) {
                    Object filter = arrayList.get(index);
                    index++;
                    if (!((AppFilter) filter).matches(appInfo)) {
                        continue appLoop;
                    }
                }
            }
            matched.add(next);
        }
        List list = matched;
        // The search runs after the filters, on their result. An app is kept when either its name
        // or its packageName passes the check against searchQuery. An empty query skips this step.
        if (this.searchQuery.length() > 0) {
            ArrayList searched = new ArrayList();
            int matchedCount = matched.size();
            int index = 0;
            while (index < matchedCount) {
                Object next = matched.get(index);
                index++;
                AppInfo appInfo = (AppInfo) next;
                if (zc.g_2.V(appInfo.name, this.searchQuery, true) || zc.g_2.V(appInfo.packageName, this.searchQuery, true)) {
                    searched.add(next);
                }
            }
            list = searched;
        }
        // The branch is chosen by the ordinal of sortOrder, so reordering the SortOrder constants
        // changes which comparator each order uses. The default branch returns before filteredApps
        // and the adapter are updated, so the previous list stays on screen.
        switch (this.sortOrder.ordinal()) {
            case 0:
                list = dc.m_2.j0(list, new e0.h_2(27));
                break;
            case 1:
                list = dc.m_2.j0(list, new AppComparator(1));
                break;
            case 2:
                list = dc.m_2.j0(list, new e0.h_2(28));
                break;
            case 3:
                list = dc.m_2.j0(list, new AppComparator(2));
                break;
            case 4:
                list = dc.m_2.j0(list, new x.d_2(1));
                break;
            case 5:
                list = dc.m_2.j0(list, new AppComparator(3));
                break;
            case 6:
                list = dc.m_2.j0(list, new AppComparator(0));
                break;
            case 7:
                list = dc.m_2.j0(list, new AppComparator(4));
                break;
            default:
                ad.d_2.c();
                return;
        }
        this.filteredApps = list;
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        appAdapter.apps = list;
        appAdapter.rebuildItems();
        // Ads are requested only once per fragment instance
        if (!this.filteredApps.isEmpty() && !this.adsRequested) {
            int size = this.filteredApps.size();
            if (size > 0) {
                this.adsRequested = true;
                // The size passed to loadAd is capped at 100. For example, 250 matching apps
                // request with 100 and 40 apps request with 40. adsRequested is set first, so a
                // later call never asks again, even if this one produced no ads.
                if (size > 100) {
                    size = 100;
                }
                NativeAdManager nativeAdManager = this.nativeAdManager;
                if (nativeAdManager == null) {
                    Intrinsics.throwUninitialized("nativeAdManager");
                    throw null;
                }
                nativeAdManager.loadAd(size, new FrameworkResultHandler(this, 1), new d.z_2(14));
            }
        }
        // This recounts allApps against the active filters only, without the search, to give the
        // total for the "X of Y" label. For example, 120 apps pass the filters and a search
        // narrows them to 7, giving "7 of 120 apps".
        List list2 = this.allApps;
        int i;
        if (list2.isEmpty()) {
            i = 0;
        } else {
            Iterator it2 = list2.iterator();
            i = 0;
            countLoop:
            while (it2.hasNext()) {
                AppInfo appInfo = (AppInfo) it2.next();
                if (!arrayList.isEmpty()) {
                    int filterCount = arrayList.size();
                    int index = 0;
                    while (index < filterCount) {
                        Object filter = arrayList.get(index);
                        index++;
                        if (!((AppFilter) filter).matches(appInfo)) {
                            continue countLoop;
                        }
                    }
                }
                // The running count is checked for int overflow, and the call below throws rather
                // than letting the total go negative.
                if (++i < 0) {
                    dc.n_2.T();
                    throw null;
                }
            }
        }
        int size2 = this.filteredApps.size();
        TextView textView = getBinding().appCountChip;
        String str;
        // The short "N apps" form is used only when there is no search and the sort order is the
        // default. Changing only the sort shows "N of N apps".
        if (this.searchQuery.length() <= 0 && this.sortOrder == SortOrder.DEFAULT_ORDER) {
            str = size2 + " apps";
        } else {
            str = size2 + " of " + i + " apps";
        }
        textView.setText(str);
        // The count chip is hidden when nothing matches. emptyFilterText then shows instead.
        textView.setVisibility(size2 > 0 ? 0 : 8);
        getBinding().emptyFilterText.setVisibility(this.filteredApps.isEmpty() ? 0 : 8);
        // The message names the query when a search is active. Otherwise it shows the generic
        // filter message.
        if (this.filteredApps.isEmpty() && this.searchQuery.length() > 0) {
            getBinding().emptyFilterText.setText("No apps found\n\nNo apps match \"" + this.searchQuery + '\"');
        } else if (this.filteredApps.isEmpty()) {
            getBinding().emptyFilterText.setText("No apps match the current filter");
        }
        ha.p_2.g(new Object[]{this.filteredApps.size()});
    }
}
