package app.cast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.cast.SerializerInitializer;

import java.util.LinkedHashMap;

import reflection.Intrinsics;

/**
 * A command with a data map sent over the Cast namespace. Equality and hash use both fields.
 */
public final class CastMessage {
    public static final CastMessageCompanion Companion = new CastMessageCompanion();
    /**
     * Index 0 has no entry because the command always uses the string serializer. The map
     * serializer is built lazily.
     */
    public static final Lazy[] childSerializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(1))};
    public final String command;
    public final LinkedHashMap data;

    @Override
    public final String toString() {
        return "CastMessage(command=" + this.command + ", data=" + this.data + ')';
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode() + (this.command.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CastMessage)) {
            return false;
        }
        CastMessage castMessage = (CastMessage) other;
        return Intrinsics.areEqual(this.command, castMessage.command) && Intrinsics.areEqual(this.data, castMessage.data);
    }

    // Bit 0 of the mask marks a decoded command, bit 1 decoded data.
    public CastMessage(int mask, String decodedCommand, LinkedHashMap decodedData) {
        // A missing command becomes "" and missing data becomes an empty map. For example, mask 1
        // keeps decodedCommand and gives empty data.
        this.command = (mask & 1) == 0 ? "" : decodedCommand;
        if ((mask & 2) == 0) {
            this.data = new LinkedHashMap<>();
        } else {
            this.data = decodedData;
        }
    }
}
