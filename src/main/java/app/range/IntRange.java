/*
 * Integer progression treated as a closed range first..last, with value equality on its bounds and
 * one shared identity for all empty ranges.
 */
package app.range;

public final class IntRange extends IntProgression {
    /**
     * Bounds 1 and 0 put first above last, so this instance is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Two empty ranges are equal regardless of their bounds
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntProgression progression = (IntRange) other;
                // The step is not compared, only first and last.
                if (this.first != progression.first || this.last != progression.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1, which matches equals; otherwise 2..5 gives 2*31+5 = 67.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    @Override // app.range.IntProgression
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
