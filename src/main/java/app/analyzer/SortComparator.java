/*
 * A comparator whose kind picks the key and the direction, so one class serves several sorts.
 * AppsFragment uses kind 5 for SDK levels and kinds 6 to 13 for the eight sort orders. Ascending
 * kinds compare obj to obj2, and descending kinds swap the two arguments. Several kinds repeat the
 * same comparison, such as 1, 10 and 19. Most kinds go through Kotlin's compareValues, which
 * places null before any non-null value.
 */
package app.analyzer;

import android.content.pm.FeatureInfo;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import items.KeyedItem;
import items.KeyedRecord;
import app.db.AppInfo;

public final class SortComparator implements Comparator {
    /**
     * Shared instance using kind 23, which orders boxed Long values ascending; kind is its only
     * state.
     */
    public static final SortComparator INSTANCE = new SortComparator(23);
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Kind 0 puts the smallest APK first.
                return ComparisonsKt.compareValues(((AppInfo) obj).apkSize, ((AppInfo) obj2).apkSize);
            case 1:
                {
                    // Lowercasing with Locale.ROOT gives the same result under any device locale.
                    // The swapped arguments make this order run from Z to A.
                    String name = ((AppInfo) obj2).name;
                    Locale locale = Locale.ROOT;
                    String lowerCase = name.toLowerCase(locale);
                    String lowerCase2 = ((AppInfo) obj).name.toLowerCase(locale);
                    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
            case 2:
                // Kinds 2 and 3 put the newest install and the newest update first.
                return ComparisonsKt.compareValues(((AppInfo) obj2).installTime, ((AppInfo) obj).installTime);
            case 3:
                return ComparisonsKt.compareValues(((AppInfo) obj2).lastUpdateTime, ((AppInfo) obj).lastUpdateTime);
            case 4:
                return ComparisonsKt.compareValues(((AppInfo) obj2).apkSize, ((AppInfo) obj).apkSize);
            case 5:
                // Descending integers, used for the TreeMap keys in showApps: levels 21, 26 and 33
                // iterate as 33, 26, 21.
                return ComparisonsKt.compareValues(((Number) obj2).intValue(), ((Number) obj).intValue());
            case 6:
                {
                    // Ascending by lowercased name. Without lowercasing, "Zebra" would sort before
                    // "apple" because uppercase letters have lower code points; lowercased,
                    // "apple" comes first.
                    String name = ((AppInfo) obj).name;
                    Locale locale = Locale.ROOT;
                    String lowerCase = name.toLowerCase(locale);
                    String lowerCase2 = ((AppInfo) obj2).name.toLowerCase(locale);
                    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
            case 7:
                // Kinds 7 to 9 put the oldest install, the oldest update and the smallest APK
                // first; kinds 11 to 13 below are their reverses.
                return ComparisonsKt.compareValues(((AppInfo) obj).installTime, ((AppInfo) obj2).installTime);
            case 8:
                return ComparisonsKt.compareValues(((AppInfo) obj).lastUpdateTime, ((AppInfo) obj2).lastUpdateTime);
            case 9:
                return ComparisonsKt.compareValues(((AppInfo) obj).apkSize, ((AppInfo) obj2).apkSize);
            case 10:
                {
                    String name = ((AppInfo) obj2).name;
                    Locale locale = Locale.ROOT;
                    String lowerCase = name.toLowerCase(locale);
                    String lowerCase2 = ((AppInfo) obj).name.toLowerCase(locale);
                    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
            case 11:
                return ComparisonsKt.compareValues(((AppInfo) obj2).installTime, ((AppInfo) obj).installTime);
            case 12:
                return ComparisonsKt.compareValues(((AppInfo) obj2).lastUpdateTime, ((AppInfo) obj).lastUpdateTime);
            case 13:
                return ComparisonsKt.compareValues(((AppInfo) obj2).apkSize, ((AppInfo) obj).apkSize);
            case 14:
                return ComparisonsKt.compareValues(((Number) obj2).intValue(), ((Number) obj).intValue());
            case 15:
                {
                    String name = ((AppInfo) obj).name;
                    Locale locale = Locale.ROOT;
                    String lowerCase = name.toLowerCase(locale);
                    String lowerCase2 = ((AppInfo) obj2).name.toLowerCase(locale);
                    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
            case 16:
                return ComparisonsKt.compareValues(((AppInfo) obj).installTime, ((AppInfo) obj2).installTime);
            case 17:
                return ComparisonsKt.compareValues(((AppInfo) obj).lastUpdateTime, ((AppInfo) obj2).lastUpdateTime);
            case 18:
                return ComparisonsKt.compareValues(((AppInfo) obj).apkSize, ((AppInfo) obj2).apkSize);
            case 19:
                {
                    String name = ((AppInfo) obj2).name;
                    Locale locale = Locale.ROOT;
                    String lowerCase = name.toLowerCase(locale);
                    String lowerCase2 = ((AppInfo) obj).name.toLowerCase(locale);
                    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
                }
            case 20:
                return ComparisonsKt.compareValues(((AppInfo) obj2).installTime, ((AppInfo) obj).installTime);
            case 21:
                return ComparisonsKt.compareValues(((AppInfo) obj2).lastUpdateTime, ((AppInfo) obj).lastUpdateTime);
            case 22:
                return ComparisonsKt.compareValues(((AppInfo) obj2).apkSize, ((AppInfo) obj).apkSize);
            case 23:
                {
                    Long other = (Long) obj2;
                    // Unboxes both values and compares them as primitive longs.
                    return Long.compare((Long) obj, other);
                }
            case 24:
                // Orders by feature name, with a null name first.
                return ComparisonsKt.compareValues(((FeatureInfo) obj).name, ((FeatureInfo) obj2).name);
            case 25:
                // Kinds 25 and 26 both order map entries by Integer key, lowest first.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 26:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 27:
                // Kinds 27 and 28 order by each item's key field.
                return ComparisonsKt.compareValues(((KeyedItem) obj).key, ((KeyedItem) obj2).key);
            case 28:
                return ComparisonsKt.compareValues(((KeyedRecord) obj).key, ((KeyedRecord) obj2).key);
            case 29:
                // Framework groups (Map.Entry of name and app list), largest group first.
                return ComparisonsKt.compareValues(((List) ((Map.Entry) obj2).getValue()).size(), ((List) ((Map.Entry) obj).getValue()).size());
            default:
                // Every kind above 29 compares nameNormalized in ascending order.
                return ComparisonsKt.compareValues(((AppInfo) obj).nameNormalized, ((AppInfo) obj2).nameNormalized);
        }
    }
}
