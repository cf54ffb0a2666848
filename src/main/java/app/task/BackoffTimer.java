/*
 * Holds a retry count for an upload scheduler and turns it into an absolute wall-clock deadline in
 * milliseconds; callers change attempts and call computeDeadline again to refresh deadline.
 */
package app.task;

import common.Checks;

public final class BackoffTimer {
    public final UploadScheduler owner;
    public int attempts;
    public long deadline;

    public BackoffTimer(UploadScheduler owner) {
        this.owner = owner;
        this.attempts = 1;
        this.deadline = computeDeadline();
    }

    public final long computeDeadline() {
        Checks.checkNotNull(this.owner);
        long delay = ((Long) Flags.backoffBaseMs.get(null)).longValue();
        long maxDelay = ((Long) Flags.backoffMaxMs.get(null)).longValue();
        // The delay doubles for each attempt after the first, up to the maximum.
        for (int i = 1; i < this.attempts; i++) {
            delay += delay;
            if (delay >= maxDelay) {
                break;
            }
        }
        UploadScheduler scheduler = this.owner;
        scheduler.clock().getClass();
        // With a base of 100 and attempts 4 the loop gives 100, 200, 400, 800, so the deadline is
        // 800 ms from now; with a maximum of 500 it stops at 800 and min returns 500.
        return Math.min(delay, maxDelay) + System.currentTimeMillis();
    }
}
