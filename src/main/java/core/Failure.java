/*
 * Wraps a Throwable as a failed result value, which ResultUtils.exceptionOrNull recognises by
 * type. Two failures are equal when their exceptions compare equal, and the hash is the
 * exception's own hash.
 */
package core;

import reflection.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    public final boolean equals(Object other) {
        if (other instanceof Failure) {
            if (Intrinsics.areEqual(this.exception, ((Failure) other).exception)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
