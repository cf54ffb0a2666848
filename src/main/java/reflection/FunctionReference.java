/*
 * Describes a reference to a named function by owner, name, JVM signature, receiver and arity, and
 * works without a reflection implementation. computeReflected returns the object itself, so the
 * reflected cache only ever holds this. Equality compares the descriptive fields, and toString
 * falls back to fixed text.
 */
package reflection;

import core.Invokable;

import reflect.KCallable;

public abstract class FunctionReference
        extends CallableReference
        implements FunctionWithArity, KCallable, Invokable {
    public FunctionReference(int arity, Object receiver, Class owner, String name,
                             String signature, int flags, int maskFlag) {
        // Bit 0 of flags marks the reference Java-only, which makes getOwner return a
        // ClassReferenceFallback instead of going through ReflectionSupport. For example, flags 3
        // sets it and flags 2 does not.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
    }

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        // References made without a receiver share the NO_RECEIVER marker, so two of them compare
        // equal on receiver.
        this(arity, NoReceiver.NO_RECEIVER, owner, name, signature, flags, 0);
    }

    @Override
    public final int arity() {
        return arity;
    }

    @Override
    public final KCallable computeReflected() {
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof FunctionReference) {
                CallableReference that = (FunctionReference) other;
                // All four fields must match. hashCode leaves the receiver out and stays
                // consistent, because equal references still share owner, name and signature.
                if (name.equals(that.name) && signature.equals(that.signature)
                        && Intrinsics.areEqual(receiver, that.receiver) && getOwner().equals(that.getOwner())) {
                    return true;
                }
            }
            else if (other instanceof KCallable) {
                // The reflected object is computed once and cached in the transient field, and
                // then the other callable is asked to compare itself with it.
                KCallable reflected = this.reflected;
                if (reflected == null) {
                    reflected = computeReflected();
                    this.reflected = reflected;
                }
                return other.equals(reflected);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = getOwner().hashCode() * 31;
        result = (result + name.hashCode()) * 31;
        return signature.hashCode() + result;
    }

    /**
     * Falls back to a plain description when no reflection implementation is available.
     */
    @Override
    public final String toString() {
        KCallable reflected = this.reflected;
        if (reflected == null) {
            reflected = computeReflected();
            this.reflected = reflected;
        }
        // Because the final computeReflected returns this, the branches below decide the text by
        // name. "<init>" gives the constructor message, and a name such as load gives "function
        // load (Kotlin reflection is not available)".
        if (reflected != this) {
            return reflected.toString();
        }
        else if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        else {
            return "function " + name + " (Kotlin reflection is not available)";
        }
    }

    public final int arity;
}
