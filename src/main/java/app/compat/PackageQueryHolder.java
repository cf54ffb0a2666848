/*
 * Creates one process-wide PackageQuery on first request, while holding a lock on the holder, and
 * returns that same object on every later call.
 */
package app.compat;

import android.content.Context;

public final class PackageQueryHolder {
    public static final PackageQueryHolder instance = new PackageQueryHolder();
    public PackageQuery cached;

    public static PackageQuery getInstance(Context context) {
        PackageQuery packageQuery;
        synchronized (instance) {
            if (instance.cached == null) {
                // Prefers the application context and falls back to the given one. Only the first
                // call's context is used; contexts passed later are ignored.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.cached = new PackageQuery(applicationContext, false);
            }
            packageQuery = instance.cached;
        }
        return packageQuery;
    }
}
