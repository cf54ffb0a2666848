/*
 * Shows installed apps as a summary of target SDK levels and, after a level is chosen, as a
 * searchable, sortable list of the matching apps. The activity-scoped InsightsViewModel feeds the
 * scan state and the app list through observers set up in onViewCreated, and TalleTroCallback
 * instances route those updates, card taps, app taps and loaded ads back into this fragment. Two
 * modes share the screen: with activeFilter null, showApps rebuilds the summary, and with a filter
 * set, applyFilters rebuilds the app list, count line and empty-state text. resetFilters returns
 * to the summary, and resetBackState, the BackAnimFragment hook, calls it too. Native ads are
 * requested at most once per view and cleared in onDestroyView.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SdkListBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.db.ApiLevelNames;
import app.db.AppUtils;
import app.details.ObserverAdapter;
import app.filter.SdkInfo;
import app.filter.SortOrder;
import app.filter.TargetSdkFilter;
import app.scan.InsightsViewModel;
import app.analyzer.adapter.AppAdapter;
import app.analyzer.adapter.CardAdapter;
import app.analyzer.adapter.SdkCard;
import app.analyzer.adapter.SdkHeader;
import app.analyzer.NoOpCallback;
import app.analyzer.AppClickHandler;
import app.db.AppInfo;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import nativead.NativeAdManager;
import logging.LogSettings;

public final class TalleTroFragment extends BackAnimFragment {
    /**
     * Target SDK level currently chosen; null means the summary is shown, and applyFilters then
     * yields no apps because the list is built only from apps matching this filter.
     */
    public TargetSdkFilter activeFilter;
    /**
     * Set once ads are requested so applyFilters loads them at most once per view; onDestroyView
     * clears it so the next view can request again.
     */
    public boolean adsRequested;
    /**
     * Valid only between onCreateView and onDestroyView; afterwards the getClass checks on it
     * throw.
     */
    public SdkListBinding binding;
    /**
     * Adapter of the filtered app list, created in onViewCreated; each method that uses it throws
     * if it is still unset.
     */
    public AppAdapter filteredAdapter;
    /**
     * Cancelled in resetFilters and onDestroyView when non-null.
     */
    public Job scanJob;
    /**
     * Adapter of the SDK level cards, filled by showApps.
     */
    public CardAdapter sdkCardAdapter;
    /**
     * ViewModelLazy takes the store, factory and extras producers in that order, hence selectors
     * 0, 2, 1. All three come from the activity, so the view model is scoped to the activity
     * rather than to this fragment.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InsightsViewModel.class), new OwnerLambda(this, 0), new OwnerLambda(this, 2), new OwnerLambda(this, 1));
    /**
     * Latest app list from the view model; it is kept in list mode too, so filters can be
     * reapplied and resetFilters can redraw the summary.
     */
    public List allApps = EmptyList.INSTANCE;
    /**
     * Result of the last applyFilters after filter, search and sort; it drives the count line, the
     * empty-state text and the number of ad slots.
     */
    public List filteredApps = EmptyList.INSTANCE;
    /**
     * Empty means no search; applyFilters matches it case-insensitively against name and package
     * name.
     */
    public String searchQuery = "";
    /**
     * Changed through the sort dialog; any value other than DEFAULT_ORDER switches the count line
     * to its "of" form.
     */
    public SortOrder sortOrder = SortOrder.DEFAULT_ORDER;
    /**
     * Created in onViewCreated and used by applyFilters and onDestroyView, which throw if it is
     * still unset.
     */
    public NativeAdManager nativeAdManager;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Keeps the binding for the view's lifetime; its root is returned as the fragment's view.
        SdkListBinding inflatedBinding = SdkListBinding.inflate(inflater, container);
        this.binding = inflatedBinding;
        FrameLayout root = (FrameLayout) inflatedBinding.a;
        root.getClass();
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Pending work is cancelled, and loaded ads are cleared from both the adapter and the
        // manager before the binding is released.
        Job job = this.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        AppAdapter appAdapter = this.filteredAdapter;
        // Throws if onViewCreated never ran, since the adapter is created there.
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
        // Lets applyFilters request ads again once a new view exists.
        this.adsRequested = false;
        // Released last because the steps above do not use it; any later binding access throws.
        this.binding = null;
    }

    @Override // BackAnimFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Tapping an SDK card goes to TalleTroCallback selector 2, which opens the filtered list
        // for that level.
        this.sdkCardAdapter = new CardAdapter(new TalleTroCallback(this, 2));
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        RecyclerView recyclerView = (RecyclerView) scanBinding.g;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        CardAdapter cardAdapter = this.sdkCardAdapter;
        if (cardAdapter == null) {
            Intrinsics.throwUninitialized("sdkCardAdapter");
            throw null;
        }
        recyclerView.setAdapter(cardAdapter);
        // Declared fixed-size because adapter changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        Ref.BooleanRef settingsFlag = new Ref.BooleanRef();
        // The package manager is handed to AppAdapter; app taps are routed to TalleTroCallback
        // selector 3, which opens the details sheet.
        PackageManager packageManager = requireContext().getPackageManager();
        packageManager.getClass();
        // The same flag instance goes to the ad-inserted handler and to the list's scroll
        // listener.
        this.filteredAdapter = new AppAdapter(packageManager, new TalleTroCallback(this, 3), new AppClickHandler(5, settingsFlag, this));
        SdkListBinding scanBinding3 = this.binding;
        scanBinding3.getClass();
        RecyclerView recyclerView2 = (RecyclerView) scanBinding3.f;
        requireContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        recyclerView2.setAdapter(appAdapter);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.addOnScrollListener(new ScrollStateListener(settingsFlag, 2));
        SdkListBinding scanBinding4 = this.binding;
        scanBinding4.getClass();
        ((TextInputEditText) scanBinding4.h).addTextChangedListener(new SearchTextWatcher(4, this));
        // Search field edits go to SearchTextWatcher, and the sort button opens the sort dialog
        // through SortClickListener selector 0.
        SdkListBinding scanBinding5 = this.binding;
        scanBinding5.getClass();
        ((MaterialButton) scanBinding5.i).setOnClickListener(new SortClickListener(this, 0));
        // Created before the observers are registered, because their callbacks can reach
        // applyFilters, which loads ads through it.
        NativeAdManager nativeAdManager = new NativeAdManager(requireContext());
        this.nativeAdManager = nativeAdManager;
        ((InsightsViewModel) this.viewModel.getValue()).scanning.observe(getViewLifecycleOwner(), new ObserverAdapter(5, new TalleTroCallback(this, 0)));
        // The scanning flag goes to selector 0 and the app list to selector 1; both observers are
        // tied to the view lifecycle, so they stop with the view.
        ViewModelLazy viewModelLazy = this.viewModel;
        Object value = viewModelLazy.getValue();
        ((InsightsViewModel) value).apps.observe(getViewLifecycleOwner(), new ObserverAdapter(5, new TalleTroCallback(this, 1)));
    }

    @Override // BackAnimFragment
    public final void resetBackState() {
        // Returns from the filtered list to the SDK summary.
        resetFilters();
    }

    @Override // BackAnimFragment
    public final HorizontalScrollView getScrollView() {
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) scanBinding.e;
        return horizontalScrollView;
    }

    @Override // BackAnimFragment
    public final View getContentView() {
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        // The filtered list's parent is the container that setListVisible shows and hides; null if
        // that parent is not a View.
        ViewParent parent = ((RecyclerView) scanBinding.f).getParent();
        return parent instanceof View ? (View) parent : null;
    }

    @Override // BackAnimFragment
    public final View getHiddenView() {
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        RecyclerView recyclerView = (RecyclerView) scanBinding.g;
        return recyclerView;
    }

    /**
     * Rebuilds the summary of target SDK levels from apps. For an empty list it shows either the
     * scanning message or the no-apps message, depending on the view model's scanning flag.
     */
    public final void showApps(List apps) {
        if (!apps.isEmpty()) {
            // Hides the empty-state text and shows the summary list.
            SdkListBinding scanBinding = this.binding;
            scanBinding.getClass();
            ((TextView) scanBinding.d).setVisibility(8);
            SdkListBinding scanBinding2 = this.binding;
            scanBinding2.getClass();
            ((RecyclerView) scanBinding2.g).setVisibility(0);
            // Group apps by target SDK level
            Iterable<AppInfo> iterable = apps;
            // LinkedHashMap keeps first-seen order, but the TreeMap below re-sorts the groups, so
            // only its comparator decides the card order.
            LinkedHashMap appsBySdk = new LinkedHashMap();
            for (AppInfo appInfo : iterable) {
                Object group = appsBySdk.get(appInfo.targetSdk);
                if (group == null) {
                    group = new ArrayList();
                    appsBySdk.put(appInfo.targetSdk, group);
                }
                ((List) group).add(appInfo);
            }
            SortComparator sortComparator = new SortComparator(14);
            // Keys are the boxed target SDK levels; the comparator must rank distinct levels as
            // different, or putAll keeps only one of their lists.
            TreeMap sortedGroups = new TreeMap(sortComparator);
            sortedGroups.putAll(appsBySdk);
            // Never zero here because apps is non-empty, so the percent division below cannot
            // divide by zero.
            int size = apps.size();
            ArrayList cards = new ArrayList();
            // A header card comes first, then one card per level in TreeMap order.
            cards.add(new SdkHeader("Target SDK levels", "The target SDK (targetSdkVersion) declares which Android API level the app was designed and tested for. Apps targeting newer SDKs get access to new features and security improvements."));
            for (Map.Entry entry : (Set<Map.Entry>) sortedGroups.entrySet()) {
                int sdkLevel = ((Number) entry.getKey()).intValue();
                List groupApps = (List) entry.getValue();
                int intValue2 = ((Number) entry.getKey()).intValue();
                String levelName = ApiLevelNames.nameOf(intValue2);
                int appCount = groupApps.size();
                // Integer percentage, truncated: 3 of 7 apps gives 300 / 7 = 42, so the card
                // percentages can sum to less than 100.
                int percent = (groupApps.size() * 100) / size;
                SdkInfo sdkInfo = new SdkInfo(sdkLevel, appCount, percent, levelName);
                cards.add(new SdkCard(sdkInfo));
            }
            CardAdapter cardAdapter = this.sdkCardAdapter;
            if (cardAdapter == null) {
                Intrinsics.throwUninitialized("sdkCardAdapter");
                throw null;
            }
            // Replaces the whole card list in one submission.
            cardAdapter.submitList(cards);
            AppUtils appUtils = LogSettings.logger;
            // Logs a map of level to app count in TreeMap order, with capacity sized to the number
            // of groups.
            LinkedHashMap countsBySdk = new LinkedHashMap(MapsKt.mapCapacity(sortedGroups.size()));
            Iterator it = sortedGroups.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it.next();
                countsBySdk.put(entry2.getKey(), Integer.valueOf(((List) entry2.getValue()).size()));
            }
            Object[] logArgs = {countsBySdk};
            appUtils.getClass();
            AppUtils.logDebug(logArgs);
            return;
        }
        // Empty list while a scan runs shows the scanning message; a null or false scanning value
        // falls through to the no-apps message.
        if (Intrinsics.areEqual(((InsightsViewModel) this.viewModel.getValue()).scanning.getValue(), Boolean.TRUE)) {
            showScanning();
            return;
        }
        // Shows the no-apps text in place of the summary list.
        SdkListBinding scanBinding3 = this.binding;
        scanBinding3.getClass();
        ((TextView) scanBinding3.d).setText("No apps installed\n\nInstall some apps to analyze their SDK versions");
        SdkListBinding scanBinding4 = this.binding;
        scanBinding4.getClass();
        TextView textView = (TextView) scanBinding4.d;
        textView.setVisibility(0);
        SdkListBinding scanBinding5 = this.binding;
        scanBinding5.getClass();
        RecyclerView recyclerView = (RecyclerView) scanBinding5.g;
        recyclerView.setVisibility(8);
    }

    /**
     * Leaves the filtered list and returns to the SDK summary. It empties the app list, cancels
     * the job, clears search and sort, drops the filter, hides the list container and redraws the
     * summary from allApps.
     */
    public final void resetFilters() {
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        ((TextView) scanBinding.d).setVisibility(8);
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        // Emptied first so the hidden list holds no rows from the last level.
        appAdapter.apps = EmptyList.INSTANCE;
        appAdapter.rebuildItems();
        Job job = this.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchQuery = "";
        SdkListBinding scanBinding2 = this.binding;
        scanBinding2.getClass();
        // The stored query is reset directly; getText can return null, so the field is cleared
        // only when it has an Editable.
        Editable text = ((TextInputEditText) scanBinding2.h).getText();
        if (text != null) {
            text.clear();
        }
        // Restoring DEFAULT_ORDER also makes the next count line use its plain form.
        this.sortOrder = SortOrder.DEFAULT_ORDER;
        this.activeFilter = null;
        // Hiding the list also hides the empty-state text and disables the back callback before
        // showApps redraws the summary.
        setListVisible(false);
        showApps(this.allApps);
    }

    /**
     * Puts the scanning message in the empty-state text and hides the summary list; the filtered
     * list container is left as it is.
     */
    public final void showScanning() {
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        ((TextView) scanBinding.d).setText("Scanning installed apps...");
        SdkListBinding scanBinding2 = this.binding;
        scanBinding2.getClass();
        TextView textView = (TextView) scanBinding2.d;
        textView.setVisibility(0);
        SdkListBinding scanBinding3 = this.binding;
        scanBinding3.getClass();
        RecyclerView recyclerView = (RecyclerView) scanBinding3.g;
        recyclerView.setVisibility(8);
    }

    /**
     * Shows or hides the container around the filtered app list, and enables the back callback
     * only while that container is shown.
     */
    public final void setListVisible(boolean visible) {
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        ViewParent parent = ((RecyclerView) scanBinding.f).getParent();
        // Throws if the list has no parent.
        parent.getClass();
        View view = (View) parent;
        if (visible) {
            view.setVisibility(0);
            setBackCallbackEnabled(true);
            return;
        }
        // Hiding also hides the empty-state text so it does not stay over the summary.
        SdkListBinding scanBinding2 = this.binding;
        scanBinding2.getClass();
        ((TextView) scanBinding2.d).setVisibility(8);
        view.setVisibility(8);
        setBackCallbackEnabled(false);
    }

    /**
     * Rebuilds the filtered list in three steps: keep apps matching activeFilter, narrow them by
     * searchQuery, then sort by sortOrder. The result goes to filteredApps and the adapter, and
     * the ad request, count line and empty-state text are then updated from it.
     */
    public final void applyFilters() {
        List candidates;
        List sortedApps;
        TargetSdkFilter targetSdkFilter = this.activeFilter;
        if (targetSdkFilter != null) {
            Iterable iterable = this.allApps;
            ArrayList sdkMatches = new ArrayList();
            for (Object app : iterable) {
                if (targetSdkFilter.matches((AppInfo) app)) {
                    sdkMatches.add(app);
                }
            }
            candidates = sdkMatches;
        } else {
            // No filter means no candidates, so search and sort then run on an empty list.
            candidates = EmptyList.INSTANCE;
        }
        if (this.searchQuery.length() > 0) {
            ArrayList searchMatches = new ArrayList();
            for (Object app : candidates) {
                AppInfo appInfo = (AppInfo) app;
                // Case-insensitive substring match on either field: the query "map" keeps an app
                // named "Maps" and one whose package name contains "mapper".
                if (!StringsKt.contains(appInfo.name, this.searchQuery, true) && !StringsKt.contains(appInfo.packageName, this.searchQuery, true)) {
                    continue;
                }
                searchMatches.add(app);
            }
            candidates = searchMatches;
        }
        // Comparators are picked by ordinal, so reordering SortOrder changes which comparator each
        // entry uses; any ordinal past 7 throws before the adapter is updated.
        switch (this.sortOrder.ordinal()) {
            case 0:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(15));
                break;
            case 1:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(19));
                break;
            case 2:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(18));
                break;
            case 3:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(22));
                break;
            case 4:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(16));
                break;
            case 5:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(20));
                break;
            case 6:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(17));
                break;
            case 7:
                sortedApps = CollectionsKt.sortedWith(candidates, new SortComparator(21));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Stored before the adapter update because the ad, count and empty-state steps below read
        // it.
        this.filteredApps = sortedApps;
        AppAdapter appAdapter = this.filteredAdapter;
        if (appAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        appAdapter.apps = sortedApps;
        appAdapter.rebuildItems();
        // Ads are requested once per view, one slot per shown app up to the cap: 12 shown apps
        // request 12 slots and 400 request 100.
        if (!this.filteredApps.isEmpty() && !this.adsRequested && !this.adsRequested) {
            int adCount = this.filteredApps.size();
            if (adCount > 0) {
                this.adsRequested = true;
                // At most 100 ad slots are requested
                if (adCount > 100) {
                    adCount = 100;
                }
                NativeAdManager nativeAdManager = this.nativeAdManager;
                if (nativeAdManager == null) {
                    Intrinsics.throwUninitialized("nativeAdManager");
                    throw null;
                }
                // Each loaded ad goes to TalleTroCallback selector 4, which inserts it into the
                // adapter.
                nativeAdManager.loadAd(adCount, new TalleTroCallback(this, 4), new NoOpCallback(15));
            }
        }
        // Counts every app matching the filter, ignoring the search, to give the total in the
        // count line; it stays 0 with no filter.
        TargetSdkFilter targetSdkFilter2 = this.activeFilter;
        int filterMatchCount = 0;
        if (targetSdkFilter2 != null) {
            List iterable2 = this.allApps;
            // An empty allApps skips the loop; inside it, a counter that wraps negative throws.
            if (iterable2 == null || !iterable2.isEmpty()) {
                int matchCount = 0;
                for (Object app : iterable2) {
                    if (targetSdkFilter2.matches((AppInfo) app)) {
                        matchCount++;
                        if (matchCount < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                }
                filterMatchCount = matchCount;
            } else {
                filterMatchCount = 0;
            }
        }
        int shownCount = this.filteredApps.size();
        SdkListBinding scanBinding = this.binding;
        scanBinding.getClass();
        TextView textView = (TextView) scanBinding.b;
        String countText;
        // Plain form only with no search and the default sort: 12 shown apps read "12 apps", and a
        // query keeping 3 of 12 level matches reads "3 of 12 apps". Any other sort order also
        // gives the second form, even when nothing is excluded.
        if (this.searchQuery.length() <= 0 && this.sortOrder == SortOrder.DEFAULT_ORDER) {
            countText = shownCount + " apps";
        } else {
            countText = shownCount + " of " + filterMatchCount + " apps";
        }
        textView.setText(countText);
        // The count line is hidden when no app is shown.
        textView.setVisibility(shownCount > 0 ? 0 : 8);
        // The empty-state text shows whenever the list is empty, but its message is set only for a
        // search; otherwise it keeps the text it last had.
        SdkListBinding scanBinding2 = this.binding;
        scanBinding2.getClass();
        ((TextView) scanBinding2.d).setVisibility(this.filteredApps.isEmpty() ? 0 : 8);
        if (this.filteredApps.isEmpty() && this.searchQuery.length() > 0) {
            SdkListBinding scanBinding3 = this.binding;
            scanBinding3.getClass();
            ((TextView) scanBinding3.d).setText("No apps found\n\nNo apps match \"" + this.searchQuery + '\"');
        }
        // Logs the number of apps shown.
        AppUtils appUtils = LogSettings.logger;
        Object[] logArgs = {Integer.valueOf(this.filteredApps.size())};
        appUtils.getClass();
        AppUtils.logDebug(logArgs);
    }
}
