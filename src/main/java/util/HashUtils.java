package util;

/**
 * One step of the 31-multiplier hash chain used by the value classes.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the text's hash to hash and multiplies by factor: (hash + text.hashCode()) * factor. */
    public static int combineHash(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}
