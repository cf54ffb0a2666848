/*
 * Immutable pair with value equality, a 31-based hash and "(first, second)" text. component1 and
 * component2 return the two fields for destructuring.
 */
package core;

import java.io.Serializable;

import reflection.Intrinsics;

public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) other;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object firstValue = this.first;
        int secondHash = 0;
        // Null parts hash as 0. For example, a first hashing to 2 and a second to 3 give 2*31+3 =
        // 65, while swapped they give 3*31+2 = 95, so order matters.
        int hashCode = (firstValue == null ? 0 : firstValue.hashCode()) * 31;
        Object secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        return hashCode + secondHash;
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
