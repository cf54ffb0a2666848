/*
 * Builds PackageManager.PackageInfoFlags for the different package queries and casts and registers
 * back-gesture callbacks with an OnBackInvokedDispatcher. Each flag value is a combined bit mask,
 * one set per kind of query.
 */
package bluetooth.ui;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatHelper {
    // GET_ACTIVITIES
    public static PackageManager.PackageInfoFlags getActivityFlags() {
        return PackageManager.PackageInfoFlags.of(1L);
    }

    // GET_SIGNING_CERTIFICATES | GET_PERMISSIONS | GET_META_DATA
    public static PackageManager.PackageInfoFlags getPermissionAndSignatureFlags() {
        return PackageManager.PackageInfoFlags.of(134221952L);
    }

    // The flags above | GET_ACTIVITIES | GET_SERVICES | GET_RECEIVERS | GET_PROVIDERS
    public static PackageManager.PackageInfoFlags getComponentFlags() { return PackageManager.PackageInfoFlags.of(134221967L); }

    // GET_CONFIGURATIONS
    public static PackageManager.PackageInfoFlags getConfigurationFlags() {
        return PackageManager.PackageInfoFlags.of(16384L);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // The cast throws ClassCastException when the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY.
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // A priority above the default means this callback gets the back event before callbacks
        // registered at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
