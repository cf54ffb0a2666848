/*
 * Declares one callback, onError, that is handed a FormError.
 */
package app.consent;

import com.google.android.ump.FormError;

public interface ConsentFailureCallback {
    public void onError(FormError mFormError);
}
