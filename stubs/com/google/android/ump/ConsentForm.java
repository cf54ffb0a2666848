package com.google.android.ump;

/**
 * Stand-in for com.google.android.ump.ConsentForm: only its dismissed listener, since the stand-in
 * shows no form.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
