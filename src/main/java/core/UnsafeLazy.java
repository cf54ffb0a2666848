/*
 * Lazily computes a value on the first getValue call with no locking or atomics, so concurrent
 * first calls can each run the initializer. After the first call the initializer is dropped and
 * the stored value is returned.
 */
package core;

import java.io.Serializable;

import core.d_2;

public final class UnsafeLazy implements d_2, Serializable {
    public qc.a_2 initializer;
    public Object value = UninitializedValue.UNINITIALIZED;

    public final Object getValue() {
        Object current = this.value;
        UninitializedValue uninitializedValue = UninitializedValue.UNINITIALIZED;
        if (current == uninitializedValue) {
            qc.a_2 initializer = this.initializer;
            // Throws NullPointerException if no initializer was set.
            initializer.getClass();
            Object computed = initializer.a();
            this.value = computed;
            this.initializer = null;
            return computed;
        }
        return this.value;
    }

    public final String toString() {
        if (this.value != UninitializedValue.UNINITIALIZED) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
