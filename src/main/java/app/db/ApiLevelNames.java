/*
 * Turns an API level into the Android release label shown to users, with no state; for example, 33
 * gives "Android 13".
 */
package app.db;

/**
 * The Android version name of an API level, as shown on the SDK-level cards.
 */
public final class ApiLevelNames {

    /**
     * Only the static lookup is used, so no instances are made.
     */
    private ApiLevelNames() {
    }

    /**
     * Levels 1 through 36 have a label. Zero, negative numbers and anything above 36 fall to
     * "Unknown", so nameOf(37) returns "Unknown" until a case is added for it.
     */
    public static String nameOf(int apiLevel) {
        switch (apiLevel) {
            case 1: return "Android 1.0";
            case 2: return "Android 1.1";
            case 3: return "Android 1.5 Cupcake";
            case 4: return "Android 1.6 Donut";
            // Several levels share one release name with different point numbers: 5, 6 and 7 are
            // all Eclair, and 6 gives "Android 2.0.1 Eclair".
            case 5: return "Android 2.0 Eclair";
            case 6: return "Android 2.0.1 Eclair";
            case 7: return "Android 2.1 Eclair";
            case 8: return "Android 2.2 Froyo";
            case 9: return "Android 2.3 Gingerbread";
            case 10: return "Android 2.3.3 Gingerbread";
            case 11: return "Android 3.0 Honeycomb";
            case 12: return "Android 3.1 Honeycomb";
            case 13: return "Android 3.2 Honeycomb";
            case 14: return "Android 4.0 Ice Cream Sandwich";
            case 15: return "Android 4.0.3 Ice Cream Sandwich";
            case 16: return "Android 4.1 Jelly Bean";
            case 17: return "Android 4.2 Jelly Bean";
            case 18: return "Android 4.3 Jelly Bean";
            case 19: return "Android 4.4 KitKat";
            case 20: return "Android 4.4W KitKat";
            // Level 20 keeps its own 4.4W label rather than repeating the label of 19.
            case 21: return "Android 5.0 Lollipop";
            case 22: return "Android 5.1 Lollipop";
            case 23: return "Android 6.0 Marshmallow";
            case 24: return "Android 7.0 Nougat";
            case 25: return "Android 7.1 Nougat";
            case 26: return "Android 8.0 Oreo";
            case 27: return "Android 8.1 Oreo";
            case 28: return "Android 9 Pie";
            // From 29 on, the label is the version number alone, with 32 as the extra 12L between
            // 12 and 13.
            case 29: return "Android 10";
            case 30: return "Android 11";
            case 31: return "Android 12";
            case 32: return "Android 12L";
            case 33: return "Android 13";
            case 34: return "Android 14";
            case 35: return "Android 15";
            case 36: return "Android 16";
            default: return "Unknown";
        }
    }
}
