package callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.apk.ApkExtractionCoroutine;
import app.details.AppDetailsSheet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Receives the result of an activity a screen started (the shrinker merged these callbacks into
 * one class). kind picks the screen: 13 the app details sheet's folder picker, whose picked
 * document tree receives the app's APKs.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            default: {
                AppDetailsSheet sheet = (AppDetailsSheet) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                Uri treeUri = data != null ? data.getData() : null;
                // A cancelled picker (or a sheet that lost its app or paths meanwhile) clears the
                // pending export, so no interstitial follows.
                if (activityResult.getResultCode() != -1 || treeUri == null || sheet.appInfo == null || sheet.apkPaths == null || !sheet.isAdded()) {
                    sheet.adPending = false;
                    sheet.apkPaths = null;
                    return;
                }
                ApkExtractionCoroutine extraction = new ApkExtractionCoroutine(sheet.requireContext().getContentResolver(), sheet.requireContext(), treeUri, sheet.appInfo, sheet, sheet.apkPaths);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> extraction.extract(continuation));
                return;
            }
        }
    }
}
