/*
 * Sends crash reports through Google DataTransport and tracks a 0–100 saturation level for a
 * bounded queue. The constructor takes capacity, rate and interval from the settings and builds a
 * one-thread executor over an ArrayBlockingQueue sized to that capacity. sendReport wraps the
 * report's payload in a HIGHEST-priority event and passes it to the transport with an
 * AwaitedSendCallback. currentLevel rises by one per elapsed interval while the queue is full, and
 * falls by one per interval otherwise.
 */
package app.crashreport;

import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.b1_2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.apk.j;

import u6.h_2;

import y8.b0_2;

public final class ReportSender {
    public final long createdAt;
    public final ThreadPoolExecutor executor;
    public final double capacity;
    public final double refillRate;
    public final long intervalMs;
    public final int queueCapacity;
    public final j transportFactory;
    public final b1_2 transport;
    public final ArrayBlockingQueue queue;
    public int level;
    public long lastUpdateTime;

    public ReportSender(b1_2 transport, d9.a_2 settings, j transportFactory) {
        double maxQueued = settings.d;
        double rate = settings.e;
        // settings.f is in seconds; for example, 60 becomes 60000 ms.
        long interval = settings.f * 1000L;
        this.capacity = maxQueued;
        this.refillRate = rate;
        this.intervalMs = interval;
        this.transport = transport;
        this.transportFactory = transportFactory;
        this.createdAt = SystemClock.elapsedRealtime();
        // The capacity is truncated to int, so 10.7 gives a bound of 10.
        int size = (int) maxQueued;
        this.queueCapacity = size;
        this.queue = new ArrayBlockingQueue(size);
        // The executor has one thread, and ThreadPoolExecutor rejects tasks once that thread is
        // busy and the queue is full.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.level = 0;
        this.lastUpdateTime = 0L;
    }

    public final int currentLevel() {
        int min;
        // On the first call this starts the clock, so zero intervals have elapsed.
        if (this.lastUpdateTime == 0) {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        // For example, with intervalMs 60000 and 150000 ms elapsed, two intervals count. A full
        // queue at level 99 gives min(100, 101) = 100. A non-full queue at level 1 gives max(0,
        // -1) = 0.
        int elapsedIntervals = (int) ((System.currentTimeMillis() - this.lastUpdateTime) / this.intervalMs);
        int size = this.queue.size();
        int current = this.level;
        if (size == this.queueCapacity) {
            min = Math.min(100, current + elapsedIntervals);
        } else {
            min = Math.max(0, current - elapsedIntervals);
        }
        // The timestamp is reset only when the level changes, so partial intervals keep
        // accumulating until a whole one moves the level.
        if (this.level != min) {
            this.level = min;
            this.lastUpdateTime = System.currentTimeMillis();
        }
        return min;
    }

    public final void sendReport(v8.a_2 report, h_2 callback) {
        String tag = "Sending report through Google DataTransport: " + report.b;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", tag, null);
        }
        // Shortly after start-up the callback waits for the transport to flush.
        boolean awaitSend = SystemClock.elapsedRealtime() - this.createdAt < 2000L;
        b0_2 payload = report.a;
        a4.a_2 event = new a4.a_2(null, payload, a4.c_2.HIGHEST);
        AwaitedSendCallback awaitedSendCallback = new AwaitedSendCallback(this, callback, awaitSend, report);
        this.transport.i(event, awaitedSendCallback);
    }
}
