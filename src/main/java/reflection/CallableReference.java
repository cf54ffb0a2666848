package reflection;

import reflect.KCallable;

import java.io.Serializable;

/**
 * Serves as a base class for callable reference types (function, property and their subtypes).
 *
 */
public abstract class CallableReference implements KCallable, Serializable {

    /**
     * The cached reflection object. Not serialized, as it can be recomputed.
     */
    public transient KCallable reflected;
    public final Object receiver;
    public final Class owner;
    /**
     * Name of this callable.
     */
    public final String name;
    /**
     * JVM method signature of the underlying method.
     */
    public final String signature;
    /**
     * When set, getOwner wraps the owner in a ClassReferenceFallback instead of calling
     * ReflectionSupport.
     */
    public final boolean isJavaOnly;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isJavaOnly) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isJavaOnly = isJavaOnly;
    }

    /**
     * FunctionReference compares owners through this method, so the wrapper type chosen here
     * affects equality.
     */
    public final DeclarationContainer getOwner() {
        Class owner = this.owner;
        if (isJavaOnly) {
            return new ClassReferenceFallback(owner);
        }
        return ReflectionSupport.getClassReference(owner);
    }

    /**
     * The subclasses in this package return the reference itself.
     */
    public abstract KCallable computeReflected();
}
