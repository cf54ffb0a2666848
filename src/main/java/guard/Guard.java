package guard;

import app.db.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the Remote Config fetch started by DeveloperToolsApplication (kind 29):
 * logs whether the fetch succeeded.
 */
public final class Guard implements OnCompleteListener {
    public final int kind;

    public Guard(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            AppUtils.logDebug(new Object[0]);
        } else {
            AppUtils.logWarn(new Object[]{task.getException()});
        }
    }
}
