/*
 * Lazily creates transport backends by name and caches them. getBackend returns a cached backend
 * when one exists. Otherwise it looks up a factory for the name and builds a backend from a
 * context made of the configured context, two time sources and the name, then stores it. Lookups
 * are synchronized, so concurrent callers get one instance per name. Unknown names return null and
 * are not cached, so they are looked up again on each call.
 */
package transport.backend;

import android.content.Context;
import android.support.v4.media.session.a0_2;

import com.google.android.datatransport.cct.CctBackendFactory;

import app.db.DocumentHandle;

import java.util.HashMap;

import time.TimeSource;

public final class BackendRegistry {
    public final HashMap backends;
    public final DocumentHandle factories;
    public final a0_2 config;

    public BackendRegistry(Context context, a0_2 config) {
        DocumentHandle factories = new DocumentHandle(6, context);
        this.backends = new HashMap();
        this.factories = factories;
        this.config = config;
    }

    public final synchronized Backend getBackend(String name) {
        if (this.backends.containsKey(name)) {
            return (Backend) this.backends.get(name);
        }
        CctBackendFactory factory = this.factories.findFactory(name);
        if (factory == null) {
            return null;
        }
        a0_2 cfg = this.config;
        // The two time sources are passed in the order z then x from the config.
        Backend backend = factory.create(new BackendContext(
                (Context) cfg.y,
                (TimeSource) cfg.z,
                (TimeSource) cfg.x,
                name));
        this.backends.put(name, backend);
        return backend;
    }
}
