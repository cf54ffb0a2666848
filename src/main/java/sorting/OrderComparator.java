/*
 * Orders Comparable values through two shared instances, NATURAL (order 0) and REVERSED (order 1).
 * compare casts both arguments and null-checks them before comparing. reversed swaps between the
 * two instances instead of wrapping the comparator.
 */
package sorting;

import java.util.Comparator;

/**
 * Compares {@code Comparable} values in natural order (order 0) or in reverse order (any other order).
 */
public final class OrderComparator implements Comparator {
    public static final OrderComparator NATURAL;
    public static final OrderComparator REVERSED;
    public final int order;

    static {
        NATURAL = new OrderComparator(0);
        REVERSED = new OrderComparator(1);
    }

    public OrderComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.order) {
            case 0: {
                Comparable left = (Comparable) a;
                Comparable right = (Comparable) b;
                // Calling getClass throws NullPointerException for a null argument before
                // compareTo runs.
                left.getClass();
                right.getClass();
                return left.compareTo(right);
            }
            default: {
                Comparable left = (Comparable) a;
                Comparable right = (Comparable) b;
                left.getClass();
                right.getClass();
                // The arguments are swapped: REVERSED.compare(1, 2) evaluates 2.compareTo(1),
                // which is positive.
                return right.compareTo(left);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        Comparator comparator;
        switch (this.order) {
            case 0:
                comparator = REVERSED;
                break;
            default:
                comparator = NATURAL;
        }
        return comparator;
    }
}
