package com.google.android.gms.tasks;

/**
 * Stand-in for com.google.android.gms.tasks.Tasks: completed tasks for the Google service
 * stand-ins in stubs/.
 */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task.Completed<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task.Completed<>(null, exception);
    }
}
