/*
 * Singleton returned where a call yields no meaningful value; it prints as kotlin.Unit.
 */
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    public final String toString() {
        return "kotlin.Unit";
    }
}
