/*
 * Declares one callback, onResult, that is handed a TextPayload.
 */
package app.consent;

import app.text.TextPayload;

public interface ConsentLoadCallback {
    public void onResult(TextPayload mConsentInformation);
}
