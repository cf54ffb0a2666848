package reflection;

import java.io.Serializable;

/**
 * Base for functions whose arity is fixed at construction. toString delegates to FunctionRenderer.
 */
public abstract class FunctionImpl implements FunctionWithArity, Serializable {
    public final int arity;

    public FunctionImpl(int arity) {
        this.arity = arity;
    }

    @Override
    public final int arity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return FunctionRenderer.render(this);
    }
}
