/*
 * Shows installed apps grouped by minimum SDK level as cards. After a card is tapped, it shows a
 * second list of the apps at that level, which can be searched and sorted. The view model's apps
 * LiveData fills allApps through AppsObserver kind 1, and showApps turns it into a header plus one
 * card per level. A card tap sets sdkFilter, adds a chip and calls applyFilters, which writes
 * shownApps and the count label; resetFilters undoes all filter state and redraws the cards.
 * binding and both adapters are usable only between onViewCreated and onDestroyView, and every
 * method here reads binding.
 */
package app.analyzer;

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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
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

import app.analyzer.adapter.AppListAdapter;
import app.analyzer.adapter.CardAdapter;
import app.analyzer.adapter.SdkCard;
import app.analyzer.adapter.SdkHeader;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import app.details.ObserverAdapter;
import app.filter.MinSdkFilter;
import app.filter.SdkInfo;
import app.filter.SortOrder;
import app.db.AppInfo;
import reflection.Intrinsics;
import app.scan.InsightsViewModel;
import app.db.ApiLevelNames;
import app.db.AppUtils;

public final class AppsFragment extends BackAnimFragment {
    /**
     * Cancelled in onDestroyView and in resetFilters; it is null until a search has been started.
     */
    public Job searchJob;
    /**
     * Null before onCreateView and after onDestroyView, and the methods here read it without a
     * check, so they must only run while the view exists.
     */
    public SdkListBinding binding;
    public CardAdapter sdkCardAdapter;
    public AppListAdapter filteredAdapter;
    /**
     * Null means no SDK level is chosen. AppsObserver uses this to pick between redrawing the
     * cards and refreshing the filtered list, and applyFilters yields an empty list while it is
     * null.
     */
    public MinSdkFilter sdkFilter;
    public final ViewModelLazy viewModel;
    /**
     * Latest list delivered by the view model; both the card grouping and the filtered list are
     * computed from it, and it is only replaced, never changed in place here.
     */
    public List allApps;
    /**
     * Result of the last applyFilters after filtering, searching and sorting; the count label and
     * the empty message read it.
     */
    public List shownApps;
    /**
     * Empty means no text matching; otherwise it is compared case-insensitively against name and
     * package name.
     */
    public String searchQuery;
    public SortOrder sortOrder;

