package reflection;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Reflection;

/**
 * A function reference of arity 2 to a method of {@link AtomicReference}, kept with its receiver.
 */
public final class LambdaReference implements FunctionWithArity, Serializable {

    public final Object receiver;
    public final boolean flag;
    public final int flags;

    /**
     * Only the receiver varies between instances: flag is always false and flags always 2.
     */
    public LambdaReference(Object receiver) {
        this.receiver = receiver;
        flag = false;
        flags = 2;
    }

    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LambdaReference) {
            LambdaReference other = (LambdaReference) o;
            // Of the compared fields, only the receiver can differ between instances. Receivers
            // are compared null-safely.
            if (flag == other.flag && flags == other.flags && Intrinsics.areEqual(receiver, other.receiver)
                    && AtomicReference.class.equals(AtomicReference.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object receiver = this.receiver;
        // A null receiver contributes 0. The remaining terms are constants, so the hash tracks the
        // receiver just as equals does.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        // Fixed hashes of the owner class, method name and signature, then flag, arity and flags
        return (((((AtomicReference.class.hashCode() + result) * 31 + 113762) * 31 - 869290769) * 31
                + (flag ? 1231 : 1237)) * 31 + 2) * 31 + flags;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
