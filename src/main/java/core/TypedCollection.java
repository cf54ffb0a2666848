package core;

import java.util.Collection;

/**
 * Declares no members. Subclasses must supply every Collection method.
 */
public abstract class TypedCollection implements Collection, sc.a_2 {
}
