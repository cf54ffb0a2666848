package reflection;

import core.Invokable;

/**
 * A function that reports its number of parameters.
 */
public interface FunctionWithArity extends Invokable {
    /**
     * FunctionImpl and FunctionReference return a value fixed at construction.
     */
    int arity();
}
