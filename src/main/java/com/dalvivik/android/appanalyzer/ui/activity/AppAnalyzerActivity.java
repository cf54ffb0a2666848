package com.dalvivik.android.appanalyzer.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.u0_2;
import androidx.mediarouter.app.b_2;
import androidx.viewpager2.widget.ViewPager2;

import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import app.scan.InsightsViewModel;
import app.scan.InstalledAppsScanCoroutine;

import telrofen.adapter.ExplorerPagerAdapter;

import bd.z_2;

import callbacks.PageChangeCallback;
import callbacks.ViewModelLambda;

import com.google.android.gms.internal.ads.us0;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalvivik.android.developertools.R;

import belverix.r_2;

import dc.x_2;

import ec.d_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import k0.c_2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import n3.i_2;

import reflection.q_2;

import s0.i0;
import s0.r0_2;
import s0.v1_2;

import state.ContentState;
import state.LoadingState;
import state.ViewState;

import ui.binding.MainLayoutBinding;

import w7.f_2;
import w7.h_2;

import y8.t1_2;

public final class AppAnalyzerActivity extends AppCompatActivity {
    private final Lazy viewModelLazy = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(InsightsViewModel.class),
            new ViewModelLambda(1, this),
            new ViewModelLambda(0, this),
            new ViewModelLambda(2, this)
    );

    public MainLayoutBinding binding;
    private ExplorerPagerAdapter pagerAdapter;


    private final InsightsViewModel getViewModel() {
        return (InsightsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        r_2.a(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_app_analyzer, null, false);
        // missingId is advanced just before each lookup, so when a lookup returns null the message
        // below names that first missing id.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBar = (AppBarLayout) t1_2.f(view, R.id.appBarLayout);
        if (appBar != null) {
            missingId = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) t1_2.f(view, R.id.progressIndicator);
            if (progressIndicator != null) {
                // The cast happens only after the app bar and progress indicator are found,
                // because the root of this layout must be the CoordinatorLayout.
                CoordinatorLayout root = (CoordinatorLayout) view;
                missingId = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) t1_2.f(view, R.id.tabLayout);
                if (tabLayout != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) t1_2.f(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) t1_2.f(view, R.id.viewPager);
                        if (viewPager != null) {
                            this.binding = new MainLayoutBinding(appBar, progressIndicator, root, tabLayout, toolbar, viewPager);
                            setContentView(root);

                            setupWindowInsets();
                            setupToolbar();
                            setupViewPager();
                            observeViewModel();

                            // Runs only on a fresh launch. After a recreation such as rotation the
                            // bundle is non-null, so no scan is started again and the retained
                            // view model state is kept.
                            if (savedInstanceState == null) {
                                long lastScan = getViewModel().prefs.getLong("last_scan_time", 0);
                                long twomins = System.currentTimeMillis() - 2 * 60 * 1000;

                                // A missing preference reads as 0, which is always older than the
                                // cutoff, so a scan runs. For example, a scan 90 s ago is newer
                                // than now minus 120000 ms, so content is shown without scanning.
                                if (lastScan > twomins) {
                                    // a recent scan is still valid
                                    getViewModel().mutableViewState.j(ContentState.INSTANCE);

                                } else {
                                    long lastDeepScan = getViewModel().prefs.getLong("last_deep_scan_time", 0);
                                    long fifteenMins = System.currentTimeMillis() - 15 * 60 * 1000; // 15 minutes
                                    // The scan gets true only when no deep scan is recorded within
                                    // the last 900000 ms (15 minutes). A deep scan 10 minutes ago
                                    // passes false.
                                    boolean skipSdkAnalysis = lastDeepScan > fifteenMins;

                                    InsightsViewModel viewModel = getViewModel();
                                    z_2.p(u0_2.h(viewModel), null, null,
                                            new InstalledAppsScanCoroutine(viewModel, !skipSdkAnalysis, null, 1), 3);
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found in the inflated layout.
        i_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void observeViewModel() {
        getViewModel().viewState.e(this, new ObserverWrapper(9, new ResultHandler(11, this)));
    }

    private static final Unit observeViewModelState$lambda(AppAnalyzerActivity this$0, ViewState state) {
        updateLoadingVisibility(this$0, state);
        return Unit.INSTANCE;
    }

    private static final void updateLoadingVisibility(AppAnalyzerActivity this$0, ViewState state) {
        LinearProgressIndicator linearProgressIndicator = this$0.binding.progressIndicator;
        // 0 is View.VISIBLE and 8 is View.GONE. The bar shows only for LoadingState, and every
        // other state hides it.
        linearProgressIndicator.setVisibility(state instanceof LoadingState ? 0 : 8);
    }

    private final void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.m(true);
            supportActionBar.n();
        }
        this.binding.toolbar.setNavigationOnClickListener(new b_2(4, this));
    }

    private static final void setupToolbar$lambda(AppAnalyzerActivity this$0, View it) {
        this$0.getOnBackPressedDispatcher().b().a();
    }

    private final void setupViewPager() {
        ExplorerPagerAdapter explorerPagerAdapter = new ExplorerPagerAdapter(this);
        this.pagerAdapter = explorerPagerAdapter;
        this.binding.viewPager.setAdapter(explorerPagerAdapter);
        // counter starts at 1, matching the single page already in positions. The LinkedHashSet
        // keeps first-visit order and ignores repeats of a position.
        q_2 counter = new q_2();
        counter.w = 1;
        Integer[] initialPositions = new Integer[]{0};
        int capacity = x_2.F(1);
        LinkedHashSet<Integer> positions = new LinkedHashSet<>(capacity);
        positions.add(initialPositions[0]);

        ViewPager2 viewPager2 = this.binding.viewPager;
        PageChangeCallback pageChangeCallback = new PageChangeCallback(positions, counter, this);
        // registers the callback directly in the pager's callback list
        ((ArrayList) viewPager2.y.b).add(pageChangeCallback);

        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new d_2(26)).attach();
    }

    private static final void setupViewPager$lambda$4$configureTab(f_2 tab, int position) {
        // Positions 0 to 4 have fixed titles. Any higher position falls back to a generated label,
        // so adding pages never leaves a tab without text.
        String titleText = (position == 0) ? "All" : (position == 1) ? "Insights" :
                        (position == 2) ? "Target" : (position == 3) ? "Minimum" :
                            (position == 4) ? "Frameworks" : us0.f(position, "Tab ");

        // the tab has no content description of its own, so the title is used
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(titleText)) {
            tab.e.setContentDescription(titleText);
        }
        // The title is stored before the tab view is refreshed, so the refresh shows the new text.
        tab.a = titleText;
        h_2 tabView = tab.e;
        if (tabView != null) {
            tabView.d();
        }
    }


    private final void setupWindowInsets() {
        d_2 appBarListener = new d_2(24);
        // static read initializes the view helper class
        WeakHashMap viewHelperMap = r0_2.a;
        i0.j((View) this.binding.appBar, appBarListener);
        i0.j((View) this.binding.viewPager,
                new d_2(25));
    }

    private static final v1_2 applyTopInsetsPadding(
            View view, v1_2 insets) {
        c_2 statusBars = insets.a.f(519);
        // Only the top padding changes and it is replaced, not added to, so repeated inset
        // dispatches do not grow it. The other three sides keep their current padding.
        view.setPadding(view.getPaddingLeft(), statusBars.b, view.getPaddingRight(),
                view.getPaddingBottom());
        // Returning the same insets passes them on unchanged to the rest of the hierarchy.
        return insets;
    }

    private static final v1_2 applyBottomInsetsPadding(
            View view, v1_2 insets) {
        c_2 systAndCutoutAndIme = insets.a.f(527);
        // Mirrors the top case: only the bottom padding is replaced, and it uses the d value of
        // the 527 mask.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), systAndCutoutAndIme.d);
        return insets;
    }


}
