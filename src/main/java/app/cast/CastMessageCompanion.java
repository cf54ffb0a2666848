/*
 * Hands out the shared CastMessageSerializer instance.
 */
package app.cast;

import kotlinx.serialization.KSerializer;

public final class CastMessageCompanion {
    public final KSerializer serializer() {
        return CastMessageSerializer.instance;
    }
}
