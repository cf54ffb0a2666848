/*
 * Converts CastMessage to and from kotlinx serialization formats as a structure with two optional
 * elements: element 0 is the string command and element 1 is the data map. The instance and its
 * descriptor are built once in the static block. Encoding leaves out values equal to their
 * defaults unless the format asks for them. Decoding records which elements were present in a bit
 * mask, and the CastMessage constructor uses that mask to fill in defaults.
 */
package app.cast;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.LinkedHashMap;

import reflection.Intrinsics;

public final class CastMessageSerializer implements GeneratedSerializer {
    public static final CastMessageSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = CastMessage.childSerializers;
        // Element 1's serializer is read from the lazy slot in CastMessage.childSerializers, so it
        // is built on first use and then shared.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue()};
    }

    @Override
    public final void serialize(Encoder output, Object obj) {
        CastMessage value = (CastMessage) obj;
        LinkedHashMap data = value.data;
        String command = value.command;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder composite = output.beginStructure(serialDesc);
        Lazy[] serializers = CastMessage.childSerializers;
        // The command is written only when the format wants defaults or it differs from "". For
        // example, an empty command under default-skipping settings produces no command key.
        if (composite.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(command, "")) {
            composite.encodeStringElement(serialDesc, 0, command);
        }
        // Data is compared against a new empty map, so empty data is left out by the same rule.
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(data, new LinkedHashMap())) {
            composite.encodeSerializableElement(serialDesc, 1, (KSerializer) serializers[1].getValue(), data);
        }
        composite.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder input) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder decoder = input.beginStructure(serialDesc);
        Lazy[] serializers = CastMessage.childSerializers;
        String command = null;
        int decoding = 1;
        int seenMask = 0;
        LinkedHashMap data = null;
        // Reads elements in whatever order the input gives them until decodeElementIndex returns
        // -1, the end-of-structure signal.
        while (decoding != 0) {
            int index = decoder.decodeElementIndex(serialDesc);
            if (index == -1) {
                decoding = 0;
            } else if (index == 0) {
                command = decoder.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                // Passes any data already decoded as the previous value, so a repeated data
                // element goes through the serializer again rather than being ignored.
                data = (LinkedHashMap) decoder.decodeSerializableElement(serialDesc, 1, (KSerializer) serializers[1].getValue(), data);
                seenMask |= 2;
            } else {
                // An index the descriptor does not define aborts decoding with
                // UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        decoder.endStructure(serialDesc);
        // For example, input holding only a command sets the mask to 1, so the constructor keeps
        // the command and supplies empty data.
        return new CastMessage(seenMask, command, data);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        CastMessageSerializer serializer = new CastMessageSerializer();
        instance = serializer;
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.example.android.developertools.feature.cast.CastViewModel.CastMessage", serializer, 2);
        // Both elements are marked optional, so the decoder accepts input that lacks either one.
        classDescriptor.addElement("command", true);
        classDescriptor.addElement("data", true);
        descriptor = classDescriptor;
    }
}
