/*
 * A Runnable whose behaviour is picked by an integer kind fixed at construction, with two untyped
 * object slots that run casts to whatever that kind expects. Kind 0 is the transport flush that
 * AwaitedSendCallback waits on; its latch is released whether or not the flush throws. Kind 17
 * persists a non-fatal error for the open session. Kinds 10, 11 and 18 delegate to private
 * helpers, and the other kinds each make one short call or loop on their objects.
 */
package app.crashreport;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.fragment.app.i1_2;
import androidx.fragment.app.j0_2;
import androidx.lifecycle.b1_2;
import androidx.work.impl.WorkDatabase;

import bd.i_2;

import core.q_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.t6_2;

import belverix.i0;

import d4.j;
import d4.s_2;

import dd.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import o.e3_2;

import o2.g0_2;

import org.json.JSONObject;

import p8.m_2;
import p8.n_2;

import app.details.v_2;

import t3.f_2;

import u9.g_2;

import v3.p_2;

import v8.k_2;
import v8.o_2;

import w.h_2;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 20 have their own case in run; any other value falls to the default case, which
     * expects a b9.e_2 and a List.
     */
    public final int kind;

    /**
     * Its meaning and type depend on kind, and a mismatched object fails with ClassCastException
     * only when run executes.
     */
    public final Object first;

    public final Object second;

    /**
     * Runs at most once per holder, because holder.b must still equal the sentinel n_2.d. Later
     * calls report through ec.d_2.s and return. The pending handler is taken, and the provider
     * stored, under the holder's lock. handler.k is then called after the lock is released.
     */
    private final void provideOnce() {
        n_2 holder = (n_2) this.first;
        n9.b_2 provider = (n9.b_2) this.second;
        if (holder.b != n_2.d) {
            ec.d_2.s("provide() can be called only once.");
            return;
        }
        n9.a_2 handler = null;
        synchronized (holder) {
            n9.a_2 pending = holder.a;
            holder.a = null;
            holder.b = provider;
            handler = pending;
        }
        handler.k(provider);
    }

    /**
     * Before lazySet.b exists, providers are queued unresolved in lazySet.a. Afterwards each
     * provider's get() result is added directly. The lock makes the null check and the add a
     * single step.
     */
    private final void registerProvider() {
        m_2 lazySet = (m_2) this.first;
        n9.b_2 provider = (n9.b_2) this.second;
        synchronized (lazySet) {
            if (lazySet.b == null) {
                lazySet.a.add(provider);
            } else {
                lazySet.b.add(provider.get());
            }
        }
    }

    /**
     * Logs an assignment only when analytics is available, both container objects are non-empty,
     * the metadata holds the entry for the fixed config key, and that entry has a non-empty
     * choiceId.
     */
    private final void applyExperimentConfig() {
        g_2 source = (g_2) this.first;
        v9.c_2 container = (v9.c_2) this.second;
        ha.n_2 tracker = source.a;
        m8.b_2 analytics = (m8.b_2) ((n9.b_2) tracker.x).get();
        if (analytics != null) {
            JSONObject metadata = container.e;
            if (metadata.length() >= 1) {
                JSONObject configs = container.b;
                if (configs.length() >= 1) {
                    JSONObject entry = metadata.optJSONObject("nordvpn_affiliate_config");
                    if (entry != null) {
                        String choiceId = entry.optString("choiceId");
                        if (choiceId.isEmpty()) {
                            return;
                        }
                        // Each choice is logged only once per key.
                        synchronized (((Map) tracker.y)) {
                            if (choiceId.equals(((Map) tracker.y).get("nordvpn_affiliate_config"))) {
                                return;
                            }
                            ((Map) tracker.y).put("nordvpn_affiliate_config", choiceId);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("arm_key", "nordvpn_affiliate_config");
                        bundle.putString("arm_value", configs.optString("nordvpn_affiliate_config"));
                        bundle.putString("personalization_id", entry.optString("personalizationId"));
                        // A missing armIndex is sent as -1.
                        bundle.putInt("arm_index", entry.optInt("armIndex", -1));
                        bundle.putString("group", entry.optString("group"));
                        m8.c_2 connector = (m8.c_2) analytics;
                        // Two events go out under origin "fp": the assignment details first, then
                        // "_fpc" carrying only the choice id.
                        connector.a("fp", bundle, "personalization_assignment");
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("_fpid", choiceId);
                        connector.a("fp", bundle2, "_fpc");
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object subject = this.first;
        switch (i) {
            case 0:
                ReportSender sender = (ReportSender) subject;
                CountDownLatch latch = (CountDownLatch) this.second;
                try {
                    b1_2 transport = sender.transport;
                    a4.c_2 priority = a4.c_2.HIGHEST;
                    j transportContext = ((j) transport.x).b(priority);
                    s_2.a().d.d(transportContext, 1);
                } catch (Exception ignored) {
                    // best effort; the latch is released either way
                }
                // Without this countDown, the thread waiting in AwaitedSendCallback would sit out
                // its full two-second timeout.
                latch.countDown();
                return;
            case 1:
                ((i_2) subject).D((cd.d_2) this.second);
                return;
            case 2:
                d.o_2 owner = (j0_2) subject;
                owner.getLifecycle().a(new d.e_2(0, (i0) this.second, owner));
                return;
            case 3:
                // Kinds 3 and 7 do the same work with the slots swapped. The finally block calls
                // completion.c() even if the runnable throws.
                g0_2 completion = (g0_2) subject;
                try {
                    ((Runnable) this.second).run();
                    return;
                } finally {
                    completion.c();
                }
            case 4:
                ((j0.b_2) subject).i((Typeface) this.second);
                return;
            case 5:
                ((JobInfoSchedulerService) subject).jobFinished((JobParameters) this.second, false);
                return;
            case 6:
                ((jd.e_2) subject).g((jd.b_2) this.second, q_2.a);
                return;
            case 7:
                Runnable action = (Runnable) subject;
                g0_2 actionCompletion = (g0_2) this.second;
                try {
                    action.run();
                    return;
                } finally {
                    actionCompletion.c();
                }
            case 8:
                o3.d_2 notifier = (o3.d_2) subject;
                v3.i_2 key = (v3.i_2) this.second;
                // The listeners are notified while holding notifier.k, each receiving the key and
                // false, in list order.
                synchronized (notifier.k) {
                    ArrayList listeners = notifier.j;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((o3.a_2) listener).b(key, false);
                    }
                }
                return;
            case 9:
                ((ha.n_2) ((i1_2) subject).y).k((o3.i_2) this.second, 3);
                return;
            case 10:
                provideOnce();
                return;
            case 11:
                registerProvider();
                return;
            case 12:
                q8.a_2 config = (q8.a_2) subject;
                Runnable runnable = (Runnable) this.second;
                // The priority and the optional StrictMode policy are applied to whichever thread
                // executes this task, before the wrapped runnable starts.
                android.os.Process.setThreadPriority(config.c);
                StrictMode.ThreadPolicy threadPolicy = config.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 13:
                Callable callable = (Callable) subject;
                h_2 future = (q8.g_2) ((v_2) this.second).x;
                try {
                    // The callable's result goes to future.j. Any Exception it throws goes to
                    // future.k instead, so every outcome except an Error reaches the future.
                    future.j(callable.call());
                    return;
                } catch (Exception e) {
                    future.k(e);
                    return;
                }
            case 14:
                Iterator entries = ((List) subject).iterator();
                while (entries.hasNext()) {
                    s3.a_2 entry = (s3.a_2) entries.next();
                    f_2 tracker = (f_2) this.second;
                    s3.b_2 constraint = entry.a;
                    // If the constraint accepts tracker.e, the entry's sink gets a new r3.b_2
                    // built from constraint.d(); otherwise it gets the shared r3.a_2.a value.
                    r3.c_2 result = constraint.e(tracker.e) ? new r3.b_2(constraint.d()) : r3.a_2.a;
                    u_2 sink = entry.b;
                    sink.m(result);
                }
                return;
            case 15:
                ((k_2) subject).c((String) this.second, Boolean.FALSE);
                return;
            case 16:
                o_2 crashlytics = (o_2) subject;
                String installerName = (String) this.second;
                k_2 core = crashlytics.g;
                try {
                    ((t6_2) core.d.z).e("installer", installerName);
                    return;
                } catch (IllegalArgumentException e2) {
                    Context context = core.a;
                    // An IllegalArgumentException is logged and dropped when the context is null
                    // or the app lacks ApplicationInfo.FLAG_DEBUGGABLE (bit 2). In debuggable
                    // builds it is rethrown.
                    if (context == null || (context.getApplicationInfo().flags & 2) == 0) {
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    } else {
                        throw e2;
                    }
                }
            case 17:
                o_2 reporter = (o_2) subject;
                Throwable error = (Throwable) this.second;
                java.util.Map attributes = Collections.EMPTY_MAP;
                k_2 controller = reporter.g;
                Thread currentThread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                v8.q_2 handler = controller.n;
                // The error is skipped entirely when the handler exists and its e flag is set.
                // Otherwise a session must be open. The timestamp is truncated to whole seconds,
                // so 12345 ms becomes 12 s.
                if (handler == null || !handler.e.get()) {
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = controller.e();
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    x8.c_2 event = new x8.c_2(sessionId, timestampSeconds, attributes);
                    e3_2 coordinator = controller.m;
                    String message = "Persisting non-fatal event for session ".concat(sessionId);
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", message, null);
                    }
                    // The event, with an empty attribute map, is passed on with type "error" and
                    // false, together with the error and the current thread.
                    coordinator.f(error, currentThread, "error", event, false);
                    return;
                }
                return;
            case 18:
                applyExperimentConfig();
                return;
            case 19:
                WorkDatabase database = (WorkDatabase) subject;
                o3.s_2 manager = (o3.s_2) this.second;
                p_2 dao = database.z();
                // Loads a list of ids from the DAO, then calls w3.f_2.a with the manager once per
                // id. Kind 20 does the same for a single UUID.
                List ids = (List) t2.i_2.i(dao.a, true, false, new ta.a_2(8));
                Iterator idIterator = ids.iterator();
                while (idIterator.hasNext()) {
                    w3.f_2.a(manager, (String) idIterator.next());
                }
                return;
            case 20:
                o3.s_2 uuidOwner = (o3.s_2) subject;
                UUID uuid = (UUID) this.second;
                w3.f_2.a(uuidOwner, uuid.toString());
                return;
            default:
                b9.e_2 pair = (b9.e_2) subject;
                List list = (List) this.second;
                ((x8.i_2) pair.x).i((String) pair.w, list);
        }
    }

    /**
     * Fixes kind 17, so run treats owner and error as the reporter and the throwable to persist.
     */
    public DispatchTask(o_2 owner, Throwable error) {
        this.kind = 17;
        java.util.Map attributes = Collections.EMPTY_MAP;
        this.first = owner;
        this.second = error;
    }

    /**
     * The caller must pair kind with first and second objects of the types that its case casts to.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
