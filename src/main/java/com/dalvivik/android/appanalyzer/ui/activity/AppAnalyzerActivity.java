/*
 * Hosts the app analyzer screen. It inflates the layout, checks that each required child view
 * exists and wraps them in a MainLayoutBinding, then wires insets, toolbar, pager tabs and the
 * view-state observer before deciding whether to start a scan. The lazily created
 * InsightsViewModel holds the shared state: its prefs keep the scan timestamps and its view state
 * drives the progress bar. A scan is skipped when one happened in the last two minutes. SDK
 * analysis is requested only when no deep scan is recorded in the last fifteen minutes. The static
 * helpers set tab titles, pad views for window insets and route the up arrow to back navigation.
 */
package com.dalvivik.android.appanalyzer.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import clicks.ScreenClickListener;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.handler.ObserverWrapper;
import app.handler.ResultHandler;

import app.scan.InsightsViewModel;
import app.scan.InstalledAppsScanCoroutine;

import app.analyzer.adapter.ExplorerPagerAdapter;

import callbacks.PageChangeCallback;
import callbacks.ViewModelLambda;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalvivik.android.developertools.R;

import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerCallbacks;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.state.ContentState;
import app.state.LoadingState;
import app.state.ViewState;

import ui.binding.MainLayoutBinding;

/**
 * The binding stays null until onCreate has found every required view, so each helper that reads
 * it has to run after that point.
 */
