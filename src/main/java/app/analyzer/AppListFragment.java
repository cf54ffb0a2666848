/*
 * Lists the apps delivered by the activity-scoped InsightsViewModel, narrowed by a search query
 * and ordered by a SortOrder, with a count label and a StateView around the RecyclerView.
 * onCreateView keeps the inflated views in a MergedBinding. onViewCreated then builds the adapter
 * and ad manager, attaches listeners to the search field, sort button, retry action and list
 * scrolling, and registers the viewState and apps observers last. Each apps delivery lands in
 * allApps and passes through applyFilterAndSort, which rebuilds visibleApps, feeds the adapter and
 * updates the count and state. onDestroyView releases the search job, the ads and the binding.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import ui.binding.MergedBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analyzer.adapter.AppAdapter;
import app.details.ObserverAdapter;
import app.filter.SortOrder;
import app.db.AppInfo;
import app.scan.InsightsViewModel;
import app.state.ContentState;
import app.state.EmptyState;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvivik.android.appanalyzer.ui.view.StateView;
import com.dalvivik.android.developertools.R;
import app.analyzer.AppClickHandler;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import nativead.NativeAdManager;

import java.util.ArrayList;
import java.util.List;

public final class AppListFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. AppListCallback and applyFilterAndSort
     * check it for null before touching any view.
     */
    public MergedBinding binding;
    /**
     * Created in onViewCreated. The methods that need it call throwUninitialized while it is still
     * null.
     */
    public AppAdapter appListAdapter;
    /**
     * Created in onViewCreated before the observers are registered, and destroyed in
     * onDestroyView.
     */
    public NativeAdManager nativeAdManager;
    /**
     * Resolved lazily against the hosting activity's ViewModelStore, so the first getValue in
     * onViewCreated creates or reuses the activity-level instance rather than one owned by this
     * fragment.
     */
    public final ViewModelLazy viewModel;
    /**
     * Holds the last list from the apps observer, unfiltered, so a new query or sort order can be
     * applied again without reloading.
     */
    public List allApps;
    /**
     * Holds the filtered and sorted subset last passed to the adapter.
     */
    public List visibleApps;
    public String searchQuery;
    public SortOrder sortOrder;
    public Job searchJob;
    /**
     * Guards the one-time ad request in AppListCallback mode 2. It is reset in onDestroyView so
     * that a new view requests ads again.
     */
    public boolean adsRequested;

    public AppListFragment() {
        // The producers supply the activity's ViewModelStore (mode 0), its default factory (mode
        // 2) and its default creation extras (mode 1), in the order ViewModelLazy takes store,
        // factory and extras.
        ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InsightsViewModel.class), new ViewModelStoreSupplier(this, 0), new ViewModelStoreSupplier(this, 2), new ViewModelStoreSupplier(this, 1));
        this.viewModel = viewModelLazy;
        // Both lists stay empty until the apps observer delivers a list.
        this.allApps = EmptyList.INSTANCE;
        this.visibleApps = EmptyList.INSTANCE;
        // An empty query turns filtering off in applyFilterAndSort.
        this.searchQuery = "";
        SortOrder.SORT_ORDER_KEY.getClass();
        // The default order also selects the short "N apps" form of the count label.
        this.sortOrder = SortOrder.DEFAULT_ORDER;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The layout is inflated without attaching to container, because the fragment manager adds
        // the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_app_list, container, false);
        // The views are looked up in a fixed order, and the first absent one stops the chain.
        int missingViewId = R.id.appCountChip;
        TextView appCountChip = (TextView) ViewBindings.findChildViewById(rootView, R.id.appCountChip);
        if (appCountChip != null) {
            missingViewId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                missingViewId = R.id.searchEditText;
                TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.searchEditText);
                if (searchEditText != null) {
                    missingViewId = R.id.searchInputLayout;
                    // The search input layout must exist, but it is not kept in the binding.
                    if (((TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.searchInputLayout)) != null) {
                        missingViewId = R.id.sortButton;
                        MaterialButton sortButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.sortButton);
                        if (sortButton != null) {
                            missingViewId = R.id.stateView;
                            StateView stateView = (StateView) ViewBindings.findChildViewById(rootView, R.id.stateView);
                            if (stateView != null) {
                                // The layout's root must be a LinearLayout for this cast to
                                // succeed.
                                LinearLayout linearLayout = (LinearLayout) rootView;
                                this.binding = new MergedBinding(linearLayout, appCountChip, recyclerView, searchEditText, sortButton, stateView);
                                linearLayout.getClass();
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // missingViewId holds the id that was being checked when lookup stopped, so the message names the
        // first missing view.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId)));
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        Job job = this.searchJob;
        // A search job that is still running is cancelled so that it stops with the view.
        if (job != null) {
            job.cancel(null);
        }
        AppAdapter appAdapter = this.appListAdapter;
        if (appAdapter != null) {
            appAdapter.clearAds();
            NativeAdManager nativeAdManager = this.nativeAdManager;
            if (nativeAdManager != null) {
                nativeAdManager.destroy();
                // These two resets happen only when both the adapter and the ad manager exist.
                // Clearing adsRequested lets the next view request ads again. Clearing binding
                // makes AppListCallback and applyFilterAndSort skip view updates until
                // onCreateView binds again.
                this.adsRequested = false;
                this.binding = null;
                return;
            }
            // This throws if onDestroyView runs before onViewCreated has created the adapter and
            // the ad manager.
            Intrinsics.throwUninitialized("nativeAdManager");
            throw null;
        }
        Intrinsics.throwUninitialized("appListAdapter");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // The adapter's AppClickHandler and the scroll listener below share this flag, and the
        // listener sets it once the user drags the list.
        Ref.BooleanRef userScrolled = new Ref.BooleanRef();
        PackageManager packageManager = requireContext().getPackageManager();
        packageManager.getClass();
        // AppListCallback mode 0, the first callback, opens the details sheet for an AppInfo.
        this.appListAdapter = new AppAdapter(packageManager, new AppListCallback(this, 0), new AppClickHandler(3, userScrolled, this));
        MergedBinding binding = this.binding;
        // getClass serves as a null check here, so onViewCreated fails at once if onCreateView did
        // not build the binding.
        binding.getClass();
        RecyclerView recyclerView = (RecyclerView) binding.y;
        recyclerView.setLayoutManager(linearLayoutManager);
        AppAdapter appAdapter = this.appListAdapter;
        if (appAdapter != null) {
            recyclerView.setAdapter(appAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(new ScrollStateListener(userScrolled, 0));
            MergedBinding binding2 = this.binding;
            binding2.getClass();
            StateView stateView = (StateView) binding2.B;
            MergedBinding binding3 = this.binding;
            binding3.getClass();
            // The RecyclerView becomes the StateView's content view before either observer can set
            // a state on it.
            stateView.setContentView((RecyclerView) binding3.y);
            MergedBinding binding4 = this.binding;
            binding4.getClass();
            ((StateView) binding4.B).setOnRetryClickListener(new callbacks.ScreenCallback(13, this));
            MergedBinding binding5 = this.binding;
            binding5.getClass();
            ((TextInputEditText) binding5.z).addTextChangedListener(new SearchTextWatcher(0, this));
            MergedBinding binding6 = this.binding;
            binding6.getClass();
            ((MaterialButton) binding6.A).setOnClickListener(new clicks.ScreenClickListener(8, this));
            Context context = requireContext();
            // The ad manager must exist before the apps observer is registered, because that
            // observer's ad request reads it.
            NativeAdManager nativeAdManager = new NativeAdManager(context);
            this.nativeAdManager = nativeAdManager;
            ViewModelLazy viewModel = this.viewModel;
            MutableLiveData stateData = ((InsightsViewModel) viewModel.getValue()).viewState;
            LifecycleOwner owner = getViewLifecycleOwner();
            AppListCallback appListCallback = new AppListCallback(this, 1);
            // Both observers use the view lifecycle owner, so LiveData stops delivering to them
            // when the view is destroyed. viewState values go to AppListCallback mode 1 and app
            // lists to mode 2.
            stateData.observe(owner, new ObserverAdapter(1, appListCallback));
            androidx.lifecycle.LiveData appsData = ((InsightsViewModel) viewModel.getValue()).apps;
            LifecycleOwner owner2 = getViewLifecycleOwner();
            AppListCallback appListCallback2 = new AppListCallback(this, 2);
            appsData.observe(owner2, new ObserverAdapter(1, appListCallback2));
            return;
        }
        Intrinsics.throwUninitialized("appListAdapter");
        throw null;
    }

    /**
     * Rebuilds visibleApps from allApps and pushes it to the adapter. For example, take allApps of
     * 3 apps where only "Camera" contains "cam". The query "cam" keeps 1 app and the label reads
     * "1 of 3 apps". With an empty query and the default order the label reads "3 apps", and with
     * any other order it reads "3 of 3 apps". Calling this before onViewCreated has created the
     * adapter throws through throwUninitialized.
     */
    public final void applyFilterAndSort() {
        boolean matchesQuery;
        List apps = this.allApps;
        boolean hasQuery = this.searchQuery.length() > 0;
        String countText = "";
        if (hasQuery) {
            ArrayList queryMatches = new ArrayList();
            for (Object app : apps) {
                AppInfo appInfo = (AppInfo) app;
                // An app is kept when either its name or its package name contains the query,
                // ignoring case.
                if (!StringsKt.contains(appInfo.name, this.searchQuery, true) && !StringsKt.contains(appInfo.packageName, this.searchQuery, true)) {
                    matchesQuery = false;
                } else {
                    matchesQuery = true;
                }
                if (matchesQuery) {
                    queryMatches.add(app);
                }
            }
            // The filter builds a new list, so allApps itself is never changed.
            apps = queryMatches;
        }
        this.visibleApps = apps;
        // Each of the eight orders maps to its own SortComparator. sortedWith returns a new list
        // and keeps equal elements in their existing order. An ordinal above 7 throws.
        switch (this.sortOrder.ordinal()) {
            case 0:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(15));
                break;
            case 1:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(19));
                break;
            case 2:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(18));
                break;
            case 3:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(22));
                break;
            case 4:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(16));
                break;
            case 5:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(20));
                break;
            case 6:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(17));
                break;
            case 7:
                apps = CollectionsKt.sortedWith(this.visibleApps, new SortComparator(21));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.visibleApps = apps;
        AppAdapter appAdapter = this.appListAdapter;
        if (appAdapter != null) {
            appAdapter.apps = apps;
            appAdapter.rebuildItems();
            int shownCount = this.visibleApps.size();
            int totalCount = this.allApps.size();
            MergedBinding binding = this.binding;
            if (binding != null) {
                TextView textView = (TextView) binding.x;
                if (this.searchQuery.length() > 0) {
                    countText = shownCount + " of " + totalCount + " apps";
                } else {
                    SortOrder sortOrder = this.sortOrder;
                    SortOrder.SORT_ORDER_KEY.getClass();
                    if (sortOrder != SortOrder.DEFAULT_ORDER) {
                        countText = shownCount + " of " + totalCount + " apps";
                    } else {
                        countText = shownCount + " apps";
                    }
                }
                textView.setText(countText);
                // The label is hidden when nothing is shown (0 is View.VISIBLE, 8 is View.GONE).
                textView.setVisibility(shownCount > 0 ? 0 : 8);
            }
            // Only an empty result from a non-empty list changes the state in this block. When
            // allApps is also empty, nothing here sets a state, and the viewState observer's last
            // state stays.
            if (this.visibleApps.isEmpty() && (!this.allApps.isEmpty())) {
                if (this.searchQuery.length() > 0) {
                    MergedBinding binding2 = this.binding;
                    if (binding2 != null) {
                        ((StateView) binding2.B).setState(new EmptyState("No apps match \"" + this.searchQuery + "\""));
                        return;
                    }
                    return;
                }
                MergedBinding binding3 = this.binding;
                if (binding3 != null) {
                    ((StateView) binding3.B).setState(ContentState.INSTANCE);
                    return;
                }
                return;
            }
            // A non-empty result switches a still-bound StateView to content, replacing any
            // loading, empty or error state.
            if (!this.visibleApps.isEmpty()) {
                MergedBinding binding4 = this.binding;
                if (binding4 != null) {
                    ((StateView) binding4.B).setState(ContentState.INSTANCE);
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitialized("appListAdapter");
        throw null;
    }
}
