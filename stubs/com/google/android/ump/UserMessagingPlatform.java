package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the UMP consent SDK's entry point (com.google.android.ump.UserMessagingPlatform),
 * which needs Google's servers. It shows no form: loadAndShowConsentFormIfRequired reports the form
 * dismissed at once, without an error.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        TaskExecutors.MAIN_THREAD.execute(() -> listener.onConsentFormDismissed(null));
    }
}
