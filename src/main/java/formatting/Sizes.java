package formatting;

import java.util.Locale;

/**
 * Human-readable byte counts for the APK explorer and file preview, in binary units with one
 * decimal, e.g. 512 gives "512 B" and 1536 gives "1.5 KB".
 */
public final class Sizes {
    private Sizes() {
    }

    public static String format(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        double value = bytes / 1024.0d;
        if (value < 1024.0d) {
            return String.format(Locale.US, "%.1f KB", value);
        }
        value /= 1024.0d;
        if (value < 1024.0d) {
            return String.format(Locale.US, "%.1f MB", value);
        }
        return String.format(Locale.US, "%.1f GB", value / 1024.0d);
    }
}
