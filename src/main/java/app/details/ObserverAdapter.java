/*
 * Lifecycle Observer that forwards each emitted value to a wrapped Function1. Equality and hash
 * code both come from the wrapped function, so two adapters around equal functions count as the
 * same observer. Kind 4 and every other kind behave the same in each method.
 */
package app.details;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import reflection.KClassProvider;

public final class ObserverAdapter implements androidx.lifecycle.Observer, KClassProvider {
    /**
     * Checked in every method, though each branch does the same thing.
     */
    public final int kind;
    public final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Function getKClass() {
        switch (this.kind) {
            case 4:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 4:
                this.function.invoke(value);
                return;
            default:
                this.function.invoke(value);
                return;
        }
    }

    /**
     * Equal only to objects that are both an Observer and a KClassProvider and expose an equal
     * function.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 4:
                if ((other instanceof androidx.lifecycle.Observer) && (other instanceof KClassProvider)) {
                    return getKClass().equals(((KClassProvider) other).getKClass());
                }
                return false;
            default:
                if ((other instanceof androidx.lifecycle.Observer) && (other instanceof KClassProvider)) {
                    return getKClass().equals(((KClassProvider) other).getKClass());
                }
                return false;
        }
    }

    /**
     * Uses the function's hash, which keeps hashCode consistent with equals.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 4:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
