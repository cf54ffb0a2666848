/*
 * Shows an insights screen over the installed apps: an overview of category cards with counts, and
 * a filtered, searchable, sortable list shown in place of the overview after a filter is added.
 * onCreateView builds the view binding, onViewCreated wires the adapter, listeners, ad manager and
 * two LiveData observers on the view model, and onDestroyView tears these down, so the
 * binding-based methods work only between those calls. allApps feeds both updateSummary, which
 * fills the cards, and applyFilters, which runs activeFilters, searchQuery and sortOrder over it
 * and pushes the result to the adapter. addFilter and resetBackState switch between the two views
 * through setResultsVisible, which also toggles the back callback.
 */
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
 * Filter, search and sort state live in fields because applyFilters takes no arguments and reads
 * only these fields, always rebuilding the list from allApps rather than from the previous result.
 */
public final class InsightsFragment extends BackAnimFragment {
    /**
     * Created on the first getValue() and cached by ViewModelLazy, so every getValue() call in
     * this class returns the same InsightsViewModel.
     */
    public final ViewModelLazy viewModel;
    /**
     * Cancelled in both onDestroyView and resetBackState, and both tolerate it being null.
     */
    public Job scanJob;
    /**
     * Non-null only from the end of onCreateView until onDestroyView; read it through getBinding,
     * which throws when it is null.
     */
    public InsightsBinding _binding;
    /**
     * Assigned in onViewCreated; every method here that reads it throws through throwUninitialized
     * if it is still null.
     */
    public AppAdapter filteredAdapter;
    /**
     * Filters combined with AND in applyFilters; kept in insertion order, which is also the chip
     * order, and addFilter keeps out entries equal to one already present.
     */
    public final ArrayList activeFilters = new ArrayList();
    /**
     * Full app list that both the summary cards and the filtered list are computed from; starts
     * empty.
     */
    public List allApps = EmptyList.INSTANCE;
    /**
     * The list last handed to the adapter after filtering, searching and sorting.
     */
    public List filteredApps;
    /**
     * Empty means no search; otherwise it is matched against app name and package name, ignoring
     * case.
     */
    public String searchQuery;
    public SortOrder sortOrder;
    /**
     * Created in onViewCreated and cleared in onDestroyView.
     */
    public NativeAdManager nativeAdManager;
    /**
     * Guards the single ad request per view: set when applyFilters first has results, and reset
     * only in onDestroyView, not in resetBackState.
     */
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
        // ViewModelLazy takes its producers in the order store, factory, extras, so the index-2
        // supplier goes second and the index-1 supplier last.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // These are the same search and sort values that resetBackState restores.
        this.filteredApps = EmptyList.INSTANCE;
        this.searchQuery = "";
        this.sortOrder = SortOrder.DEFAULT_ORDER;
    }

    /**
     * Fails fast with a NullPointerException from getClass() when called outside the view's
     * lifetime, that is, before onCreateView finishes or after onDestroyView.
     */
    private InsightsBinding getBinding() {
        InsightsBinding binding = this._binding;
        binding.getClass();
        return binding;
    }

    /**
     * Inflates the layout and looks up each required view in turn; the first lookup that returns
     * null ends the chain and falls through to the exception below, so the binding is built only
     * when all of the views exist.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        View rootView = inflater.inflate(R.layout.fragment_insights, container, false);
        int missingViewId = R.id.appCountChip;
        TextView appCountChip = (TextView) ViewBindings.findChildViewById(rootView, R.id.appCountChip);
        if (appCountChip != null) {
            missingViewId = R.id.cardAbandonedApps;
            MaterialCardView cardAbandonedApps = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardAbandonedApps);
            if (cardAbandonedApps != null) {
                missingViewId = R.id.cardDangerousPermissions;
                MaterialCardView cardDangerousPermissions = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardDangerousPermissions);
                if (cardDangerousPermissions != null) {
                    missingViewId = R.id.cardHighlyExposed;
                    MaterialCardView cardHighlyExposed = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardHighlyExposed);
                    if (cardHighlyExposed != null) {
                        missingViewId = R.id.cardLegacyApps;
                        MaterialCardView cardLegacyApps = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardLegacyApps);
                        if (cardLegacyApps != null) {
                            missingViewId = R.id.cardPermissionHeavy;
                            MaterialCardView cardPermissionHeavy = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardPermissionHeavy);
                            if (cardPermissionHeavy != null) {
                                missingViewId = R.id.cardRecentlyInstalled;
                                MaterialCardView cardRecentlyInstalled = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardRecentlyInstalled);
                                if (cardRecentlyInstalled != null) {
                                    missingViewId = R.id.cardTrackerApps;
                                    MaterialCardView cardTrackerApps = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardTrackerApps);
                                    if (cardTrackerApps != null) {
                                        missingViewId = R.id.chipGroup;
                                        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.chipGroup);
                                        if (chipGroup != null) {
                                            missingViewId = R.id.emptyFilterText;
                                            TextView emptyFilterText = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyFilterText);
                                            if (emptyFilterText != null) {
                                                missingViewId = R.id.filterChipsContainer;
                                                HorizontalScrollView filterChipsContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.filterChipsContainer);
                                                if (filterChipsContainer != null) {
                                                    missingViewId = R.id.filteredContainer;
                                                    LinearLayout filteredContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.filteredContainer);
                                                    if (filteredContainer != null) {
                                                        missingViewId = R.id.filteredRecyclerView;
                                                        RecyclerView filteredRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.filteredRecyclerView);
                                                        if (filteredRecyclerView != null) {
                                                            missingViewId = R.id.overviewContainer;
                                                            NestedScrollView overviewContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.overviewContainer);
                                                            if (overviewContainer != null) {
                                                                missingViewId = R.id.searchEditText;
                                                                TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.searchEditText);
                                                                if (searchEditText != null) {
                                                                    missingViewId = R.id.searchInputLayout;
                                                                    // searchInputLayout must exist in the layout, but
                                                                    // only its presence is checked; it is not passed to
                                                                    // the binding.
                                                                    if ((TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.searchInputLayout) != null) {
                                                                        missingViewId = R.id.sortButton;
                                                                        MaterialButton sortButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.sortButton);
                                                                        if (sortButton != null) {
                                                                            missingViewId = R.id.textAbandonedCount;
                                                                            TextView textAbandonedCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textAbandonedCount);
                                                                            if (textAbandonedCount != null) {
                                                                                missingViewId = R.id.textDangerousPermissionsCount;
                                                                                // textDangerousPermissionsCount is likewise required
                                                                                // to exist but is not kept in the binding.
                                                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textDangerousPermissionsCount) != null) {
                                                                                    missingViewId = R.id.textHighlyExposedCount;
                                                                                    TextView textHighlyExposedCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textHighlyExposedCount);
                                                                                    if (textHighlyExposedCount != null) {
                                                                                        missingViewId = R.id.textInsightsSummary;
                                                                                        TextView textInsightsSummary = (TextView) ViewBindings.findChildViewById(rootView, R.id.textInsightsSummary);
                                                                                        if (textInsightsSummary != null) {
                                                                                            missingViewId = R.id.textLegacyCount;
                                                                                            TextView textLegacyCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textLegacyCount);
                                                                                            if (textLegacyCount != null) {
                                                                                                missingViewId = R.id.textPermissionHeavyCount;
                                                                                                TextView textPermissionHeavyCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textPermissionHeavyCount);
                                                                                                if (textPermissionHeavyCount != null) {
                                                                                                    missingViewId = R.id.textRecentlyInstalledCount;
                                                                                                    TextView textRecentlyInstalledCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textRecentlyInstalledCount);
                                                                                                    if (textRecentlyInstalledCount != null) {
                                                                                                        missingViewId = R.id.textTrackerCount;
                                                                                                        TextView textTrackerCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTrackerCount);
                                                                                                        if (textTrackerCount != null) {
                                                                                                            // The layout root must be a FrameLayout, otherwise
                                                                                                            // this cast throws ClassCastException.
                                                                                                            FrameLayout frameLayout = (FrameLayout) rootView;
                                                                                                            this._binding = new InsightsBinding(frameLayout, appCountChip, cardAbandonedApps, cardDangerousPermissions, cardHighlyExposed, cardLegacyApps, cardPermissionHeavy, cardRecentlyInstalled, cardTrackerApps, chipGroup, emptyFilterText, filterChipsContainer, filteredContainer, filteredRecyclerView, overviewContainer, searchEditText, sortButton, textAbandonedCount, textHighlyExposedCount, textInsightsSummary, textLegacyCount, textPermissionHeavyCount, textRecentlyInstalledCount, textTrackerCount);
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
        // missingViewId always holds the ID of the last view looked up, so this names the first view that
        // could not be found.
        String resourceName = rootView.getResources().getResourceName(missingViewId);
        // throwJavaNpe always throws, so the return below is never reached and callers never
        // receive null.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    /**
     * Cancels the scan and releases ads before dropping the binding. It assumes onViewCreated ran,
     * because a null adapter or ad manager throws here.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Job job = this.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        AppAdapter appAdapter = this.filteredAdapter;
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
        // Reset so that the next view created for this fragment can request ads again.
        this.adsRequested = false;
        // From here on, getBinding throws until onCreateView runs again.
        this._binding = null;
    }

    /**
     * Wires the list, listeners, ad manager and view-model observers. It needs the binding built
     * by onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // One mutable flag is shared by the click handler and the scroll listener, so a change
        // made through one is seen by the other.
        Ref.BooleanRef scrollRef = new Ref.BooleanRef();
        PackageManager packageManager = requireContext().getPackageManager();
        packageManager.getClass();
        // filteredAdapter must be assigned here, before onDestroyView, addFilter or applyFilters
        // run, since each of them throws while it is still null.
        this.filteredAdapter = new AppAdapter(packageManager, new FrameworkResultHandler(this, 0), new AppClickHandler(4, scrollRef, this));
        RecyclerView recyclerView = getBinding().filteredRecyclerView;
        requireContext();
        // The RecyclerView needs a layout manager before it can lay out any items.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        recyclerView.setAdapter(appAdapter);
        // Tells the RecyclerView that changes to the adapter's content do not change the
        // RecyclerView's own size, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new ScrollStateListener(scrollRef, 1));
        getBinding().searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));
        // One listener class serves the sort button and the six cards; the second argument, 0 to
        // 6, is the only thing that differs between them, so each index stays tied to its view.
        getBinding().sortButton.setOnClickListener(new FilterButtonListener(this, 0));
        getBinding().cardLegacyApps.setOnClickListener(new FilterButtonListener(this, 1));
        getBinding().cardTrackerApps.setOnClickListener(new FilterButtonListener(this, 2));
        getBinding().cardAbandonedApps.setOnClickListener(new FilterButtonListener(this, 3));
        getBinding().cardRecentlyInstalled.setOnClickListener(new FilterButtonListener(this, 4));
        getBinding().cardHighlyExposed.setOnClickListener(new FilterButtonListener(this, 5));
        getBinding().cardPermissionHeavy.setOnClickListener(new FilterButtonListener(this, 6));
        Context context = requireContext();
        // Created after the adapter and before the observers are registered.
        this.nativeAdManager = new NativeAdManager(context);
        ViewModelLazy viewModelLazy = this.viewModel;
        // Both getValue() calls in this method return the same cached view model.
        InsightsViewModel insightsViewModel = (InsightsViewModel) viewModelLazy.getValue();
        LiveData scanningLiveData = insightsViewModel.scanning;
        LifecycleOwner fragmentViewLifecycleOwner = getViewLifecycleOwner();
        FrameworkResultHandler frameworkResultHandler = new FrameworkResultHandler(this, 2);
        // Observing with the view lifecycle owner removes each observer when the view is
        // destroyed, so a later onViewCreated registers fresh observers without stacking them on
        // old ones.
        scanningLiveData.observe(fragmentViewLifecycleOwner, new ObserverAdapter(3, frameworkResultHandler));
        InsightsViewModel insightsViewModel2 = (InsightsViewModel) viewModelLazy.getValue();
        LiveData appsLiveData = insightsViewModel2.apps;
        LifecycleOwner fragmentViewLifecycleOwner2 = getViewLifecycleOwner();
        FrameworkResultHandler frameworkResultHandler2 = new FrameworkResultHandler(this, 3);
        appsLiveData.observe(fragmentViewLifecycleOwner2, new ObserverAdapter(3, frameworkResultHandler2));
    }

    /**
     * Returns to the overview: drops the filters, cancels the scan job, empties search and sort,
     * hides the results and recomputes the cards from allApps. adsRequested and the adapter's
     * current list are left as they are.
     */
    @Override // app.analyzer.BackAnimFragment
    public final void resetBackState() {
        getBinding().emptyFilterText.setVisibility(8);
        this.activeFilters.clear();
        Job job = this.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchQuery = "";
        Editable text = getBinding().searchEditText.getText();
        if (text != null) {
            text.clear();
        }
        SortOrder.SORT_ORDER_KEY.getClass();
        // Restores the constructor's starting sort, so a later applyFilters with an empty search
        // shows the plain "N apps" count.
        this.sortOrder = SortOrder.DEFAULT_ORDER;
        setResultsVisible(false);
        // Uses allApps, not filteredApps, so the cards describe every app regardless of the
        // filters just cleared.
        updateSummary(this.allApps);
    }

    /**
     * The chip strip, the list container and the overview are the three views that
     * BackAnimFragment works with. Each comes from the current binding, so all three getters throw
     * once the view is destroyed.
     */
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

    /**
     * Ignores a filter already in activeFilters, compared with equals. Otherwise it empties the
     * adapter, adds the filter, redraws the chips, recomputes the list and shows the results view,
     * in that order.
     */
    public final void addFilter(AppFilter filter) {
        if (!this.activeFilters.contains(filter)) {
            AppAdapter appAdapter = this.filteredAdapter;
            if (appAdapter == null) {
                Intrinsics.throwUninitialized("filteredAdapter");
                throw null;
            }
            // If applyFilters below throws before it updates the adapter, the list stays empty
            // rather than showing the previous results.
            appAdapter.apps = EmptyList.INSTANCE;
            appAdapter.rebuildItems();
            this.activeFilters.add(filter);
            renderFilterChips();
            applyFilters();
            setResultsVisible(true);
        }
    }

    /**
     * Fills the overview cards from the given list. Each category is an independent pass, so one
     * app can count in several cards, and a card with no matching apps is hidden.
     */
    public final void updateSummary(List apps) {
        if (apps.isEmpty()) {
            // Comparing against Boolean.TRUE with areEqual treats a null scanning value as not
            // scanning.
            if (Intrinsics.areEqual(((InsightsViewModel) this.viewModel.getValue()).scanning.getValue(), Boolean.TRUE)) {
                showScanningState();
                return;
            }
            // Reached only when the list is empty and no scan is running.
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
        for (Object app : apps) {
            // A targetSdk below 29 means 28 or lower; for example, an app targeting 28 counts, and
            // one targeting 29 does not.
            if (((AppInfo) app).targetSdk < 29) {
                legacyApps.add(app);
            }
        }
        ArrayList debuggableApps = new ArrayList();
        for (Object app : apps) {
            if (((AppInfo) app).isDebuggable) {
                debuggableApps.add(app);
            }
        }
        ArrayList abandonedApps = new ArrayList();
        for (Object app : apps) {
            AppInfo appInfo = (AppInfo) app;
            // 31536000000 ms is 365 days, so the cutoff is 730 days since the last update. System
            // apps are skipped.
            if (!appInfo.isSystemApp && System.currentTimeMillis() - appInfo.lastUpdateTime > 2 * 31536000000L) {
                abandonedApps.add(app);
            }
        }
        ArrayList recentApps = new ArrayList();
        for (Object app : apps) {
            AppInfo appInfo = (AppInfo) app;
            // 86400000 ms is one day, so this keeps apps installed less than 30 days
            // (2,592,000,000 ms) ago.
            if (System.currentTimeMillis() - appInfo.installTime < 30 * 86400000L) {
                recentApps.add(app);
            }
        }
        ArrayList highlyExposedApps = new ArrayList();
        for (Object app : apps) {
            // Requires strictly more than 20 exported components, so an app with exactly 20 is not
            // counted.
            if (((AppInfo) app).exportedComponentCount > 20) {
                highlyExposedApps.add(app);
            }
        }
        ArrayList permissionHeavyApps = new ArrayList();
        for (Object app : apps) {
            AppInfo appInfo = (AppInfo) app;
            // The test is inclusive: a user app with exactly 40 permissions counts. System apps
            // are skipped.
            if (!appInfo.isSystemApp && appInfo.permissionCount >= 40) {
                permissionHeavyApps.add(app);
            }
        }
        // For example, size 1 gives "Analyzed 1 installed app" and size 57 gives "Analyzed 57
        // installed apps".
        String summary = size == 1 ? "Analyzed 1 installed app" : "Analyzed " + size + " installed apps";
        getBinding().textInsightsSummary.setText(summary);
        if (legacyApps.isEmpty()) {
            getBinding().cardLegacyApps.setVisibility(8);
        } else {
            getBinding().cardLegacyApps.setVisibility(0);
            int legacyCount = legacyApps.size();
            // Singular and plural differ in both noun and verb: 1 gives "1 app targets SDK 28 or
            // lower", and 3 gives "3 apps target SDK 28 or lower".
            String legacyLabel = legacyCount == 1 ? "1 app targets" : legacyCount + " apps target";
            getBinding().textLegacyCount.setText(legacyLabel.concat(" SDK 28 or lower"));
        }
        if (debuggableApps.isEmpty()) {
            getBinding().cardTrackerApps.setVisibility(8);
        } else {
            // The tracker card and its text show the debuggableApps count computed above.
            getBinding().cardTrackerApps.setVisibility(0);
            int debuggableCount = debuggableApps.size();
            String debuggableLabel = debuggableCount == 1 ? "1 app" : debuggableCount + " apps";
            getBinding().textTrackerCount.setText(debuggableLabel.concat(" can be debugged and memory dumped"));
        }
        if (abandonedApps.isEmpty()) {
            getBinding().cardAbandonedApps.setVisibility(8);
        } else {
            getBinding().cardAbandonedApps.setVisibility(0);
            int abandonedCount = abandonedApps.size();
            String abandonedLabel = abandonedCount == 1 ? "1 user app" : abandonedCount + " user apps";
            getBinding().textAbandonedCount.setText(abandonedLabel.concat(" not updated in over 2 years"));
        }
        if (recentApps.isEmpty()) {
            getBinding().cardRecentlyInstalled.setVisibility(8);
        } else {
            getBinding().cardRecentlyInstalled.setVisibility(0);
            int recentCount = recentApps.size();
            String recentLabel = recentCount == 1 ? "1 app" : recentCount + " apps";
            getBinding().textRecentlyInstalledCount.setText(recentLabel.concat(" installed in the last 30 days"));
        }
        if (highlyExposedApps.isEmpty()) {
            getBinding().cardHighlyExposed.setVisibility(8);
        } else {
            getBinding().cardHighlyExposed.setVisibility(0);
            int exposedCount = highlyExposedApps.size();
            String exposedLabel = exposedCount == 1 ? "1 app" : exposedCount + " apps";
            getBinding().textHighlyExposedCount.setText(exposedLabel.concat(" with 20+ exported components"));
        }
        getBinding().cardDangerousPermissions.setVisibility(8);
        if (permissionHeavyApps.isEmpty()) {
            getBinding().cardPermissionHeavy.setVisibility(8);
        } else {
            getBinding().cardPermissionHeavy.setVisibility(0);
            int heavyCount = permissionHeavyApps.size();
            String heavyLabel = heavyCount == 1 ? "1 user app" : heavyCount + " user apps";
            getBinding().textPermissionHeavyCount.setText(heavyLabel.concat(" requesting 40+ permissions"));
        }
        // Log the per-category counts and the total
        AppUtils.logDebug(new Object[]{legacyApps.size(), debuggableApps.size(), abandonedApps.size(), recentApps.size(), highlyExposedApps.size(), 0, permissionHeavyApps.size(), size});
    }

    /**
     * Hides the same seven cards as the empty-list branch of updateSummary, so no counts from an
     * earlier pass remain while a scan runs.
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

    /**
     * Switches between the overview and the filtered list, and enables the back callback only
     * while the list is shown.
     */
    public final void setResultsVisible(boolean visible) {
        if (visible) {
            getBinding().overviewContainer.setVisibility(8);
            getBinding().filteredContainer.setVisibility(0);
            getBinding().filterChipsContainer.setVisibility(0);
            setBackCallbackEnabled(true);
        } else {
            // Hiding the results also hides the empty-result message that applyFilters may have
            // made visible.
            getBinding().emptyFilterText.setVisibility(8);
            getBinding().overviewContainer.setVisibility(0);
            getBinding().filteredContainer.setVisibility(8);
            getBinding().filterChipsContainer.setVisibility(8);
            setBackCallbackEnabled(false);
        }
    }

    /**
     * Rebuilds every chip from activeFilters on each call, so the chips match the list in content
     * and order. Each chip's close action is given its own filter.
     */
    public final void renderFilterChips() {
        getBinding().chipGroup.removeAllViews();
        Iterator it = this.activeFilters.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            AppFilter appFilter = (AppFilter) next;
            // requireContext() throws if the fragment is no longer attached when the chips are
            // rebuilt.
            Chip chip = new Chip(requireContext(), null);
            chip.setText(appFilter.getLabel());
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(new ActionClickListener(9, this, appFilter));
            getBinding().chipGroup.addView(chip);
        }
    }

    /**
     * Recomputes the visible list from allApps in three stages: keep the apps that pass every
     * active filter, narrow by the search text, then sort. It then pushes the result to the
     * adapter, requests ads once, and updates the count chip and empty message.
     */
    public final void applyFilters() {
        ArrayList filters = this.activeFilters;
        ArrayList matched = new ArrayList();
        Iterator it = this.allApps.iterator();
        appLoop:
        while (it.hasNext()) {
            Object next = it.next();
            AppInfo appInfo = (AppInfo) next;
            // An app is kept only if every filter matches. The labelled continue moves to the next
            // app on the first filter that fails, and with no filters every app passes.
            if (!filters.isEmpty()) {
                int filterCount = filters.size();
                int index = 0;
                while (index < filterCount) {
                    Object filter = filters.get(index);
                    index++;
                    if (!((AppFilter) filter).matches(appInfo)) {
                        continue appLoop;
                    }
                }
            }
            matched.add(next);
        }
        List result = matched;
        // Case-insensitive substring match on name or package; for example, the query "mail" keeps
        // an app whose package is "com.example.Mailer".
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
            result = searched;
        }
        // The branch is chosen by the ordinal of sortOrder, so reordering the SortOrder constants
        // changes which comparator each order uses. The default branch throws before filteredApps
        // and the adapter are updated, so the previous list stays on screen.
        switch (this.sortOrder.ordinal()) {
            case 0:
                result = CollectionsKt.sortedWith(result, new SortComparator(15));
                break;
            case 1:
                result = CollectionsKt.sortedWith(result, new SortComparator(19));
                break;
            case 2:
                result = CollectionsKt.sortedWith(result, new SortComparator(18));
                break;
            case 3:
                result = CollectionsKt.sortedWith(result, new SortComparator(22));
                break;
            case 4:
                result = CollectionsKt.sortedWith(result, new SortComparator(16));
                break;
            case 5:
                result = CollectionsKt.sortedWith(result, new SortComparator(20));
                break;
            case 6:
                result = CollectionsKt.sortedWith(result, new SortComparator(17));
                break;
            case 7:
                result = CollectionsKt.sortedWith(result, new SortComparator(21));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.filteredApps = result;
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        // The adapter is refreshed by assigning apps and then calling rebuildItems, the same pair
        // that addFilter uses.
        appAdapter.apps = result;
        appAdapter.rebuildItems();
        // Ads are requested only once per fragment view
        if (!this.filteredApps.isEmpty() && !this.adsRequested) {
            int adCount = this.filteredApps.size();
            // adCount is capped at 100: for example, 250 results request 100 ads and 7 results
            // request 7. The flag is set before the request, so later calls do not request again
            // whatever this request's outcome.
            if (adCount > 0) {
                this.adsRequested = true;
                if (adCount > 100) {
                    adCount = 100;
                }
                NativeAdManager nativeAdManager = this.nativeAdManager;
                if (nativeAdManager == null) {
                    Intrinsics.throwUninitialized("nativeAdManager");
                    throw null;
                }
                nativeAdManager.loadAd(adCount, new FrameworkResultHandler(this, 1), new NoOpCallback(14));
            }
        }
        // Counts the apps that pass the filters alone, before any search, for the "N of M" form.
        // The check for a negative count throws if the int overflows.
        List list2 = this.allApps;
        int filterMatchCount;
        if (list2.isEmpty()) {
            filterMatchCount = 0;
        } else {
            Iterator it2 = list2.iterator();
            filterMatchCount = 0;
            countLoop:
            while (it2.hasNext()) {
                AppInfo appInfo = (AppInfo) it2.next();
                if (!filters.isEmpty()) {
                    int filterCount = filters.size();
                    int index = 0;
                    while (index < filterCount) {
                        Object filter = filters.get(index);
                        index++;
                        if (!((AppFilter) filter).matches(appInfo)) {
                            continue countLoop;
                        }
                    }
                }
                if (++filterMatchCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int shownCount = this.filteredApps.size();
        TextView appCountChip = getBinding().appCountChip;
        String countText;
        // The plain "N apps" form appears only with no search and the default sort. For example,
        // 12 apps pass the filters and a search leaves 3, giving "3 of 12 apps"; a non-default
        // sort with no search gives "12 of 12 apps".
        if (this.searchQuery.length() <= 0 && this.sortOrder == SortOrder.DEFAULT_ORDER) {
            countText = shownCount + " apps";
        } else {
            countText = shownCount + " of " + filterMatchCount + " apps";
        }
        appCountChip.setText(countText);
        // The chip is hidden when nothing is shown, so a zero count is never displayed.
        appCountChip.setVisibility(shownCount > 0 ? 0 : 8);
        getBinding().emptyFilterText.setVisibility(this.filteredApps.isEmpty() ? 0 : 8);
        // The empty message quotes the search text when there is one, and otherwise gives the
        // filter-only message. When results exist the text is left unchanged, but the view is
        // hidden.
        if (this.filteredApps.isEmpty() && this.searchQuery.length() > 0) {
            getBinding().emptyFilterText.setText("No apps found\n\nNo apps match \"" + this.searchQuery + '\"');
        } else if (this.filteredApps.isEmpty()) {
            getBinding().emptyFilterText.setText("No apps match the current filter");
        }
        AppUtils.logDebug(new Object[]{this.filteredApps.size()});
    }
}
