package items;

/**
 * A record with a sort key, ordered by SortComparator kind 28.
 */
public class KeyedRecord {
    public final Comparable key;

    public KeyedRecord(Comparable key) {
        this.key = key;
    }
}
