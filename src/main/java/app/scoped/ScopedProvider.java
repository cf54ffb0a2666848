package app.scoped;

public final class ScopedProvider implements ScopedSupplier {

    /**
     * Sentinel distinct from every value the provider can return, including null, so a null result
     * is also cached and the provider is not called again.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Wraps the provided instance in a {@link ScopedProvider} if it is not already scoped.
     */
    public static ScopedSupplier of(Provider provider) {
        // The cast through Object lets the instanceof check compile against the Provider parameter
        // type, so an already-scoped provider is returned as is.
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        } else {
            ScopedProvider scoped = new ScopedProvider();
            scoped.instance = UNINITIALIZED;
            scoped.provider = provider;
            return scoped;
        }
    }

    /**
     * Returns the instance returned by the wrapped {@link Provider}, calling it only if
     * necessary and only once.
     */
    @Override
    public final Object get() {
        Object result = instance;
        // Unlocked fast path. Once a result is stored, readers never take the lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have stored the result after
                // the unlocked check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();

                    // A recursive call through the provider already stored a different instance.
                    if (instance != UNINITIALIZED && instance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + instance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }

                    // Once a result is stored the provider is never called again, so it is
                    // dropped.
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }

    public volatile Provider provider;

    public volatile Object instance;

    public ScopedProvider() {}
}
