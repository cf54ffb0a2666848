package app.apk2;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;

import lombok.val;
import z4.e_2;
import z4.f_2;
import z4.g_2;

public final class DexBytes implements f_2 {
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

    @Override
    public final void h(final JsonWriter jsonWriter) throws IOException {
        // Reads g_2's shared state; the value itself is unused
        final Object state = g_2.b;
        jsonWriter.name("params");
        jsonWriter.beginObject();
        val dataLength = this.data.length;
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
        val base64 = Base64.encodeToString(this.data, 0);
        // Data of 10000 bytes or more is written only as bodydigest, and only when e_2.d returns
        // non-null. bodylength is written in every case.
        if (dataLength >= 10000) {
            val digestB64 = e_2.d(base64, "MD5");
            if (digestB64 != null) {
                jsonWriter.name("bodydigest").value(digestB64);
            }
        } else {
            jsonWriter.name("body").value(base64);
        }
        jsonWriter.name("bodylength").value(dataLength);
        jsonWriter.endObject();
    }
}
