package reflection;

import errors.ReflectionUnavailableError;

import functions.SuspendFunction;

import reflect.KCallable;
import reflect.KProperty;

import util.Failure;

public final class SyntheticMutablePropertyReference extends PropertyReference implements KProperty, SuspendFunction {

    /**
     * Unlike the read-only variant, the receiver and owner are supplied by the caller.
     */
    public SyntheticMutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // In this setter form, invoke never returns normally. throw null applies if
        // ensureSupported returns.
        ensureSupported();
        throw null;
    }

    public final void ensureSupported() {
        // Same check as SyntheticPropertyReference. The cast requires the resolved reflection
        // object to be a SyntheticMutablePropertyReference.
        if (!syntheticJavaProperty) {
            KCallable resolved = getReflected();
            if (resolved == this) {
                throw new ReflectionUnavailableError("Kotlin reflection implementation is not found at runtime. " +
                        "Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticMutablePropertyReference) resolved).ensureSupported();
            return;
        }
        Failure.unsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }

    @Override
    public final KCallable computeReflected() {
        return this;
    }
}
