/*
 * Carries the parsed answer as the success case of LookupResult; toString prints it in the form a
 * Kotlin data class would.
 */
package results;

import app.network.model.ExternalIpLookup;

/**
 * A public-IP lookup that answered and parsed.
 */
public final class LookupSuccess extends LookupResult {
    public final ExternalIpLookup data;

    public LookupSuccess(ExternalIpLookup data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LookupSuccess(data=" + data + ")";
    }
}
