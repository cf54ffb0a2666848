/*
 * Computes a lazy value once and publishes it atomically without a lock. The field x starts as the
 * UNINITIALIZED sentinel, and getValue runs the initializer and stores its result with
 * compare-and-set. Racing threads may each compute a value, but callers that lose the race return
 * the stored one.
 */
package core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import core.d_2;

public final class SafeLazy implements d_2, Serializable {
    // Updates the field "x" below by name.
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "x");
    public volatile qc.a_2 initializer;
    public volatile Object x = UninitializedValue.UNINITIALIZED;

    public final Object getValue() {
        Object current = this.x;
        UninitializedValue uninitializedValue = UninitializedValue.UNINITIALIZED;
        if (current != uninitializedValue) {
            return current;
        }
        qc.a_2 initializer = this.initializer;
        if (initializer != null) {
            Object computed = initializer.a();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            do {
                // Only the thread whose swap succeeds clears the initializer. A losing thread
                // leaves the loop once x holds another thread's value and returns that value
                // instead of its own.
                if (updater.compareAndSet(this, uninitializedValue, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (updater.get(this) == uninitializedValue);
        }
        return this.x;
    }

    public final String toString() {
        if (this.x != UninitializedValue.UNINITIALIZED) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
