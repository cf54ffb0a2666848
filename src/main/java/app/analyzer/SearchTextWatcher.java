/*
 * Turns each edit of a search field into a fresh coroutine in the owning fragment's lifecycle
 * scope. afterTextChanged reads the fragment's job field, cancels whatever job is still there,
 * then launches a SuspendTask with the fragment and the Editable and stores the new Job back in
 * the same field. Because the cancel comes before the launch, only the newest job started by this
 * watcher is left uncancelled. The before and on callbacks do no work.
 */
package app.analyzer;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Search text watcher shared by five fragments. Mode picks the fragment type, and this.fragment
 * must be that type or the cast throws ClassCastException.
 */
public final class SearchTextWatcher implements TextWatcher {

    /**
     * Values 0 to 3 pick AppListFragment, FrameworksFragment, InsightsFragment and AppsFragment in
     * that order, and every other value, negative ones included, takes the TalleTroFragment
     * branch.
     */
    public final int mode;
    public final Fragment fragment;

    /**
     * Nothing checks mode against the fragment here, so a mismatch shows up only on the first
     * edit.
     */
    public SearchTextWatcher(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * The before and on handlers are empty. All the work happens in afterTextChanged.
     */
    private final void beforeAppListTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeFrameworksTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeInsightsTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeAppsTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeTalleTroTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onAppListTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onFrameworksTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onInsightsTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onAppsTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onTalleTroTextChanged(int start, int before, int count, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // A wrong fragment type throws here, before the old job is touched.
                AppListFragment appListFragment = (AppListFragment) this.fragment;
                // Any earlier job is cancelled before its replacement is stored. This keeps the
                // field holding only the job for the latest text.
                Job job = appListFragment.searchJob;
                if (job != null) {
                    // Passing null cancels with a default CancellationException, and the old job
                    // stops at its next suspension point.
                    job.cancel(null);
                }
                // Modes 0 to 3 share SuspendTask, and the last argument (26, 27, 28 or 29)
                // tells the fragments apart. Keep those numbers distinct when adding a mode.
                appListFragment.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(appListFragment, editable, null, 26));
                return;
            case 1:
                FrameworksFragment frameworksFragment = (FrameworksFragment) this.fragment;
                Job job2 = frameworksFragment.searchJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                // This is the same cancel-then-launch step as mode 0, on
                // FrameworksFragment.searchJob with number 27.
                frameworksFragment.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(frameworksFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(frameworksFragment, editable, null, 27));
                return;
            case 2:
                InsightsFragment insightsFragment = (InsightsFragment) this.fragment;
                Job job3 = insightsFragment.scanJob;
                if (job3 != null) {
                    job3.cancel(null);
                }
                // InsightsFragment keeps its job in scanJob rather than searchJob, so this edit
                // replaces whatever that field last held.
                insightsFragment.scanJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(insightsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(insightsFragment, editable, null, 28));
                return;
            case 3:
                AppsFragment appsFragment = (AppsFragment) this.fragment;
                Job job4 = appsFragment.searchJob;
                if (job4 != null) {
                    job4.cancel(null);
                }
                // lifecycleScope ties the job to the fragment's own lifecycle, so it is cancelled
                // when the fragment is destroyed, not merely when its view is.
                appsFragment.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(appsFragment, editable, null, 29));
                return;
            default:
                // Like InsightsFragment, TalleTroFragment stores the job in scanJob.
                TalleTroFragment talleTroFragment = (TalleTroFragment) this.fragment;
                Job job5 = talleTroFragment.scanJob;
                if (job5 != null) {
                    job5.cancel(null);
                }
                // TalleTroFragment uses SuspendTask with number 0.
                talleTroFragment.scanJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(talleTroFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(talleTroFragment, editable, null, 0));
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // There are no cases, so nothing happens for any mode.
        switch (this.mode) {
        }
    }

    /**
     * Edits are acted on only in afterTextChanged, and this switch has no cases either.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
        }
    }
}
