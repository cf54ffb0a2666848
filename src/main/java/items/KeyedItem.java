package items;

/**
 * A value with a sort key, ordered by SortComparator kind 27.
 */
public class KeyedItem {
    public final Comparable key;

    public KeyedItem(Comparable key) {
        this.key = key;
    }
}
