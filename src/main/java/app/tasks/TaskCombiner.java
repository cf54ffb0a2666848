/*
 * Joins two pending tasks into one: a new TaskSource, an AtomicBoolean starting false and the
 * tagged wrapper are shared by one callback attached to both tasks, and the source's task is
 * returned.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import app.details.TaggedWrapper;

import combine.CompletionCallback;

import executors.CallbackExecutor;

import taskapi.PendingTask;
import taskapi.TaskSource;
import taskapi.TaskToken;

public abstract class TaskCombiner {
    /**
     * Both continuations run their callback on this single executor.
     */
    public static final CallbackExecutor KEY = new CallbackExecutor(0);

    public static final PendingTask combine(PendingTask first, PendingTask second) {
        TaggedWrapper taggedWrapper = new TaggedWrapper(16);
        TaskSource taskSource = new TaskSource((TaskToken) taggedWrapper.value);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CompletionCallback callback = new CompletionCallback(taskSource, atomicBoolean, taggedWrapper, 9);
        // The same callback is attached to both tasks
        first.continueWith(KEY, callback);
        // The combined task is returned at once, without waiting for either input.
        second.continueWith(KEY, callback);
        return taskSource.task;
    }
}