    public AppsFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(InsightsViewModel.class);
        // Kinds 0, 1 and 2 make ViewModelSource return the store, the creation extras and the
        // factory. ViewModelLazy takes the factory before the extras, hence the argument order
        // below.
        ViewModelSource storeProducer = new ViewModelSource(this, 0);
        ViewModelSource extrasProducer = new ViewModelSource(this, 1);
        ViewModelSource factoryProducer = new ViewModelSource(this, 2);
        // The producers run on the first getValue, which happens in onViewCreated, so
        // requireActivity() must be available by then.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Both start empty so that a reset or the scanning check before the first apps emission
        // sees no apps rather than null.
        shownApps = allApps = EmptyList.INSTANCE;
        searchQuery = "";
        sortOrder = SortOrder.DEFAULT_ORDER;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every binding access below assumes the view exists. onDestroyView sets binding to null.
        FrameLayout root = (FrameLayout) (binding = SdkListBinding.inflate(inflater, container)).a;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stopped before binding is dropped so pending search work does not keep running after the
        // view is gone.
        Job job = searchJob;
        if (job != null) {
            job.cancel(null);
        }
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kind 2 handles taps on SDK cards; kind 3 below falls to AppsObserver's default branch,
        // which opens the details sheet for an app.
        AppsObserver sdkCardClick = new AppsObserver(this, 2);
        this.sdkCardAdapter = new CardAdapter(sdkCardClick);
        // binding.g is the card list. binding.f is the filtered app list, whose parent is the
        // results panel that setResultsVisible toggles.
        RecyclerView recyclerView = (RecyclerView) binding.g;
        // only checks that the fragment is still attached
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        CardAdapter cardAdapter = this.sdkCardAdapter;
        if (cardAdapter == null) {
            Intrinsics.throwUninitialized("sdkCardAdapter");
            throw null;
        }
        recyclerView.setAdapter(cardAdapter);
        recyclerView.setHasFixedSize(true);
        PackageManager packageManager = requireContext().getPackageManager();
        AppsObserver appClick = new AppsObserver(this, 3);
        this.filteredAdapter = new AppListAdapter(packageManager, appClick);
        RecyclerView recyclerView2 = (RecyclerView) binding.f;
        requireContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        AppListAdapter appListAdapter = this.filteredAdapter;
        if (appListAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        recyclerView2.setAdapter(appListAdapter);
        recyclerView2.setHasFixedSize(true);
        ((TextInputEditText) binding.h).addTextChangedListener(new SearchTextWatcher(3, this));
        ((MaterialButton) binding.i).setOnClickListener(new ClickHandler(this, 0));
        // Both adapters are assigned above before any observer is registered, because the
        // observers call showApps and applyFilters, which throw if an adapter is uninitialized.
        ViewModelLazy viewModel = this.viewModel;
        LiveData scanningLiveData = ((InsightsViewModel) viewModel.getValue()).scanning;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        AppsObserver scanningObserver = new AppsObserver(this, 0);
        // Observers are tied to the view lifecycle owner, so they stop before onDestroyView
        // clears binding.
        scanningLiveData.observe(viewLifecycleOwner, new ObserverAdapter(4, scanningObserver));
        LiveData appsLiveData = ((InsightsViewModel) viewModel.getValue()).apps;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        AppsObserver appsObserver = new AppsObserver(this, 1);
        appsLiveData.observe(viewLifecycleOwner2, new ObserverAdapter(4, appsObserver));
    }

    @Override
    public final void resetBackState() {
        resetFilters();
    }

    @Override
    public final HorizontalScrollView getScrollView() {
        return (HorizontalScrollView) binding.e;
    }

    @Override
    public final View getContentView() {
        // Returns the results panel around the filtered list, or null when that parent is not a
        // View.
        ViewParent parent = ((RecyclerView) binding.f).getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }

    @Override
    public final View getHiddenView() {
        return (RecyclerView) binding.g;
    }

