/*
 * Declares one callback, onStatus, that is handed a TextPayload.
 */
package app.consent;

import app.text.TextPayload;

public interface ConsentUpdateCallback {
    public void onStatus(TextPayload mConsentInformation);
}
