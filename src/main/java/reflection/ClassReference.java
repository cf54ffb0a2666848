/*
 * Wraps a Java Class and answers Kotlin-style class queries: qualified and simple names, instance
 * checks, equality and a text form. Names go first through ClassNameMapping and fall back to the
 * JVM's own names when it returns null. A table built when the class loads maps the function
 * interfaces to positions, so isInstanceOf can test them by position instead of by
 * Class.isInstance.
 */
package reflection;

import app.regex.StringSearch;

import collections.ArrayUtils;
import collections.IterableUtils;
import collections.MapUtils;

import core.Pair2;

import functions.ActionListener;
import functions.Function;
import functions.Function10;
import functions.Function11;
import functions.Function12;
import functions.Function13;
import functions.Function14;
import functions.Function15;
import functions.Function16;
import functions.Function17;
import functions.Function18;
import functions.Function19;
import functions.Function20;
import functions.Function21;
import functions.Function22;
import functions.Function3;
import functions.Function4;
import functions.Function5;
import functions.Function7;
import functions.Function8;
import functions.Function9;
import functions.SuspendFunction;

import jvm.ClassMapping;

import support.Function6;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements basic reflection API for Java classes.
 */
public final class ClassReference implements DeclarationContainer {

    public final Class jClass;
    /**
     * Keys are the function interface classes and values are their Integer positions in the list
     * below; isInstanceOf reads it.
     */
    public static final Map KOTLIN_CLASS_IDS;

    // Maps each function class to its index in this list
    static {
        // Order matters because position becomes the id: ActionListener is 0, Function 1,
        // SuspendFunction 2, and Function3 through Function22 take 3 through 22, matching the
        // digit in their names. Reordering or inserting changes every later id.
        Class[] classes = {
                ActionListener.class, Function.class, SuspendFunction.class, Function3.class, Function4.class,
                Function5.class, Function6.class, Function7.class, Function8.class, Function9.class,
                Function10.class, Function11.class, Function12.class, Function13.class, Function14.class,
                Function15.class, Function16.class, Function17.class, Function18.class, Function19.class,
                Function20.class, Function21.class, Function22.class};
        int index = 0;
        Iterable iterable = ArrayUtils.asList(classes);
        // The list is presized to the iterable's size when that is known, else to 10.
        ArrayList list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
        for (Object o : iterable) {
            int next = index + 1;
            // Guards against the counter wrapping negative after Integer.MAX_VALUE elements.
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            Class functionClass = (Class) o;
            Integer id = index;
            list.add(new Pair2(functionClass, id));
            index = next;
        }
        // The (class, index) pairs become the lookup map.
        KOTLIN_CLASS_IDS = MapUtils.toMap(list);
    }

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Both sides go through ClassMapping.javaObjectType, and hashCode uses the same mapping,
        // so references equal here also hash alike.
        return other instanceof ClassReference
                && ClassMapping.javaObjectType(this).equals(ClassMapping.javaObjectType((ClassReference) other));

    }

    @Override
    public int hashCode() {
        return ClassMapping.javaObjectType(this).hashCode();

    }

    // Reflection API not available
    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    public String qualifiedName() {
        // Anonymous and local classes have no qualified name, so null is returned for them.
        if (jClass.isAnonymousClass() || jClass.isLocalClass()) return null;
        if (jClass.isArray()) {
            Class componentType = jClass.getComponentType();
            // A primitive component's mapped name gets an Array suffix, so a mapped name X yields
            // XArray. Unmapped or object components give kotlin.Array.
            if (componentType.isPrimitive()) {
                String arrayClassName = ClassNameMapping.qualifiedName(componentType.getName());
                return arrayClassName != null ? arrayClassName + "Array" : "kotlin.Array";
            }
            else {
                return "kotlin.Array";
            }
        }

        String className = ClassNameMapping.qualifiedName(jClass.getName());
        // Classes that ClassNameMapping does not know keep their canonical Java name.
        return className != null ? className : jClass.getCanonicalName();
    }

    public String simpleName() {
        if (jClass.isAnonymousClass()) return null;
        // A local class name may start with its enclosing method or constructor name plus '$', and
        // only the text after that prefix is kept. For example, run$Helper inside run becomes
        // Helper, and the whole name is returned if the prefix is absent.
        if (jClass.isLocalClass()) {
            String className = jClass.getSimpleName();
            Method enclosingMethod = jClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringSearch.substringAfter(className, enclosingMethod.getName() + '$', className);
            }

            Constructor enclosingConstructor = jClass.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringSearch.substringAfter(className, enclosingConstructor.getName() + '$', className);
            }

            // With no enclosing member, the text after the '$' found from index 0 is used, e.g.
            // A$B gives B. Without a '$' the name is unchanged.
            int index = StringSearch.indexOf(className, '$', 0, 6);
            if (index == -1) {
                return className;
            }
            else {
                return className.substring(index + 1, className.length());
            }
        }
        else if (jClass.isArray()) {
            // Array names follow qualifiedName's rule without the package: XArray for a mapped
            // primitive component, otherwise Array.
            Class componentType = jClass.getComponentType();
            if (componentType.isPrimitive()) {
                String arrayClassName = ClassNameMapping.simpleName(componentType.getName());
                return arrayClassName != null ? arrayClassName + "Array" : "Array";
            }
            else {
                return "Array";
            }
        }

        String className = ClassNameMapping.simpleName(jClass.getName());
        return className != null ? className : jClass.getSimpleName();
    }

    public boolean isInstanceOf(Object obj) {

        // Classes in the function table are checked by ClassNameMapping.isFunctionOfArity with
        // their position rather than by Class.isInstance.
        Number typeId = (Integer) KOTLIN_CLASS_IDS.get(jClass);
        if (typeId != null) {
            return ClassNameMapping.isFunctionOfArity(typeId.intValue(), obj);
        }
        else {
            Class dispatchClass = jClass;
            // Class.isInstance is always false for a primitive class, so it is replaced by the
            // type javaObjectType returns before the check.
            if (dispatchClass.isPrimitive()) {
                dispatchClass = ClassMapping.javaObjectType(ReflectionSupport.getClassReference(dispatchClass));
            }
            return dispatchClass.isInstance(obj);
        }

    }
}
