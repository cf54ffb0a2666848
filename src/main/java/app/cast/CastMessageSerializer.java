package app.cast;

import app.encoding.StructureEncoder;
import app.kt.Symbol;
import app.serial.UnknownIndexException;
import app.serial.ValueSerializer;
import app.serialgen.ClassDescriptor;
import app.serialgen.ClassSerializer;
import app.serialgen.StringValueSerializer;

import com.google.android.gms.internal.ads.xc1;

import java.util.LinkedHashMap;

import kinds.Descriptor;

import reflection.Intrinsics;

/**
 * Writes and reads CastMessage with element 0 as the string command and element 1 as the data map.
 */
public final class CastMessageSerializer implements ClassSerializer {
    public static final CastMessageSerializer instance;
    private static final Descriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        Symbol[] serializers = CastMessage.childSerializers;
        // The order must match the element indexes used in serialize, deserialize and the
        // descriptor.
        return new ValueSerializer[]{StringValueSerializer.INSTANCE, (ValueSerializer) serializers[1].getValue()};
    }

    @Override
    public final void serialize(StructureEncoder output, Object obj) {
        CastMessage value = (CastMessage) obj;
        LinkedHashMap data = value.data;
        String command = value.command;
        Descriptor serialDesc = descriptor;
        StructureEncoder composite = output.beginStructure(serialDesc);
        Symbol[] serializers = CastMessage.childSerializers;
        // A field is written only when defaults must be encoded or it differs from its default.
        // For example, command "x" with an empty map writes only the command.
        if (composite.shouldEncodeDefault(serialDesc) || !Intrinsics.areEqual(command, "")) {
            composite.encodeString(serialDesc, 0, command);
        }
        if (composite.shouldEncodeDefault(serialDesc) || !Intrinsics.areEqual(data, new LinkedHashMap())) {
            composite.encodeSerializable(serialDesc, 1, (ValueSerializer) serializers[1].getValue(), data);
        }
        composite.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(xc1 input) {
        Descriptor serialDesc = descriptor;
        xc1 decoder = input.b(serialDesc);
        Symbol[] serializers = CastMessage.childSerializers;
        String command = null;
        int decoding = 1;
        int seenMask = 0;
        LinkedHashMap data = null;
        // Reads elements until index -1. Each field seen sets its bit in seenMask, 1 for command
        // and 2 for data, so the constructor can fill defaults for missing ones.
        while (decoding != 0) {
            int index = decoder.j(serialDesc);
            if (index == -1) {
                decoding = 0;
            } else if (index == 0) {
                command = decoder.t(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                data = (LinkedHashMap) decoder.q(serialDesc, 1, (ValueSerializer) serializers[1].getValue(), data);
                seenMask |= 2;
            } else {
                // Any index other than 0 and 1 fails the whole decode.
                throw new UnknownIndexException(index);
            }
        }
        decoder.w(serialDesc);
        return new CastMessage(seenMask, command, data);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    static {
        CastMessageSerializer serializer = new CastMessageSerializer();
        instance = serializer;
        // The elements are added in index order, which fixes indexes 0 and 1 used above.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.example.android.developertools.feature.cast.CastViewModel.CastMessage", serializer, 2);
        classDescriptor.addElement("command", true);
        classDescriptor.addElement("data", true);
        descriptor = classDescriptor;
    }
}
