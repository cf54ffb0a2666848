package text;

/**
 * String-building steps that the shrinker pulled out of the app's toString and message code into
 * one place; each takes the pieces in the order they appear in the text.
 */
public final class Texts {
    private Texts() {
    }

    /** Appends value and tail to builder and returns the text. */
    public static String buildString(StringBuilder builder, long value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** a, b and c joined without separators. */
    public static String joinParts(String a, String b, String c) {
        return a + b + c;
    }
}
