package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the UMP consent SDK's consent information (com.google.android.ump.ConsentInformation).
 * An update answers without a form: it succeeds, or fails with the error a run sets; canRequestAds
 * answers what the run sets (default false).
 */
public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    /** What canRequestAds() answers; a run sets it. */
    public volatile boolean canRequestAdsAnswer = false;
    /** When a run sets it, the updates fail with this error. */
    public volatile FormError updateError;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        FormError error = updateError;
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (error != null) {
                onFailure.onConsentInfoUpdateFailure(error);
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return canRequestAdsAnswer;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
