/*
 * Computes a value at most once under a lock, using the UNINITIALIZED sentinel to mark an empty
 * slot. The volatile field lets readers skip the lock after the first store, and toString avoids
 * forcing initialization.
 */
package core;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Function0 initializer;
    public final Object lock;
    private volatile Object value;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.UNINITIALIZED;
        this.lock = this;
    }

    public final boolean isInitialized() {
        return this.value != UninitializedValue.UNINITIALIZED;
    }

    public final Object getValue() {
        Object current = this.value;
        if (current != UninitializedValue.UNINITIALIZED) {
            return current;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            // Checked again inside the lock because another thread may have stored the value
            // between the unlocked read and acquiring the lock.
            if (result == UninitializedValue.UNINITIALIZED) {
                Function0 initializer = this.initializer;
                // getClass throws NullPointerException if the initializer is null.
                initializer.getClass();
                result = initializer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
