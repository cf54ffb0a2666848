/*
 * Immutable pair of a group's text and its index range in the input.
 */
package app.regex;

import androidx.annotation.NonNull;

import kotlin.ranges.IntRange;

public final class MatchGroup {
    public final String value;
    /**
     * Inclusive range; MatchGroups builds it with until(start, end).
     */
    public final IntRange range;

    public MatchGroup(@NonNull String value, @NonNull IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof MatchGroup) {
            MatchGroup otherMatchGroup = (MatchGroup) other;
            return value.equals(otherMatchGroup.value) && range.equals(otherMatchGroup.range);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both fields that equals compares, so equal groups get the same hash.
        int result = value.hashCode();
        result = 31 * result + range.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ")";
    }
}
