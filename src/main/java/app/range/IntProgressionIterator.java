/*
 * Iterates the integers of an arithmetic progression from start to end by step, boxing each one;
 * it keeps the next value to return and a flag that clears once end has been returned, and it
 * rejects removal.
 */
package app.range;

import errors.Errors;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class IntProgressionIterator implements Iterator<Integer>, ReadOnlyMarker {
    public final int end;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext = true;
        // A positive step needs start <= end and a zero or negative step needs start >= end;
        // otherwise nothing is returned, e.g. start 5, end 1, step 1.
        if (step <= 0 ? start < end : start > end) {
            hasNext = false;
        }
        this.hasNextValue = hasNext;
        this.nextValue = !hasNext ? end : start;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNextValue;
    }

    @Override // java.util.Iterator
    public Integer next() {
        int value = this.nextValue;
        // Iteration stops only when the current value equals end exactly, so end must be reachable
        // from start in whole steps; with 1, 3, 1 the values are 1, 2, 3 and then the flag clears.
        if (value == this.end) {
            if (!this.hasNextValue) {
                // Reached when next is called again after end was returned, or on an empty
                // progression.
                Errors.noMoreElements();
                return null;
            }
            this.hasNextValue = false;
        } else {
            this.nextValue = this.step + value;
        }
        return Integer.valueOf(value);
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
