package formatting;

/**
 * Appends one labelled long to a model's toString text and the label of the field after it.
 */
public final class LongFormatting {
    private LongFormatting() {
    }

    public static void appendLabeledLong(StringBuilder builder, String label, long value, String nextLabel) {
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }
}
