package app.talletro;

import reflection.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telrofen.adapter.AppAdapter;
import app.details.ObserverAdapter;
import app.filter.SortOrder;
import ia.AppInfo;
import app.scan.InsightsViewModel;
import app.state.ContentState;
import app.state.EmptyState;
import bd.c0_2;
import bd.g1;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvivik.android.appanalyzer.ui.view.StateView;
import com.dalvivik.android.developertools.R;
import dc.m_2;
import e0.h_2;
import nativead.NativeAdManager;
import app.regex.g_2;

import java.util.ArrayList;
import java.util.List;

import y8.t1_2;

/**
 * App list screen with search, sort, a count chip, a state view and native ads. Both its state and
 * its app list come from InsightsViewModel.
 */
public final class AppListFragment extends e0_2 {
    public b1_2 binding;
    public AppAdapter appListAdapter;
    public NativeAdManager nativeAdManager;
    public final b1_2 viewModel;
    public List allApps;
    public List visibleApps;
    public String searchQuery;
    public SortOrder sortOrder;
    public c0_2 searchJob;
    public boolean adsRequested;

    public AppListFragment() {
        // The suppliers are passed in mode order 0, 2, 1: store, factory, extras.
        b1_2 viewModelLazy = new b1_2(rc.t_2.a(InsightsViewModel.class), new ViewModelStoreSupplier(this, 0), new ViewModelStoreSupplier(this, 2), new ViewModelStoreSupplier(this, 1));
        this.viewModel = viewModelLazy;
        // Both lists stay dc.t_2.w until the apps observer delivers a list.
        this.allApps = dc.t_2.w;
        this.visibleApps = dc.t_2.w;
        // An empty query turns filtering off in applyFilterAndSort.
        this.searchQuery = "";
        SortOrder.SORT_ORDER_KEY.getClass();
        this.sortOrder = SortOrder.DEFAULT_ORDER;
    }

