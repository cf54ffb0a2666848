package reflection;

import app.devtools.MenuItemPresenter;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public final class SyntheticPropertyReference extends PropertyReference1Impl
        implements KProperty, Function1 {
    // Bit 1 of the flags marks a synthetic Java property; the library keeps its copy private.
    public final boolean syntheticJavaProperty;

    public SyntheticPropertyReference(String name, String signature) {
        // The owner is always MenuItemPresenter and the receiver is always NO_RECEIVER. Only name
        // and signature vary.
        super(CallableReference.NO_RECEIVER, MenuItemPresenter.class, name, signature, 0);
        this.syntheticJavaProperty = false;
    }

    @Override
    public final KCallable computeReflected() {
        return this;
    }

    @Override
    public final Object invoke(Object receiver) {
        // invoke never returns a value. If ensureSupported returns, throw null raises a
        // NullPointerException.
        ensureSupported();
        throw null;
    }

    public final void ensureSupported() {
        // If reflection resolves to this object itself, throws KotlinReflectionNotSupportedError.
        // Otherwise it recurses on the resolved reference, which the cast requires to be this same
        // type. Synthetic Java properties throw UnsupportedOperationException.
        if (!syntheticJavaProperty) {
            KCallable resolved = getReflected();
            if (resolved == this) {
                throw new KotlinReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. " +
                        "Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticPropertyReference) resolved).ensureSupported();
            return;
        }
        throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }
}
