package app.consent;

import com.google.android.gms.internal.consent_sdk.l_2;

/**
 * Single-method callback that is handed the form error value.
 */
public interface ConsentFailureCallback {
    public void onError(l_2 mFormError);
}
