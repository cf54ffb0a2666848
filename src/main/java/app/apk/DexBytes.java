package app.apk;

import core.Pair2;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;

/**
 * Reads the parts of a dex file that framework detection needs: its strings and little-endian
 * words.
 */
public final class DexBytes {
    public final byte[] data;
        public DexBytes(final byte[] data) {
        this.data = data;
    }

        /**
         * Returns null if the offset is outside the array, or if no zero byte follows the prefix.
         * The decoded prefix value is never used as the length.
         */
        public final String readString(final int n) {
        if (n < 0 || n >= this.data.length) return null;
        int value = 0;
        int shift = 0;
        int count = 0;
        UlebResult ulebResult = null;
        // ULEB128 length prefix of at most five bytes
        while (true) {
            // Stops after five bytes even if the continuation bit is still set, which keeps the
            // shift within an int.
            if (count < 5) {
                if (n + count >= this.data.length) break;
                final byte b = this.data[n + count];
                value |= (b & 0x7F) << shift;
                ++count;
                shift += 7;
                if ((b & 0x80) != 0x0) continue;
            }
            ulebResult = new UlebResult(value, count);
            break;
        }
        if (ulebResult == null) return null;
        final int start = n + ulebResult.bytesRead;
        if (start >= this.data.length) return null;
        int end;
        // The string ends at the first zero byte at or after start.
        for (end = start; end < this.data.length && this.data[end] != 0; ++end);
        if (end >= this.data.length) return null;
        final int length = end - start;
        final StringBuilder sb = new StringBuilder(length);
        int pos = start;
        // Decodes the MUTF-8 bytes up to the terminating zero
        for (int limit = start + length, endMarker; pos < limit; ++pos) {
            final byte lead = this.data[pos];
            final int unsigned = lead & 0xFF;
            if ((lead & 0x80) == 0x0) {
                if (unsigned == 0) break;
                sb.append((char) unsigned);
            } else {
                if ((lead & 0xE0) == 0xC0 && pos + 1 < limit) {
                    final byte second = this.data[pos + 1];
                    // For example, 0xC3 0xA9 gives (3 << 6) | 0x29 = 233.
                    sb.append((char) ((lead & 0x1F) << 6 | (second & 0x3F)));
                    endMarker = pos + 1;
                } else if ((lead & 0xF0) == 0xE0 && pos + 2 < limit) {
                    final byte second = this.data[pos + 1];
                    final byte third = this.data[pos + 2];
                    sb.append((char) ((lead & 0xF) << 12 | (second & 0x3F) << 6 | (third & 0x3F)));
                    endMarker = pos + 2;
                } else {
                    // A lead byte that matches no pattern, or whose trailing bytes would pass the
                    // limit, is skipped alone and nothing is appended.
                    endMarker = pos;
                }
                pos = endMarker;
            }
        }
                return sb.toString();
    }

        /**
         * Little-endian: bytes 01 02 00 00 give 513. Returns 0 when four bytes are not available,
         * which looks the same as a stored zero.
         */
        public final long readUint32(final int n) {
        if (n < 0 || n + 4 > this.data.length) return 0L;
        return ((long) (this.data[n] & 0xFF) | (long) (this.data[n + 1] & 0xFF) << 8 | (long) (this.data[n + 2] & 0xFF) << 16 | (long) (this.data[n + 3] & 0xFF) << 24);
    }

    /**
     * Reads one dex file from the stream and reports, through collector, one hit for each framework
     * whose code package appears among the dex's type descriptors, e.g. "io.flutter." matches
     * "Lio/flutter/embedding/engine/FlutterJNI;". A framework is reported once, for the first of its
     * prefixes found. A stream that is not a dex file reports nothing.
     */
    public static void scanDex(final InputStream stream, final List<Pair2> prefixes, final Function1 collector) throws IOException {
        final DexBytes dex = new DexBytes(ByteStreamsKt.readBytes(stream));
        // A dex header is 0x70 bytes and starts with "dex\n".
        if (dex.data.length < 0x70 || dex.data[0] != 'd' || dex.data[1] != 'e' || dex.data[2] != 'x') return;
        final int typeCount = (int) dex.readUint32(0x40);
        final int typeIdsOff = (int) dex.readUint32(0x44);
        final int stringIdsOff = (int) dex.readUint32(0x3C);
        final LinkedHashSet<Object> found = new LinkedHashSet<>();
        for (int type = 0; type < typeCount; ++type) {
            // type_ids hold a string index; string_ids hold the offset of that string's data.
            final int descriptorIndex = (int) dex.readUint32(typeIdsOff + type * 4);
            final String descriptor = dex.readString((int) dex.readUint32(stringIdsOff + descriptorIndex * 4));
            if (descriptor == null || !descriptor.startsWith("L")) continue;
            final String className = descriptor.substring(1).replace('/', '.');
            for (final Pair2 entry : prefixes) {
                if (found.contains(entry.first)) continue;
                for (final String prefix : (List<String>) entry.second) {
                    if (className.startsWith(prefix)) {
                        found.add(entry.first);
                        collector.invoke(new FrameworkHit((Framework) entry.first, 80, "Code package: " + prefix));
                        break;
                    }
                }
            }
            if (found.size() == prefixes.size()) return;
        }
    }
}
