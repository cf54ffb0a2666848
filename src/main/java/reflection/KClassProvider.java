/*
 * Declares one accessor, getKClass, returning a kotlin.Function.
 */
package reflection;

import kotlin.Function;

public interface KClassProvider {
    Function getKClass();
}
