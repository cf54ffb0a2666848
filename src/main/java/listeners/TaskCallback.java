package listeners;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.db.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.ErrorLog;

/**
 * Completion listener of a Play services task. Kind 14 follows the request to make Google Play
 * services available (owner the requesting activity): a success is logged, a failure is reported.
 */
public final class TaskCallback implements OnCompleteListener {
    public final int kind;
    public final Activity owner;

    public TaskCallback(int kind, Activity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            AppUtils.logDebug(new Object[]{"Google Play services are available"});
        } else {
            ErrorLog.warn("Unable to make Google Play services available.", task.getException());
        }
    }
}
