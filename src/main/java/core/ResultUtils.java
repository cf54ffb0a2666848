package core;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    /**
     * Any result that is not a Failure, null included, gives null.
     */
    public static final Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }

    /**
     * The name the framework scanners call; the same as exceptionOrNull.
     */
    public static final Throwable failureOf(Object result) {
        return exceptionOrNull(result);
    }
}
