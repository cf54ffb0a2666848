package app.details;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import reflection.KClassProvider;

/**
 * LiveData observer that forwards each value to the wrapped function. Kind 4 and every other kind
 * behave the same.
 */
public final class ObserverAdapter implements androidx.lifecycle.Observer, KClassProvider {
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
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 4:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    /**
     * Equal to any observer that is also a KClassProvider with an equal getKClass, so two wrappers
     * of one function match, e.g. when removing an observer.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 4:
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof KClassProvider)) {
                    return getKClass().equals(((KClassProvider) obj).getKClass());
                }
                return false;
            default:
                if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof KClassProvider)) {
                    return getKClass().equals(((KClassProvider) obj).getKClass());
                }
                return false;
        }
    }

    /**
     * Hashes the wrapped function, consistent with equals, since getKClass returns that same
     * function.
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
