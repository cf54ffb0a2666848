package reflection;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;

/**
 * Base for functions whose arity is fixed at construction. toString delegates to Reflection.renderLambdaToString.
 */
public abstract class FunctionImpl implements FunctionWithArity, Serializable {
    public final int arity;

    public FunctionImpl(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
