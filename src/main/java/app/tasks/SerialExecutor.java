/*
 * Chains each submitted runnable or job as a continuation of the previous task on the wrapped
 * executor service, and returns the new end of the chain.
 */
package app.tasks;

import app.db.CompletedTasks;

import chain.ChainStep;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import jobs.Job;

import taskapi.PendingTask;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Starts as an already completed task so the first submission has something to chain onto.
     */
    public PendingTask tail = CompletedTasks.completed(null);

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    public final PendingTask submit(Runnable runnable) {
        // The lock makes reading and replacing tail one step, so two concurrent submissions cannot
        // both attach to the same tail.
        synchronized (this.lock) {
            return this.tail = this.tail.continueWith(this.executor, new ChainStep(23, runnable));
        }
    }

    public final PendingTask submitTask(Job job) {
        synchronized (this.lock) {
            return this.tail = this.tail.continueWith(this.executor, new ChainStep(22, job));
        }
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        // Bypasses the chain: the runnable goes straight to the executor with no ordering against
        // submitted tasks.
        this.executor.execute(runnable);
    }
}
