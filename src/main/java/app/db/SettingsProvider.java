package app.db;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.s_2;
import androidx.room.MultiInstanceInvalidationService;

import com.google.android.gms.internal.ads.j5_2;
import com.google.android.gms.internal.measurement.b8_2;
import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.h7;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.FlagRegistry;
import app.task.FlagSource;
import check.Checks;
import collections.ArrayUtils;
import collections.CollectionUtils;
import compat.CompatHandler;
import data.DatabaseCallback;
import database.Databases;
import http.Protocol;
import migration.PostMigrationCallback;
import persistence.DatabaseBuilder;
import persistence.JournalMode;
import runtime.TimeSource;
import settings.SettingsData;
import settings.SettingsJsonParser;
import spans.SpannableText;
import sqlite.SqlDatabase;
import stream.AsyncTimeout;
import stream.Buffer;
import worker.WatchdogThread;

/**
 * Every method except value() behaves the same for all instances; only value() looks at the
 * variant.
 */
public class SettingsProvider implements TimeSource, SettingsJsonParser, PostMigrationCallback, CompatHandler, FlagSource {
    public static SettingsProvider instance;
    public static final SettingsProvider BOOLEAN_FLAG_12;
    public static final SettingsProvider BOOLEAN_FLAG_13;
    public static final SettingsProvider STRING_SETTING_14;
    public static final SettingsProvider LONG_SETTING_15;
    public static final SettingsProvider LONG_SETTING_16;
    public static final SettingsProvider LONG_SETTING_17;
    public static final SettingsProvider INT_SETTING_18;
    public static final SettingsProvider BOOLEAN_FLAG_19;
    public static final SettingsProvider INT_SETTING_20;
    public static final SettingsProvider INT_SETTING_21;
    public static final SettingsProvider STRING_SETTING_22;
    public static final SettingsProvider INT_SETTING_23;
    public static final SettingsProvider INT_SETTING_24;
    public static final SettingsProvider BOOLEAN_FLAG_25;
    public static final SettingsProvider BOOLEAN_FLAG_26;
    public static final SettingsProvider BOOLEAN_FLAG_27;
    /**
     * The constants below use variants 12 to 27. value() has explicit cases for 12 to 26, so 27
     * and any other number, such as the 9 used by SettingsHelper.get, take its default branch.
     */
    public final int variant;

