/*
 * Single sentinel instance that the lazy holders compare by identity to mean "no value yet".
 */
package core;

public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();
}
