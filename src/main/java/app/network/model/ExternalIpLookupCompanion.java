package app.network.model;

import serialization.SerialCodec;

public final class ExternalIpLookupCompanion {
    /**
     * Returns the shared singleton rather than a new codec per call.
     */
    public final SerialCodec serializer() {
        return ExternalIpLookupSerializer.INSTANCE;
    }
}
