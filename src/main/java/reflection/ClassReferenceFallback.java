/*
 * Wraps a Java Class for references marked Java-only, as CallableReference.getOwner returns it.
 * Unlike ClassReference, it compares and hashes the raw Class with no type mapping and offers no
 * name or instance queries.
 */
package reflection;

public final class ClassReferenceFallback implements DeclarationContainer {

    public final Class jClass;

    public ClassReferenceFallback(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClassReferenceFallback)) return false;

        Class otherJClass = ((ClassReferenceFallback) other).jClass;
        return jClass.equals(otherJClass);

    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

}
