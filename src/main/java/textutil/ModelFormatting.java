package textutil;

/**
 * The steps the model classes (app.db.AppInfo, PermissionInfo2, AppSignature) share in their hashCode
 * and toString.
 */
public final class ModelFormatting {
    private ModelFormatting() {
    }

    /** Adds the text's hash to hash and multiplies by factor: (hash + text.hashCode()) * factor. */
    public static int combineHash(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }

    /** Appends value, label, next and tail, so a field's value is followed by the next label. */
    public static void appendStrings(StringBuilder builder, String value, String label, String next, String tail) {
        builder.append(value);
        builder.append(label);
        builder.append(next);
        builder.append(tail);
    }

    /** Appends two labelled ints: label, value, secondLabel, secondValue. */
    public static void appendLabeledInts(StringBuilder builder, String label, int value, String secondLabel, int secondValue) {
        builder.append(label);
        builder.append(value);
        builder.append(secondLabel);
        builder.append(secondValue);
    }
}