public final class AppAnalyzerActivity extends AppCompatActivity {
    /**
     * The ViewModel is resolved on the first getValue and the same instance is returned after
     * that. In ViewModelLazy's argument order, the three lambdas supply the store, the factory and
     * the creation extras.
     */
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
        EdgeToEdge.enable(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_app_analyzer, null, false);
        // missingId moves forward before each lookup, so a null result leaves it on the view that
        // was not found. For example, with no toolbar in the layout, missingId is R.id.toolbar
        // when the chain falls through to the throw.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBar != null) {
            missingId = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progressIndicator);
            if (progressIndicator != null) {
                // The inflated root must itself be a CoordinatorLayout. Any other root type fails
                // this cast with a ClassCastException instead of the missing-view error.
                CoordinatorLayout root = (CoordinatorLayout) view;
                missingId = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                        if (viewPager != null) {
                            this.binding = new MainLayoutBinding(appBar, progressIndicator, root, tabLayout, toolbar, viewPager);
                            setContentView(root);

                            // These calls must follow the binding assignment because each one
                            // reads this.binding. The observer can toggle the progress bar as soon
                            // as it is registered.
                            setupWindowInsets();
                            setupToolbar();
                            setupViewPager();
                            observeViewModel();

                            // The scan decision runs only on a fresh start. After recreation the
                            // ViewModel, which survives configuration changes, already holds its
                            // state, so no second scan is launched.
                            if (savedInstanceState == null) {
                                // A missing key reads as 0, which is always older than two minutes
                                // ago, so a first run always scans. Example: a scan 90 seconds ago
                                // gives lastScan greater than now minus 120000 ms, so content is
                                // shown at once.
                                long lastScan = getViewModel().prefs.getLong("last_scan_time", 0);
                                long twomins = System.currentTimeMillis() - 2 * 60 * 1000;

                                if (lastScan > twomins) {
                                    // a recent scan is still valid
                                    getViewModel().mutableViewState.setValue(ContentState.INSTANCE);

                                } else {
                                    long lastDeepScan = getViewModel().prefs.getLong("last_deep_scan_time", 0);
                                    long fifteenMins = System.currentTimeMillis() - 15 * 60 * 1000; // 15 minutes
                                    // This is true when a deep scan ran within fifteen minutes,
                                    // and the coroutine then gets false as its flag. With no
                                    // recorded deep scan, the default 0 makes this false and the
                                    // flag true.
                                    boolean skipSdkAnalysis = lastDeepScan > fifteenMins;

                                    InsightsViewModel viewModel = getViewModel();
                                    // The scan runs in the ViewModel's scope, so it is not tied to
                                    // this activity instance and is cancelled only when the
                                    // ViewModel is cleared.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new InstalledAppsScanCoroutine(viewModel, !skipSdkAnalysis, null, 1));
                                }
                            }
                            // Returning here skips the throw below, which is reached only when
                            // some required view was not found.
                            return;
                        }
                    }
                }
            }
        }
        // Throws a NullPointerException whose message carries the resource name of the first view
        // that was not found.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void observeViewModel() {
        // With this activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed when the activity is destroyed.
        getViewModel().viewState.observe(this, new ObserverWrapper(9, new ResultHandler(11, this)));
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the body of a Kotlin function that returns Unit.
     */
    public static final Unit observeViewModelState(AppAnalyzerActivity activity, ViewState state) {
        updateLoadingVisibility(activity, state);
        return Unit.INSTANCE;
    }

    private static final void updateLoadingVisibility(AppAnalyzerActivity activity, ViewState state) {
        LinearProgressIndicator linearProgressIndicator = activity.binding.progressIndicator;
        // 0 and 8 are View.VISIBLE and View.GONE. The bar appears only for LoadingState, and in
        // every other state it takes no space.
        linearProgressIndicator.setVisibility(state instanceof LoadingState ? 0 : 8);
    }

    private final void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        // getSupportActionBar reads back the toolbar just installed. The null check only handles
        // the API's nullable return.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        this.binding.toolbar.setNavigationOnClickListener(new ScreenClickListener(4, this));
    }

    public static final void navigateUp(AppAnalyzerActivity activity, View it) {
        // Sending the up arrow through the back dispatcher means any registered back callbacks run
        // before the default back handling.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private final void setupViewPager() {
        ExplorerPagerAdapter explorerPagerAdapter = new ExplorerPagerAdapter(this);
        this.pagerAdapter = explorerPagerAdapter;
        this.binding.viewPager.setAdapter(explorerPagerAdapter);
        // The counter and the position set both start by describing one page, position 0. The
        // page-change callback receives references to both, so any updates it makes persist
        // between page events.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 1;
        Integer[] initialPositions = new Integer[]{0};
        // mapCapacity gives an initial hash capacity large enough to hold one element without
        // resizing.
        int capacity = MapsKt.mapCapacity(1);
        LinkedHashSet<Integer> positions = new LinkedHashSet<>(capacity);
        positions.add(initialPositions[0]);

        ViewPager2 viewPager2 = this.binding.viewPager;
        PageChangeCallback pageChangeCallback = new PageChangeCallback(positions, counter, this);
        // registers the callback in the pager's callback list
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        // attach must come after setAdapter, because TabLayoutMediator throws when the pager has
        // no adapter. It creates one tab per adapter item and passes each one to the callback.
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new AppAnalyzerCallbacks(26)).attach();
    }

    /**
     * Positions 0 to 4 get fixed titles, and any other position gets a numbered label; for
     * example, 6 gives "Tab 6". Every branch yields a non-empty title.
     */
    public static final void configureTab(TabLayout.Tab tab, int position) {
        String titleText = (position == 0) ? "All" : (position == 1) ? "Insights" :
                        (position == 2) ? "Target" : (position == 3) ? "Minimum" :
                            (position == 4) ? "Frameworks" : "Tab " + position;

        // the tab has no content description of its own, so the title is used
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(titleText)) {
            tab.view.setContentDescription(titleText);
        }
        // setText stores the title and then refreshes the tab view, so the refresh shows the new
        // text.
        tab.setText(titleText);
    }


    private final void setupWindowInsets() {
        AppAnalyzerCallbacks appBarListener = new AppAnalyzerCallbacks(24);
        // Each view gets its own listener object, so the app bar and the pager receive their
        // insets independently.
        ViewCompat.setOnApplyWindowInsetsListener((View) this.binding.appBar, appBarListener);
        ViewCompat.setOnApplyWindowInsetsListener((View) this.binding.viewPager,
                new AppAnalyzerCallbacks(25));
    }

    public static final WindowInsetsCompat applyTopInsetsPadding(
            View view, WindowInsetsCompat insets) {
        // Only the top padding changes: it takes the top value of this inset mask, and the other
        // three sides keep their current padding. Because the value is assigned rather than added,
        // a repeated inset pass with a top of 63 px still leaves 63 px.
        Insets statusBars = insets.getInsets(519);
        view.setPadding(view.getPaddingLeft(), statusBars.top, view.getPaddingRight(),
                view.getPaddingBottom());
        // The insets are returned unconsumed, so this view's children still receive them.
        return insets;
    }

    public static final WindowInsetsCompat applyBottomInsetsPadding(
            View view, WindowInsetsCompat insets) {
        Insets systAndCutoutAndIme = insets.getInsets(527);
        // Mirrors the top case: only the bottom padding is replaced, and it uses the bottom value
        // of the 527 mask.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), systAndCutoutAndIme.bottom);
        return insets;
    }


}