    // Each variant reads one remote flag.
    @Override
    public Object value() {
        // Adding a variant means adding a case here, or it silently reads the default flag.
        switch (this.variant) {
            case 12: {
                o7_2 flags = (o7_2) n7_2.x.w.w;
                return (Boolean) o7_2.a.b();
            }
            case 13: {
                List registered = FlagRegistry.flags;
                w6_2 flags = (w6_2) v6_2.x.w.w;
                return (Boolean) w6_2.a.b();
            }
            case 14: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (String) y6_2.n.b();
            }
            case 15: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.L.b();
            }
            case 16: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.I.b();
            }
            case 17: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.z.b();
            }
            case 18: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                // The (int) cast keeps only the low 32 bits of the Long, so 4294967297L comes back
                // as 1. Values outside the int range wrap instead of failing.
                return (int) ((Long) y6_2.s0.b()).longValue();
            }
            case 19: {
                List registered = FlagRegistry.flags;
                v7_2.x.get();
                return (Boolean) w7_2.a.b();
            }
            case 20: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.s.b()).longValue();
            }
            case 21: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.x.b()).longValue();
            }
            case 22: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (String) y6_2.w0.b();
            }
            case 23: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.w.b()).longValue();
            }
            case 24: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.i0.b()).longValue();
            }
            case 25: {
                List registered = FlagRegistry.flags;
                i7_2 flags = (i7_2) h7.x.w.w;
                return (Boolean) i7_2.b.b();
            }
            case 26: {
                List registered = FlagRegistry.flags;
                x7_2.x.get();
                return (Boolean) y7_2.g.b();
            }
            default: {
                List registered = FlagRegistry.flags;
                c8_2 flags = (c8_2) b8_2.x.w.w;
                return (Boolean) c8_2.a.b();
            }
        }
    }

    @Override
    public long now() {
        // Wall-clock time can jump when the device clock changes, unlike the nanoTime values used
        // for timeouts below.
        return System.currentTimeMillis();
    }

    public SettingsProvider(int variant) {
        this.variant = variant;
    }

    /**
     * Turns the timeout's relative settings into an absolute timeoutAt on the nanoTime scale, then
     * queues it. The watchdog thread starts on the first call only.
     */
    public static final void scheduleTimeout(AsyncTimeout timeout) {
        androidx.leanback.app.h_2 queue = AsyncTimeout.queue;
        // A non-null head marks the watchdog as started, so later calls skip creating it.
        if (AsyncTimeout.head == null) {
            AsyncTimeout.head = new AsyncTimeout();
            Thread thread = new WatchdogThread("Okio Watchdog");
            // As a daemon thread the watchdog does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        }

        long nanoTime = System.nanoTime();
        long timeoutNanos = timeout.timeoutNanos;
        boolean hasDeadline = timeout.hasDeadline;
        // When both a duration and a deadline are set, the earlier one wins. With now 1000,
        // timeout 500 and deadline 1300, this gives min(500, 300) + 1000 = 1300.
        if (timeoutNanos != 0L && hasDeadline) {
            timeout.timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            timeout.timeoutAt = nanoTime + timeoutNanos;
        } else {
            // A timeout with neither a duration nor a deadline is not queued; the method returns
            // before touching the heap.
            if (!hasDeadline) {
                Checks.unreachable();
                return;
            }

            timeout.timeoutAt = timeout.deadlineNanoTime();
        }

        androidx.leanback.app.h_2 heap = AsyncTimeout.queue;
        // The count goes up before the entry is stored, so entries sit at indexes 1..size and slot
        // 0 stays empty. takeNextTimeout reads the front from slot 1.
        int size = heap.x + 1;
        heap.x = size;
        AsyncTimeout[] entries = (AsyncTimeout[]) heap.y;
        // The array is doubled once the new count reaches its length. For example, a length of 8
        // becomes 16 when size reaches 8.
        if (size == entries.length) {
            AsyncTimeout[] grown = new AsyncTimeout[size * 2];
            ArrayUtils.copyInto(0, 0, 14, entries, grown);
            heap.y = grown;
        }

        heap.k(size, timeout);
        // Index 1 is the front of the heap, so the watchdog has to re-check its wait.
        if (timeout.heapIndex == 1) {
            AsyncTimeout.condition.signal();
        }
    }

    /**
     * Keeps the input order and drops HTTP_1_0, then maps each remaining protocol to its alpnId. A
     * null list throws at getClass(), and an empty list gives an empty result.
     */
    public static ArrayList alpnProtocolNames(List protocols) {
        protocols.getClass();
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }

        ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(filtered, 10));
        int size = filtered.size();
        for (int index = 0; index < size; index++) {
            Protocol protocol = (Protocol) filtered.get(index);
            names.add(protocol.alpnId);
        }

        return names;
    }

    /**
     * Returns null when the caller should wait again, the head when the queue stayed idle, or an
     * expired timeout after taking it off the queue.
     */
    public static AsyncTimeout takeNextTimeout() throws InterruptedException {
        androidx.leanback.app.h_2 queue = AsyncTimeout.queue;
        AsyncTimeout next = ((AsyncTimeout[]) queue.y)[1];
        if (next == null) {
            long startNanos = System.nanoTime();
            // The wait can end early on a signal, so emptiness and the elapsed time are both
            // checked again afterwards.
            AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            // The head is returned when the queue stayed empty for the whole idle period.
            if (((AsyncTimeout[]) queue.y)[1] == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                return AsyncTimeout.head;
            }

            return null;
        } else {
            // Comparing a difference instead of absolute nanoTime values keeps this correct if
            // nanoTime wraps.
            long waitNanos = next.timeoutAt - System.nanoTime();
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
                return null;
            } else {
                queue.n(next);
                next.state = 2;
                return next;
            }
        }
    }

    /**
     * Writes each name as a one-byte length followed by its UTF-8 text, so "h2" becomes 2,'h','2'.
     * The prefix is the char count, which equals the byte count only for ASCII names.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        protocols.getClass();
        Buffer buffer = new Buffer();
        ArrayList names = alpnProtocolNames(protocols);
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }

        return buffer.readByteArray(buffer.size);
    }

    @Override
    public SettingsData buildFromJson(TimeProvider timeProvider, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0D);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2D);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        JSONObject session;
        int maxCustomExceptionEvents;
        s_2 sessionData;
        // Both branches use the same default, so a missing "session" behaves like an empty one and
        // gives 8.
        if (json.has("session")) {
            session = json.getJSONObject("session");
            maxCustomExceptionEvents = session.optInt("max_custom_exception_events", 8);
            sessionData = new s_2(maxCustomExceptionEvents, 13);
        } else {
            session = new JSONObject();
            maxCustomExceptionEvents = session.optInt("max_custom_exception_events", 8);
            sessionData = new s_2(maxCustomExceptionEvents, 13);
        }

        JSONObject features = json.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        j5_2 featureData = new j5_2(collectReports, collectAnrs, collectBuildIds);
        long expiresAt;
        // optLong returns 0 when "expires_at" is present but not numeric.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // The cast to long comes before multiplying, so large durations do not overflow int.
            // For example, 3,000,000 * 1000 would exceed the int range, while 3600 adds 3,600,000
            // ms to now.
            expiresAt = (long) cacheDuration * 1000L + System.currentTimeMillis();
        }

        return new SettingsData(expiresAt, sessionData, featureData, uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public void onPostMigrate(SqlDatabase database) {
        // Only rows holding exactly 0 change. A second run changes nothing, because -1 no longer
        // matches.
        database.getClass();
        database.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }

    /**
     * The instance is built at most once under this object's lock. The first null check skips
     * locking once it exists, and the second stops a waiting thread from building again.
     */
    public AppAnalyzerDatabase getDatabase(Application application) {
        application.getClass();
        AppAnalyzerDatabase database = AppAnalyzerDatabase.instance;
        if (database == null) {
            AppAnalyzerDatabase created;
            synchronized (this) {
                created = AppAnalyzerDatabase.instance;
                if (created == null) {
                    Context applicationContext = application.getApplicationContext();
                    applicationContext.getClass();
                    DatabaseBuilder builder = Databases.builder(applicationContext, AppAnalyzerDatabase.class, "app_analyzer.db");
                    // The migrations are registered in this order before build().
                    builder.addMigrations(AppAnalyzerDatabase.firstMigration, AppAnalyzerDatabase.secondMigration, AppAnalyzerDatabase.thirdMigration, AppAnalyzerDatabase.fourthMigration);
                    // Invalidation across instances needs a named database.
                    builder.multiInstanceInvalidationIntent = builder.name != null ? new Intent(builder.context, MultiInstanceInvalidationService.class) : null;
                    builder.journalMode = JournalMode.WRITE_AHEAD_LOGGING;
                    DatabaseCallback callback = new DatabaseCallback();
                    builder.callbacks.add(callback);
                    created = (AppAnalyzerDatabase) builder.build();
                    AppAnalyzerDatabase.instance = created;
                }
            }
            return created;
        }

        return database;
    }

    public boolean isSpannable(CharSequence text) {
        return text instanceof SpannableText;
    }

    static {
        // Variant 27 has no case of its own in value() and uses the default branch.
        BOOLEAN_FLAG_12 = new SettingsProvider(12);
        BOOLEAN_FLAG_13 = new SettingsProvider(13);
        STRING_SETTING_14 = new SettingsProvider(14);
        LONG_SETTING_15 = new SettingsProvider(15);
        LONG_SETTING_16 = new SettingsProvider(16);
        LONG_SETTING_17 = new SettingsProvider(17);
        INT_SETTING_18 = new SettingsProvider(18);
        BOOLEAN_FLAG_19 = new SettingsProvider(19);
        INT_SETTING_20 = new SettingsProvider(20);
        INT_SETTING_21 = new SettingsProvider(21);
        STRING_SETTING_22 = new SettingsProvider(22);
        INT_SETTING_23 = new SettingsProvider(23);
        INT_SETTING_24 = new SettingsProvider(24);
        BOOLEAN_FLAG_25 = new SettingsProvider(25);
        BOOLEAN_FLAG_26 = new SettingsProvider(26);
        BOOLEAN_FLAG_27 = new SettingsProvider(27);
    }
}
