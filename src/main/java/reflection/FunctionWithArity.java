package reflection;

import kotlin.jvm.internal.FunctionBase;

/**
 * A function that reports its number of parameters.
 */
public interface FunctionWithArity extends FunctionBase {
    /**
     * FunctionImpl and FunctionReference return a value fixed at construction.
     */
    int getArity();
}
