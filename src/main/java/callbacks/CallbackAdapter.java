package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.db.AppUtils;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the More list's in-app update. Kind 7 passes a task's result to its function (the
 * update info to ListFragment's EventHandler); kind 8 receives the result of the update flow's
 * activity and logs when the user did not accept it.
 */
public final class CallbackAdapter implements OnSuccessListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 7) {
            ((Function1) target).invoke(result);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 8) {
            int resultCode = ((ActivityResult) result).getResultCode();
            if (resultCode != Activity.RESULT_OK) {
                AppUtils.logWarn(new Object[]{"Update flow failed with result code " + resultCode});
            }
        }
    }
}
