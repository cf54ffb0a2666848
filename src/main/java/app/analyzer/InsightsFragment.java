package app.analyzer;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.analyzer.adapter.ActionClickListener;
import app.analyzer.adapter.AppAdapter;
import app.details.ObserverAdapter;
import app.filter.AppFilter;
import app.filter.SortOrder;
import app.db.AppUtils;
import app.scan.InsightsViewModel;
import app.analyzer.AppClickHandler;
import app.analyzer.NoOpCallback;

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

import app.db.AppInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import nativead.NativeAdManager;

import ui.binding.InsightsBinding;

/**
 * This screen shows an overview of insight cards computed from allApps. Tapping a card switches to
 * a filtered, searchable and sortable list with chips for the active filters.
 */
public final class InsightsFragment extends BackAnimFragment {
    public final ViewModelLazy viewModel;
    public Job scanJob;
    public InsightsBinding _binding;
    public AppAdapter filteredAdapter;
    public final ArrayList activeFilters = new ArrayList();
    public List allApps = EmptyList.INSTANCE;
    public List filteredApps;
    public String searchQuery;
    public SortOrder sortOrder;
    public NativeAdManager nativeAdManager;
    public boolean adsRequested;

    /**
     * The view model is obtained lazily through viewModel.getValue(). The three
     * DetailViewModelSupplier instances differ only by their index argument.
     */
    public InsightsFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(InsightsViewModel.class);
        DetailViewModelSupplier storeProducer = new DetailViewModelSupplier(this, 0);
        DetailViewModelSupplier extrasProducer = new DetailViewModelSupplier(this, 1);
        DetailViewModelSupplier factoryProducer = new DetailViewModelSupplier(this, 2);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.filteredApps = EmptyList.INSTANCE;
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
        int i = R.id.appCountChip;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.appCountChip);
        if (textView != null) {
            i = R.id.cardAbandonedApps;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardAbandonedApps);
            if (materialCardView != null) {
                i = R.id.cardDangerousPermissions;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardDangerousPermissions);
                if (materialCardView2 != null) {
                    i = R.id.cardHighlyExposed;
                    MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardHighlyExposed);
                    if (materialCardView3 != null) {
                        i = R.id.cardLegacyApps;
                        MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardLegacyApps);
                        if (materialCardView4 != null) {
                            i = R.id.cardPermissionHeavy;
                            MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardPermissionHeavy);
                            if (materialCardView5 != null) {
                                i = R.id.cardRecentlyInstalled;
                                MaterialCardView materialCardView6 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardRecentlyInstalled);
                                if (materialCardView6 != null) {
                                    i = R.id.cardTrackerApps;
                                    MaterialCardView materialCardView7 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardTrackerApps);
                                    if (materialCardView7 != null) {
                                        i = R.id.chipGroup;
                                        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.chipGroup);
                                        if (chipGroup != null) {
                                            i = R.id.emptyFilterText;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.emptyFilterText);
                                            if (textView2 != null) {
                                                i = R.id.filterChipsContainer;
                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(inflate, R.id.filterChipsContainer);
                                                if (horizontalScrollView != null) {
                                                    i = R.id.filteredContainer;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.filteredContainer);
                                                    if (linearLayout != null) {
                                                        i = R.id.filteredRecyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.filteredRecyclerView);
                                                        if (recyclerView != null) {
                                                            i = R.id.overviewContainer;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.overviewContainer);
                                                            if (nestedScrollView != null) {
                                                                i = R.id.searchEditText;
                                                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.searchEditText);
                                                                if (textInputEditText != null) {
                                                                    i = R.id.searchInputLayout;
                                                                    if ((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.searchInputLayout) != null) {
                                                                        i = R.id.sortButton;
                                                                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.sortButton);
                                                                        if (materialButton != null) {
                                                                            i = R.id.textAbandonedCount;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textAbandonedCount);
                                                                            if (textView3 != null) {
                                                                                i = R.id.textDangerousPermissionsCount;
                                                                                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.textDangerousPermissionsCount) != null) {
                                                                                    i = R.id.textHighlyExposedCount;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textHighlyExposedCount);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id.textInsightsSummary;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textInsightsSummary);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.textLegacyCount;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textLegacyCount);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.textPermissionHeavyCount;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textPermissionHeavyCount);
                                                                                                if (textView8 != null) {
                                                                                                    i = R.id.textRecentlyInstalledCount;
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textRecentlyInstalledCount);
                                                                                                    if (textView9 != null) {
                                                                                                        i = R.id.textTrackerCount;
                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textTrackerCount);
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
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Job job = this.scanJob;
        if (job != null) {
            job.cancel(null);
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
        this.adsRequested = false;
        // The binding is cleared last. After this, getBinding throws until the next onCreateView.
        this._binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        Ref.BooleanRef scrollRef = new Ref.BooleanRef();
        PackageManager packageManager = requireContext().getPackageManager();
        packageManager.getClass();
        this.filteredAdapter = new AppAdapter(packageManager, new FrameworkResultHandler(this, 0), new AppClickHandler(4, scrollRef, this));
        RecyclerView recyclerView = getBinding().filteredRecyclerView;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        recyclerView.setAdapter(appAdapter);
        // setHasFixedSize(true) tells the RecyclerView that content changes do not alter its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new ScrollStateListener(scrollRef, 1));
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
        Context context = requireContext();
        // The ad manager must exist before the observers below are registered, because
        // applyFilters and onDestroyView throw if it is still null.
        this.nativeAdManager = new NativeAdManager(context);
        ViewModelLazy viewModelLazy = this.viewModel;
        InsightsViewModel insightsViewModel = (InsightsViewModel) viewModelLazy.getValue();
        LiveData scanningLiveData = insightsViewModel.scanning;
        LifecycleOwner fragmentViewLifecycleOwner = getViewLifecycleOwner();
        FrameworkResultHandler frameworkResultHandler = new FrameworkResultHandler(this, 2);
        scanningLiveData.observe(fragmentViewLifecycleOwner, new ObserverAdapter(3, frameworkResultHandler));
        InsightsViewModel insightsViewModel2 = (InsightsViewModel) viewModelLazy.getValue();
        LiveData appsLiveData = insightsViewModel2.apps;
        LifecycleOwner fragmentViewLifecycleOwner2 = getViewLifecycleOwner();
        FrameworkResultHandler frameworkResultHandler2 = new FrameworkResultHandler(this, 3);
        appsLiveData.observe(fragmentViewLifecycleOwner2, new ObserverAdapter(3, frameworkResultHandler2));
    }

    @Override // app.analyzer.BackAnimFragment
    public final void resetBackState() {
        getBinding().emptyFilterText.setVisibility(8);
        this.activeFilters.clear();
        Job job = this.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchQuery = "";
        // The search text is cleared after searchQuery has already been reset to "".
        Editable text = getBinding().searchEditText.getText();
        if (text != null) {
            text.clear();
        }
        SortOrder.SORT_ORDER_KEY.getClass();
        this.sortOrder = SortOrder.DEFAULT_ORDER;
        setResultsVisible(false);
        updateSummary(this.allApps);
    }

    @Override // app.analyzer.BackAnimFragment
    public final HorizontalScrollView getScrollView() {
        return getBinding().filterChipsContainer;
    }

    @Override // app.analyzer.BackAnimFragment
    public final View getContentView() {
        return getBinding().filteredContainer;
    }

    @Override // app.analyzer.BackAnimFragment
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
            appAdapter.apps = EmptyList.INSTANCE;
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
            if (Intrinsics.areEqual(((InsightsViewModel) this.viewModel.getValue()).scanning.getValue(), Boolean.TRUE)) {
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
        String m = size == 1 ? "Analyzed 1 installed app" : "Analyzed " + size + " installed apps";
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
        AppUtils.logDebug(new Object[]{legacyApps.size(), debuggableApps.size(), abandonedApps.size(), recentApps.size(), highlyExposedApps.size(), 0, permissionHeavyApps.size(), size});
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
            Chip chip = new Chip(requireContext(), null);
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
                if (StringsKt.contains(appInfo.name, this.searchQuery, true) || StringsKt.contains(appInfo.packageName, this.searchQuery, true)) {
                    searched.add(next);
                }
            }
            list = searched;
        }
        // The branch is chosen by the ordinal of sortOrder, so reordering the SortOrder constants
        // changes which comparator each order uses. The default branch throws before filteredApps
        // and the adapter are updated, so the previous list stays on screen.
        switch (this.sortOrder.ordinal()) {
            case 0:
                list = CollectionsKt.sortedWith(list, new SortComparator(15));
                break;
            case 1:
                list = CollectionsKt.sortedWith(list, new SortComparator(19));
                break;
            case 2:
                list = CollectionsKt.sortedWith(list, new SortComparator(18));
                break;
            case 3:
                list = CollectionsKt.sortedWith(list, new SortComparator(22));
                break;
            case 4:
                list = CollectionsKt.sortedWith(list, new SortComparator(16));
                break;
            case 5:
                list = CollectionsKt.sortedWith(list, new SortComparator(20));
                break;
            case 6:
                list = CollectionsKt.sortedWith(list, new SortComparator(17));
                break;
            case 7:
                list = CollectionsKt.sortedWith(list, new SortComparator(21));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.filteredApps = list;
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        appAdapter.apps = list;
        appAdapter.rebuildItems();
        // Ads are requested only once per fragment view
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
                nativeAdManager.loadAd(size, new FrameworkResultHandler(this, 1), new NoOpCallback(14));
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
                    CollectionsKt.throwCountOverflow();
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
        AppUtils.logDebug(new Object[]{this.filteredApps.size()});
    }
}
