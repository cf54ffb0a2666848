package app.cast;

import app.serial.ValueSerializer;

public final class CastMessageCompanion {
    /**
     * Returns the shared serializer that onMessage uses to decode replies.
     */
    public final ValueSerializer serializer() {
        return CastMessageSerializer.instance;
    }
}