    @Override // androidx.fragment.app.e0_2
    public final View F(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.fragment_app_list, viewGroup, false);
        int i2 = R.id.appCountChip;
        TextView textView = (TextView) t1_2.f(inflate, R.id.appCountChip);
        if (textView != null) {
            i2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) t1_2.f(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                i2 = R.id.searchEditText;
                TextInputEditText textInputEditText = (TextInputEditText) t1_2.f(inflate, R.id.searchEditText);
                if (textInputEditText != null) {
                    i2 = R.id.searchInputLayout;
                    if (((TextInputLayout) t1_2.f(inflate, R.id.searchInputLayout)) != null) {
                        i2 = R.id.sortButton;
                        MaterialButton materialButton = (MaterialButton) t1_2.f(inflate, R.id.sortButton);
                        if (materialButton != null) {
                            i2 = R.id.stateView;
                            StateView stateView = (StateView) t1_2.f(inflate, R.id.stateView);
                            if (stateView != null) {
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                this.binding = new b1_2(linearLayout, textView, recyclerView, textInputEditText, materialButton, stateView);
                                linearLayout.getClass();
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // i2 holds the id that was being checked when lookup stopped, so the message names the
        // first missing view.
        n3.i_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }

    @Override // androidx.fragment.app.e0_2
    public final void H() {
        this.b0 = true;
        // Teardown order: cancel the search, release the adapter, destroy the ad manager, then
        // drop the binding. Callbacks that check binding for null then skip their view work.
        g1 job = this.searchJob;
        if (job != null) {
            job.g(null);
        }
        AppAdapter appAdapter = this.appListAdapter;
        if (appAdapter != null) {
            appAdapter.release();
            NativeAdManager nativeAdManager = this.nativeAdManager;
            if (nativeAdManager != null) {
                nativeAdManager.destroy();
                this.binding = null;
                return;
            }
            // This throws if H runs before Q has created the adapter and the ad manager.
            Intrinsics.throwUninitialized("nativeAdManager");
            throw null;
        }
        Intrinsics.throwUninitialized("appListAdapter");
        throw null;
    }

    @Override // androidx.fragment.app.e0_2
    public final void Q(View view, Bundle bundle) {
        view.getClass();
        W();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        // One userScrolled holder is shared by the adapter callback and the scroll listener, so
        // both see the same flag.
        rc.o_2 userScrolled = new rc.o_2();
        PackageManager packageManager = W().getPackageManager();
        packageManager.getClass();
        this.appListAdapter = new AppAdapter(packageManager, new AppListCallback(this, 0), new be.p_2(3, userScrolled, this));
        b1_2 binding = this.binding;
        binding.getClass();
        RecyclerView recyclerView = (RecyclerView) binding.y;
        recyclerView.setLayoutManager(linearLayoutManager);
        AppAdapter appAdapter = this.appListAdapter;
        if (appAdapter != null) {
            recyclerView.setAdapter(appAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.j(new ScrollStateListener(userScrolled, 0));
            b1_2 binding2 = this.binding;
            binding2.getClass();
            StateView stateView = (StateView) binding2.B;
            b1_2 binding3 = this.binding;
            binding3.getClass();
            // The StateView shows the RecyclerView as its content.
            stateView.setContentView((RecyclerView) binding3.y);
            b1_2 binding4 = this.binding;
            binding4.getClass();
            ((StateView) binding4.B).setOnRetryClickListener(new androidx.lifecycle.f_2(13, this));
            b1_2 binding5 = this.binding;
            binding5.getClass();
            ((TextInputEditText) binding5.z).addTextChangedListener(new SearchTextWatcher(0, this));
            b1_2 binding6 = this.binding;
            binding6.getClass();
            ((MaterialButton) binding6.A).setOnClickListener(new androidx.mediarouter.app.b_2(8, this));
            Context context = W();
            // This must be created before the observers below are registered, because the apps
            // observer throws when nativeAdManager is null.
            NativeAdManager nativeAdManager = new NativeAdManager(context);
            this.nativeAdManager = nativeAdManager;
            b1_2 viewModel = this.viewModel;
            i0 stateData = ((InsightsViewModel) viewModel.getValue()).state;
            k1_2 owner = u();
            AppListCallback appListCallback = new AppListCallback(this, 1);
            stateData.e(owner, new ObserverAdapter(1, appListCallback));
            i0 appsData = ((InsightsViewModel) viewModel.getValue()).apps;
            k1_2 owner2 = u();
            AppListCallback appListCallback2 = new AppListCallback(this, 2);
            appsData.e(owner2, new ObserverAdapter(1, appListCallback2));
            return;
        }
        Intrinsics.throwUninitialized("appListAdapter");
        throw null;
    }

    /**
     * Rebuilds visibleApps from allApps by query filter and sort order. It then pushes the result
     * to the adapter and updates the count chip and the state view.
     */
    public final void applyFilterAndSort() {
        boolean z;
        List list = this.allApps;
        boolean z2 = this.searchQuery.length() > 0;
        String str = "";
        // With an empty query, allApps itself is used unfiltered.
        if (z2) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                AppInfo appInfo = (AppInfo) obj;
                // An app is kept when g_2.V matches either its name or its package name against
                // the query.
                if (!g_2.V(appInfo.name, this.searchQuery, true) && !g_2.V(appInfo.packageName, this.searchQuery, true)) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    arrayList.add(obj);
                }
            }
            list = arrayList;
        }
        this.visibleApps = list;
        // Ordinals 0 to 7 each have their own comparator. A SortOrder constant without a case here
        // returns before the adapter is updated.
        switch (this.sortOrder.ordinal()) {
            case 0:
                list = m_2.j0(this.visibleApps, new h_2(10));
                break;
            case 1:
                list = m_2.j0(this.visibleApps, new h_2(14));
                break;
            case 2:
                list = m_2.j0(this.visibleApps, new h_2(11));
                break;
            case 3:
                list = m_2.j0(this.visibleApps, new h_2(15));
                break;
            case 4:
                list = m_2.j0(this.visibleApps, new h_2(12));
                break;
            case 5:
                list = m_2.j0(this.visibleApps, new h_2(16));
                break;
            case 6:
                list = m_2.j0(this.visibleApps, new h_2(13));
                break;
            case 7:
                list = m_2.j0(this.visibleApps, new h_2(17));
                break;
            default:
                ad.d_2.c();
                return;
        }
        this.visibleApps = list;
        AppAdapter appAdapter = this.appListAdapter;
        if (appAdapter != null) {
            appAdapter.apps = list;
            appAdapter.refresh();
            int size = this.visibleApps.size();
            int size2 = this.allApps.size();
            b1_2 binding = this.binding;
            if (binding != null) {
                TextView textView = (TextView) binding.x;
                // Example: a query or a non-default sort shows "12 of 40 apps"; otherwise the chip
                // shows "40 apps".
                if (this.searchQuery.length() > 0) {
                    str = size + " of " + size2 + " apps";
                } else {
                    SortOrder sortOrder = this.sortOrder;
                    SortOrder.SORT_ORDER_KEY.getClass();
                    if (sortOrder != SortOrder.DEFAULT_ORDER) {
                        str = size + " of " + size2 + " apps";
                    } else {
                        str = size + " apps";
                    }
                }
                textView.setText(str);
                // The chip is GONE whenever no apps are visible.
                textView.setVisibility(size > 0 ? 0 : 8);
            }
            // If there are apps but none pass, a query shows an EmptyState naming it, and no query
            // shows content. When both lists are empty, the state is left to the ViewState
            // observer.
            if (this.visibleApps.isEmpty() && (!this.allApps.isEmpty())) {
                if (this.searchQuery.length() > 0) {
                    b1_2 binding2 = this.binding;
                    if (binding2 != null) {
                        ((StateView) binding2.B).setState(new EmptyState(g2.a_2.q("No apps match \"", this.searchQuery, "\"")));
                        return;
                    }
                    return;
                }
                b1_2 binding3 = this.binding;
                if (binding3 != null) {
                    ((StateView) binding3.B).setState(ContentState.INSTANCE);
                    return;
                }
                return;
            }
            if (!this.visibleApps.isEmpty()) {
                b1_2 binding4 = this.binding;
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
