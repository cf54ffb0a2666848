package reflection;

import app.devtools.MenuItemPresenter;

import errors.ReflectionUnavailableError;

import functions.Function;

import reflect.KCallable;
import reflect.KProperty;

import util.Failure;

public final class SyntheticPropertyReference extends PropertyReference
        implements KProperty, Function {

    public SyntheticPropertyReference(String name, String signature) {
        // The owner is always MenuItemPresenter and the receiver is always NO_RECEIVER. Only name
        // and signature vary.
        super(NoReceiver.NO_RECEIVER, MenuItemPresenter.class, name, signature, 0);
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
        // If reflection resolves to this object itself, throws ReflectionUnavailableError.
        // Otherwise it recurses on the resolved reference, which the cast requires to be this same
        // type. Synthetic Java properties go to Failure.unsupported.
        if (!syntheticJavaProperty) {
            KCallable resolved = getReflected();
            if (resolved == this) {
                throw new ReflectionUnavailableError("Kotlin reflection implementation is not found at runtime. " +
                        "Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticPropertyReference) resolved).ensureSupported();
            return;
        }
        Failure.unsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }
}