    /**
     * An empty list shows the scanning message or the no-apps message instead of cards. Otherwise
     * apps are grouped by minSdk, the groups are reordered by level, and each level gets a card
     * with its app count and its share of all apps. A level-to-count map is logged at the end.
     */
    public final void showApps(List apps) {
        if (apps.isEmpty()) {
            // areEqual treats a null scanning value as not scanning, so the no-apps message
            // appears.
            if (Intrinsics.areEqual(((InsightsViewModel) viewModel.getValue()).scanning.getValue(), Boolean.TRUE)) {
                showScanning();
                return;
            }
            ((TextView) binding.d)
                    .setText("No apps installed\n\nInstall some apps to analyze their minimum SDK requirements");
            ((TextView) binding.d).setVisibility(0);
            ((RecyclerView) binding.g).setVisibility(8);
            return;
        }
        ((TextView) binding.d).setVisibility(8);
        ((RecyclerView) binding.g).setVisibility(0);
        // Each level's apps stay in input order; the TreeMap below only reorders the levels
        // themselves.
        LinkedHashMap appsBySdk = new LinkedHashMap<>();
        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            Object appInfo = iterator.next();
            Integer minSdk = ((AppInfo) appInfo).minSdk;
            Object group = appsBySdk.get(minSdk);
            if (group == null) {
                group = new ArrayList<>();
                appsBySdk.put(minSdk, group);
            }
            ((List) group).add(appInfo);
        }
        // highest SDK level first
        SortComparator descending = new SortComparator(5);
        TreeMap sortedSdkLevels = new TreeMap<>(descending);
        sortedSdkLevels.putAll(appsBySdk);
        // Never zero here because an empty list returned above, so the percentage below cannot
        // divide by zero.
        int size = apps.size();
        ArrayList cards = new ArrayList<>();
        cards.add(new SdkHeader("Minimum SDK levels",
                "The minimum SDK (minSdkVersion) declares the lowest Android API level the app can run on. This determines which Android versions can install the app, with older devices being excluded."));
        for (Map.Entry entry : (Set<Map.Entry>) sortedSdkLevels.entrySet()) {
            Integer key = (Integer) entry.getKey();
            List groupApps = (List) entry.getValue();
            int sdkLevel = key;
            String levelName = ApiLevelNames.nameOf(key);
            int appCount = groupApps.size();
            // Integer division truncates: 7 apps at one level out of 30 gives 700 / 30 = 23, so
            // the card shares can add up to less than 100.
            int percent = groupApps.size() * 100 / size;
            SdkInfo sdkInfo = new SdkInfo(sdkLevel, appCount, percent, levelName);
            cards.add(new SdkCard(sdkInfo));
        }
        ListAdapter cardAdapter = this.sdkCardAdapter;
        if (cardAdapter == null) {
            Intrinsics.throwUninitialized("sdkCardAdapter");
            throw null;
        }
        cardAdapter.submitList(cards);
        // mapCapacity sizes the map for the number of levels so filling it does not rehash.
        int iMapCapacity = MapsKt.mapCapacity(sortedSdkLevels.size());
        Map countsBySdk = new LinkedHashMap<>(iMapCapacity);
        for (Map.Entry entry2 : (Set<Map.Entry>) sortedSdkLevels.entrySet()) {
            countsBySdk.put(entry2.getKey(), ((List) entry2.getValue()).size());
        }
        Object[] logArgs = {countsBySdk};
        AppUtils.logDebug(logArgs);
    }

    /**
     * Returns to the card view by clearing the filtered list, the search, the sort and the SDK
     * filter, hiding the results panel and redrawing the cards from allApps. The filtered adapter
     * is emptied first so the hidden list holds no old results when it is next shown.
     */
    public final void resetFilters() {
        ((TextView) binding.d).setVisibility(8);
        ListAdapter appListAdapter = this.filteredAdapter;
        if (appListAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        appListAdapter.submitList(EmptyList.INSTANCE);
        Job job = searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchQuery = "";
        Editable text = ((TextInputEditText) binding.h).getText();
        if (text != null) {
            text.clear();
        }
        this.sortOrder = SortOrder.DEFAULT_ORDER;
        // With the filter cleared, later apps emissions go to showApps instead of applyFilters.
        this.sdkFilter = null;
        // This also disables the back callback.
        setResultsVisible(false);
        showApps(this.allApps);
    }

    /**
     * binding.d is one message view shared by the scanning, no-apps and no-results texts; showing
     * it hides the card list.
     */
    public final void showScanning() {
        ((TextView) binding.d).setText("Scanning installed apps...");
        ((TextView) binding.d).setVisibility(0);
        ((RecyclerView) binding.g).setVisibility(8);
    }

    /**
     * The back callback is enabled exactly while the results panel is visible. Hiding the panel
     * also hides the message view.
     */
    public final void setResultsVisible(boolean visible) {
        ViewParent parent = ((RecyclerView) binding.f).getParent();
        View view = (View) parent;
        if (visible) {
            view.setVisibility(0);
            setBackCallbackEnabled(true);
            return;
        }
        ((TextView) binding.d).setVisibility(8);
        view.setVisibility(8);
        setBackCallbackEnabled(false);
    }

    /**
     * Recomputes the filtered list in three passes: keep the allApps entries the SDK filter
     * matches, keep those whose name or package contains the query, then sort by sortOrder. It
     * then stores and submits shownApps and updates the count label and message. Example: if the
     * filter matches 40 apps and "mail" matches 3 of them, the label reads "3 of 40 apps".
     */
    public final void applyFilters() {
        MinSdkFilter minSdkFilter = this.sdkFilter;
        Iterable filteredApps;
        if (minSdkFilter != null) {
            Iterable iterable = this.allApps;
            ArrayList sdkMatches = new ArrayList<>();
            filteredApps = sdkMatches;
            for (Object app : iterable) {
                if (minSdkFilter.matches((AppInfo) app)) {
                    sdkMatches.add(app);
                }
            }
        } else {
            // With no level chosen there are no candidates.
            filteredApps = EmptyList.INSTANCE;
        }
        // An empty query skips this pass and keeps the SDK matches as they are.
        if (this.searchQuery.length() > 0) {
            ArrayList searchMatches = new ArrayList<>();
            for (Object app : filteredApps) {
                AppInfo appInfo = (AppInfo) app;
                if (!StringsKt.contains(appInfo.name, this.searchQuery, true)
                        && !StringsKt.contains(appInfo.packageName, this.searchQuery, true)) {
                    continue;
                }
                searchMatches.add(app);
            }
            filteredApps = searchMatches;
        }
        // Even ordinals sort ascending and odd ordinals sort descending: 0/1 by name, 2/3 by
        // size, 4/5 by install time, 6/7 by update time, as SortOrder lists them. A new SortOrder
        // constant would throw NoWhenBranchMatchedException.
        int ordinal = this.sortOrder.ordinal();
        List sortedApps;
        switch (ordinal) {
            case 0:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(6));
                break;
            case 1:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(10));
                break;
            case 2:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(9));
                break;
            case 3:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(13));
                break;
            case 4:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(7));
                break;
            case 5:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(11));
                break;
            case 6:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(8));
                break;
            case 7:
                sortedApps = CollectionsKt.sortedWith(filteredApps, new SortComparator(12));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.shownApps = sortedApps;
        ListAdapter appListAdapter = this.filteredAdapter;
        if (appListAdapter == null) {
            Intrinsics.throwUninitialized("filteredAdapter");
            throw null;
        }
        appListAdapter.submitList(sortedApps);
        // total counts the allApps entries the SDK filter matches and ignores the search, so it is
        // the Y in "X of Y apps".
        MinSdkFilter minSdkFilter2 = this.sdkFilter;
        int total;
        if (minSdkFilter2 != null) {
            List all = this.allApps;
            if (all == null || !all.isEmpty()) {
                Iterator iterator = all.iterator();
                total = 0;
                while (iterator.hasNext()) {
                    // Overflow check from Kotlin's count: it throws once the count passes
                    // Int.MAX_VALUE.
                    if (minSdkFilter2.matches((AppInfo) iterator.next()) && ++total < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                total = 0;
            }
        } else {
            total = 0;
        }
        int filtered = this.shownApps.size();
        TextView textView = (TextView) binding.b;
        // With no query and the default sort the label reads, for example, "40 apps". A
        // non-default sort alone switches to the other form, such as "40 of 40 apps".
        if (this.searchQuery.length() <= 0 && this.sortOrder == SortOrder.DEFAULT_ORDER) {
            textView.setText(filtered + " apps");
        } else {
            textView.setText(filtered + " of " + total + " apps");
        }
        // The label is hidden when nothing is shown, and the message view takes its place.
        textView.setVisibility(filtered > 0 ? 0 : 8);
        ((TextView) binding.d).setVisibility(this.shownApps.isEmpty() ? 0 : 8);
        // Only a non-empty query replaces the message text; otherwise the view keeps the text it
        // already had.
        if (this.shownApps.isEmpty() && this.searchQuery.length() > 0) {
            ((TextView) binding.d).setText("No apps found\n\nNo apps match \"" + this.searchQuery + "\"");
        }
        Object[] logArgs = {this.shownApps.size()};
        AppUtils.logDebug(logArgs);
    }
}
