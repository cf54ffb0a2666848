package app.scoped;

import app.providers.ValueSource;

/**
 * Provider type returned by {@link ScopedProvider#of}.
 */
public interface ScopedSupplier extends ValueSource {
}
