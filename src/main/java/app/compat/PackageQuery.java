/*
 * Runs package manager lookups through one stored context: checks whether the current binder
 * caller is an instant app, and fetches package or application info by name. The one-argument
 * constructor stores the application context and requires it to be non-null. The two-argument one
 * stores the context as given.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import java.util.Objects;

public final class PackageQuery {
    public final Context context;

    public PackageQuery(Context givenContext) {
        Objects.requireNonNull(givenContext);
        Context applicationContext = givenContext.getApplicationContext();
        Objects.requireNonNull(applicationContext);
        this.context = applicationContext;
    }

    // Keeps the given context as it is.
    public PackageQuery(Context givenContext, boolean useAsIs) {
        this.context = givenContext;
    }

    // Reports whether the calling app runs as an instant app.
    public boolean isCallerTrusted() {
        // A caller in this process is checked with ValueWriter.isInstantApp2 on this app's own
        // context.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return ValueWriter.isInstantApp2(this.context);
        }
        // Other callers are checked by package name, which needs API 26 for isInstantApp(String).
        // Below API 26, or when the uid has no name, the answer is false.
        if (Build.VERSION.SDK_INT >= 26) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        // The flags pass straight through; an unknown package throws NameNotFoundException to the
        // caller.
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
