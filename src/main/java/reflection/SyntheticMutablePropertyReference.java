/*
 * Represents a one-argument mutable property reference whose computeReflected returns the object
 * itself. invoke runs the support check before doing anything else, and bit 1 of the flags decides
 * which error that check raises.
 */
package reflection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public final class SyntheticMutablePropertyReference extends MutablePropertyReference1Impl implements KProperty, Function2 {
    // Bit 1 of the flags marks a synthetic Java property; the library keeps its copy private.
    public final boolean syntheticJavaProperty;

    public SyntheticMutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
        // Flags 2 or 3 set this field, while flags 0 or 1 leave it false.
        this.syntheticJavaProperty = (flags & 2) == 2;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // ensureSupported is expected to end in an exception here, so invoke produces no value.
        ensureSupported();
        throw null;
    }

    public final void ensureSupported() {
        if (!syntheticJavaProperty) {
            // The library's getReflected caches computeReflected's result, which here is this
            // object, so the not-found error is raised. The recursive call runs only when a
            // different reference of this same type is resolved.
            KCallable resolved = getReflected();
            if (resolved == this) {
                throw new KotlinReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. " +
                        "Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticMutablePropertyReference) resolved).ensureSupported();
            return;
        }
        throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }

    @Override
    public final KCallable computeReflected() {
        return this;
    }
}
