/*
 * Runs one of several small deferred actions, chosen by the mode in w, against the target in y,
 * using the boolean in x. Mode 0 moves a d0_2 fragment between two header transition scenes and
 * may act on its fragment back stack. Modes 1 to 4 pass the flag on to their target. Mode 5
 * updates an analytics runtime's default collection setting and then refreshes its service. Any
 * other mode builds and executes a signal task. Both constructors only store values; nothing
 * happens until run is called.
 */
package androidx.leanback.app;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;

import androidx.fragment.app.z0_2;

import adsignals.SignalTask;
import adutil.AdLog;

import app.task.AnalyticsLog;
import app.task.AnalyticsRuntime;
import app.task.AnalyticsService;

import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.ik1;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.kg;
import com.google.android.gms.internal.ads.ma0;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.ads.yo0;
import com.google.android.gms.internal.ads.zr1;
import com.dalvivik.android.developertools.R;

import errors.Failures;

import media.ListenerQueue;

import toggles.ToggleController;

public final class v_2 implements Runnable {
    /**
     * Mode selector for run's switch: values 0 to 5 pick a branch, and any other value goes to the
     * signal-task branch.
     */
    public final int w;
    /**
     * Target of the action, cast in run to the type the chosen mode expects, so a mismatched mode
     * and target makes run throw ClassCastException.
     */
    public final Object y;
    /**
     * The boolean that each branch passes on or acts on.
     */
    public final boolean x;

    /**
     * Fixes the mode at 5, so an instance built here always takes the analytics-default branch.
     */
    public v_2(AnalyticsService service, boolean enabled) {
        this.w = 5;
        this.x = enabled;
        this.y = service;
    }

    @Override
    public final void run() {
        switch (this.w) {
            case 0: {
                boolean showHeaders = this.x;
                d0_2 fragment = (d0_2) this.y;
                fragment.Y0.k0();
                fragment.Y0.m0();
                Context context = fragment.j();
                // The transition resource follows k1, while the destination scene below follows
                // the flag, so the two are chosen independently.
                int transitionId = fragment.k1 ? R.transition.lb_browse_headers_in : R.transition.lb_browse_headers_out;
                Transition transition = fragment.y1 = TransitionInflater.from(context).inflateTransition(transitionId);
                q_2 listener = new q_2(fragment, 1);
                transition.addListener(new androidx.leanback.transition.g_2(listener));
                TransitionManager.go(showHeaders ? fragment.v1 : fragment.w1, fragment.y1);
                // Back-stack work happens only when i1 is set: hiding builds a new a_2 on P, calls
                // c with j1 and then f, while showing uses the index stored in z1.b.
                if (fragment.i1) {
                    if (!showHeaders) {
                        z0_2 manager = fragment.P;
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                        transaction.c(fragment.j1);
                        transaction.f();
                    } else {
                        int index = fragment.z1.b;
                        // A negative index skips the back-stack step entirely.
                        if (index >= 0) {
                            z0_2 manager = fragment.P;
                            androidx.fragment.app.a_2 entry;
                            // The index one past the back stack refers to the pending record.
                            if (index == manager.d.size()) {
                                entry = manager.h;
                                // An index equal to the size with no pending record is out of
                                // range; for example, size 3, index 3 and h null throws here.
                                if (entry == null) {
                                    throw new IndexOutOfBoundsException();
                                }
                            } else {
                                entry = (androidx.fragment.app.a_2) manager.d.get(index);
                            }
                            z0_2 popManager = fragment.P;
                            int id = entry.t;
                            // Only a non-negative entry id goes to T with 1; a negative id is
                            // raised as a failure with the "Bad id: " prefix.
                            if (id >= 0) {
                                popManager.T(id, 1);
                            } else {
                                Failures.raise(us0.f(id, "Bad id: "));
                            }
                        }
                    }
                }
                return;
            }
            case 1:
                ((js) this.y).G(this.x);
                return;
            case 2: {
                n90 ad = (n90) this.y;
                boolean flag = this.x;
                kg adView = ad.w;
                // Without an associated ad view there is nothing to pass to m, so the branch logs
                // an error and returns.
                if (adView == null) {
                    AdLog.error("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                } else {
                    ad.n.m(null, ((ma0) adView).b2(), ((ma0) ad.w).h(), ((ma0) ad.w).k(), flag, ad.p(), 0);
                }
                return;
            }
            case 3: {
                final boolean z = this.x;
                e1_2 e1_20 = (e1_2) this.y;
                final String str = yo0.a;
                final zr1 zr1 = e1_20.b.w;
                // The event is queued and flushed only when the stored value changes, so repeating
                // the same flag sends no duplicate notification.
                if (zr1.p0 != z) {
                    zr1.p0 = z;
                    ListenerQueue listeners = zr1.J;
                    listeners.queueEvent(23, new ik1(z));
                    listeners.flushEvents();
                    return;
                }
                return;
            }
            case 4: {
                ToggleController toggle = (ToggleController) this.y;
                boolean z2 = this.x;
                toggle.setEnabled(z2, false);
                return;
            }
            case 5: {
                AnalyticsService service = (AnalyticsService) this.y;
                AnalyticsRuntime runtime = (AnalyticsRuntime) service.runtime;
                // Captured before the default changes, so the later check can tell whether the
                // effective state moved.
                boolean wasEnabled = runtime.isCollectionEnabled();
                // A null default counts as false.
                boolean previousDefault = runtime.defaultCollectionEnabled != null && runtime.defaultCollectionEnabled;
                boolean enabled = this.x;
                runtime.defaultCollectionEnabled = enabled;
                // For example, a previous default of true with the flag true gives the verbose
                // log; a null previous default with the flag false also logs, because null reads
                // as false.
                if (previousDefault == enabled) {
                    AnalyticsLog log = runtime.log;
                    AnalyticsRuntime.ensureInitialized(log);
                    log.verbose.logArg(enabled, "Default data collection state already set to");
                }
                // Warns when the effective state did not change, or when it now disagrees with the
                // newly set default.
                if (runtime.isCollectionEnabled() == wasEnabled
                        || runtime.isCollectionEnabled() != (runtime.defaultCollectionEnabled != null && runtime.defaultCollectionEnabled)) {
                    AnalyticsLog log = runtime.log;
                    AnalyticsRuntime.ensureInitialized(log);
                    log.warn.logArgs(enabled, wasEnabled, "Default data collection is different than actual status");
                }
                // The refresh runs in every case, whether or not either log fired.
                service.refresh();
                return;
            }
            default: {
                SignalTask task = (SignalTask) this.y;
                boolean flag = this.x;
                // The start time is taken before create, so the reported duration covers both
                // creation and execution.
                long startMillis = System.currentTimeMillis();
                try {
                    SignalTask.create(task.source, task.settings, flag, task.extras).execute();
                } catch (NullPointerException e) {
                    task.reporter.reportError(2027, System.currentTimeMillis() - startMillis, e);
                }
                return;
            }
        }
    }

    /**
     * General constructor; the mode must match the target's type, as described for y.
     */
    public v_2(int mode, Object target, boolean flag) {
        this.w = mode;
        this.y = target;
        this.x = flag;
    }
}
