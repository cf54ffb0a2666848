/*
 * Wraps int masks in the PackageInfoFlags objects that getPackageInfo takes on API 33 and later.
 * The permission, provider, receiver and service masks equal the int values
 * PackageComponentCounter passes on older levels.
 */
package app.details;

import android.content.pm.PackageManager;

/**
 * PackageInfoFlags.of exists only from API 33, so these methods may only be called behind that
 * check, as the counter does.
 */
public abstract class PackageFlags {
    public static PackageManager.PackageInfoFlags permissionsFlags() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static PackageManager.PackageInfoFlags providersFlags() {
        return PackageManager.PackageInfoFlags.of(8L);
    }

    public static PackageManager.PackageInfoFlags receiversFlags() {
        return PackageManager.PackageInfoFlags.of(2L);
    }

    public static PackageManager.PackageInfoFlags servicesFlags() {
        return PackageManager.PackageInfoFlags.of(4L);
    }

    // GET_ACTIVITIES | GET_META_DATA | GET_PERMISSIONS
    public static PackageManager.PackageInfoFlags activitiesAndPermissionsFlags() {
        return PackageManager.PackageInfoFlags.of(4225L);
    }
}
