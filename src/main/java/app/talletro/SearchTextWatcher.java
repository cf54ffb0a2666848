package app.talletro;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.e0_2;
import androidx.lifecycle.u0_2;

import app.about.BatteryInfoLoader;
import bd.g1;

/**
 * Search text watcher shared by five fragments. Mode picks the fragment type, and this.fragment
 * must be that type or the cast throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final int mode;
    public final e0_2 fragment;

    public SearchTextWatcher(int i, e0_2 fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    /**
     * The before and on handlers are empty. All the work happens in afterTextChanged.
     */
    private final void beforeAppListTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeFrameworksTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeInsightsTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeAppsTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTalleTroTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAppListTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onFrameworksTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onInsightsTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAppsTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTalleTroTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                AppListFragment appListFragment = (AppListFragment) this.fragment;
                // Any earlier job gets g(null) before its replacement is stored. This keeps the
                // field holding only the job for the latest text.
                g1 job = appListFragment.searchJob;
                if (job != null) {
                    job.g(null);
                }
                // Modes 0 to 3 share BatteryInfoLoader, and the last argument (26, 27, 28 or 29)
                // tells the fragments apart. Keep those numbers distinct when adding a mode.
                appListFragment.searchJob = bd.z_2.p(u0_2.f(appListFragment), null, null, new BatteryInfoLoader(appListFragment, editable, null, 26), 3);
                return;
            case 1:
                FrameworksFragment frameworksFragment = (FrameworksFragment) this.fragment;
                g1 job2 = frameworksFragment.searchJob;
                if (job2 != null) {
                    job2.g(null);
                }
                frameworksFragment.searchJob = bd.z_2.p(u0_2.f(frameworksFragment), null, null, new BatteryInfoLoader(frameworksFragment, editable, null, 27), 3);
                return;
            case 2:
                InsightsFragment insightsFragment = (InsightsFragment) this.fragment;
                g1 job3 = insightsFragment.scanJob;
                if (job3 != null) {
                    job3.g(null);
                }
                insightsFragment.scanJob = bd.z_2.p(u0_2.f(insightsFragment), null, null, new BatteryInfoLoader(insightsFragment, editable, null, 28), 3);
                return;
            case 3:
                AppsFragment appsFragment = (AppsFragment) this.fragment;
                g1 job4 = appsFragment.searchJob;
                if (job4 != null) {
                    job4.g(null);
                }
                appsFragment.searchJob = bd.z_2.p(u0_2.f(appsFragment), null, null, new BatteryInfoLoader(appsFragment, editable, null, 29), 3);
                return;
            default:
                TalleTroFragment talleTroFragment = (TalleTroFragment) this.fragment;
                g1 job5 = talleTroFragment.scanJob;
                if (job5 != null) {
                    job5.g(null);
                }
                // TalleTroFragment is the only mode that uses AppDetailsHost, with number 0.
                talleTroFragment.scanJob = bd.z_2.p(u0_2.f(talleTroFragment), null, null, new AppDetailsHost(talleTroFragment, editable, null, 0), 3);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // There are no cases, so nothing happens for any mode.
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
        }
    }
}
