/*
 * Common type for class wrappers that expose their underlying Java Class.
 */
package reflection;

public interface DeclarationContainer {

    Class getJClass();
}
