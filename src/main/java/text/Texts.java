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

    /** prefix, n, suffix: ("Activities (", ")", 3) gives "Activities (3)". */
    public static String wrapNumber(String prefix, String suffix, int n) {
        return prefix + n + suffix;
    }

    /** Appends label, value and tail to builder and returns the text. */
    public static String appendField(StringBuilder builder, String label, int value, String tail) {
        builder.append(label);
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** Appends a, b and c to builder and returns the text. */
    public static String appendParts(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /** A new builder holding a, b, c, d and e in that order, for the caller to go on with. */
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
}
