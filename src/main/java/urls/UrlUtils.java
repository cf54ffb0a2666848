package urls;

/**
 * Builds store links; the shrinker pulled this step out of the app details sheet.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** prefix followed by the package name, e.g. ("market://details?id=", "a.b") gives "market://details?id=a.b". */
    public static String withPackage(String prefix, String packageName) {
        return prefix + packageName;
    }
}
