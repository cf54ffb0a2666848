/*
 * Returns the single shared ExternalIpLookupSerializer instance used for ExternalIpLookup.
 */
package app.network.model;

import kotlinx.serialization.KSerializer;

public final class ExternalIpLookupCompanion {
    public final KSerializer serializer() {
        return ExternalIpLookupSerializer.INSTANCE;
    }
}
