package com.google.android.gms.internal.ads;

/**
 * The app's string-building steps that the shrinker pulled out of many toString and label methods
 * into one place: each takes the pieces in the order they appear in the text.
 */
public final class us0 {
    private us0() {
    }

    /** prefix followed by n, e.g. ("Tab ", 5) gives "Tab 5". */
    public static String f(int n, String prefix) {
        return prefix + n;
    }

    /** Appends prefix and index to builder and returns the text. */
    public static String g(int index, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(index);
        return builder.toString();
    }

    /** prefix, n, suffix: ("Analyzed ", " installed apps", 3) gives "Analyzed 3 installed apps". */
    public static String h(String prefix, String suffix, int n) {
        return prefix + n + suffix;
    }

    /** Appends label, value and tail to builder and returns the text. */
    public static String i(StringBuilder builder, String label, int value, String tail) {
        builder.append(label);
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** Appends value and tail to builder and returns the text. */
    public static String j(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** Appends a, b and c to builder and returns the text. */
    public static String k(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /** Appends a, b, value and c to builder and returns the text. */
    public static String l(StringBuilder builder, String a, String b, Object value, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /** A new builder holding a, b, c, d and e in that order, for the caller to go on with. */
    public static StringBuilder m(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
}
