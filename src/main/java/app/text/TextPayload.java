/*
 * Holds an optional string value tagged with an int kind, built from text, from a byte payload or
 * directly from both parts.
 */
package app.text;

import android.text.TextUtils;

import checks.Failure;

import java.util.Objects;

public final class TextPayload {

    public final String value;
    public final int kind;

    public TextPayload(String text, int variant) {
        // Variant 3 accepts any text, even null or empty, and sets kind 0; every other variant
        // rejects empty text and sets kind 1.
        switch (variant) {
            case 3:
                value = text;
                kind = 0;
                return;
            default:
                if (TextUtils.isEmpty(text)) {
                    Failure.failEmpty();
                    throw null;
                }

                value = text;
                kind = 1;
        }
    }

    /**
     * Only a null payload is rejected; the bytes are not kept, value is null and kind is 1.
     */
    public TextPayload(byte[] payload) {
        Objects.requireNonNull(payload);
        value = null;
        kind = 1;
    }

    public TextPayload(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }
}
