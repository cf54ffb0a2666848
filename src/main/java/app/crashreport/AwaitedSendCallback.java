/*
 * Receives the outcome of a transport send for one report. On failure it hands the exception to
 * the callback's c method and stops. On success it may first block the calling thread for up to
 * two seconds while a kind 0 DispatchTask flushes the sender's transport, and then it hands the
 * report to the callback's d method.
 */
package app.crashreport;

import a4.f_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import u6.h_2;

import v8.v_2;

public final class AwaitedSendCallback implements f_2 {
    public final ReportSender sender;
    public final h_2 callback;
    /**
     * Set by ReportSender only when the send starts within two seconds of that sender's creation.
     */
    public final boolean awaitSend;
    public final v8.a_2 report;

    public AwaitedSendCallback(ReportSender sender, h_2 callback, boolean awaitSend, v8.a_2 report) {
        this.sender = sender;
        this.callback = callback;
        this.awaitSend = awaitSend;
        this.report = report;
    }

    @Override
    public final void b(Exception exception) {
        h_2 callback = this.callback;
        if (exception != null) {
            callback.c(exception);
            return;
        }
        if (this.awaitSend) {
            CountDownLatch latch = new CountDownLatch(1);
            ReportSender sender = this.sender;
            // The DispatchTask counts the latch down even when its flush throws, so this wait
            // never outlasts the timeout.
            new Thread(new DispatchTask(0, sender, latch)).start();
            boolean interrupted = false;
            ExecutorService executor = v_2.a;
            try {
                // Wait up to two seconds for the flush, resuming the wait after interrupts.
                long timeout = 2000000000L;
                long deadline = System.nanoTime() + timeout;
                while (true) {
                    try {
                        // Whether the latch opened or the timeout elapsed, the loop ends and the
                        // report is still delivered below.
                        latch.await(timeout, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        interrupted = true;
                        // The remaining time is measured from a fixed deadline, so repeated
                        // interrupts never stretch the total wait past two seconds.
                        timeout = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt status that the retry loop swallowed, so code further
                    // up the stack still sees the interrupt.
                    Thread.currentThread().interrupt();
                }
            }
        }
        callback.d(this.report);
    }
}
