package com.dalvivik.android.appanalyzer.ui.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Callbacks of the App Analyzer screen (the shrinker merged their lambdas into this one class):
 * kind 24 pads the app bar's top by the system bars, 25 pads the pages' bottom by the system bars
 * and the keyboard, 26 names the tabs.
 */
public final class AppAnalyzerCallbacks implements OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public AppAnalyzerCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 24:
                return AppAnalyzerActivity.applyTopInsetsPadding(view, insets);
            default:
                return AppAnalyzerActivity.applyBottomInsetsPadding(view, insets);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        AppAnalyzerActivity.configureTab(tab, position);
    }
}
