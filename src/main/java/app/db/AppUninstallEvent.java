/*
 * Immutable uninstall record holding a package name, a timestamp and an optional previous version
 * code. It presents itself as a general event: toString prints a fixed id, an event type and two
 * null fields, and hashCode adds matching constant terms, while equals compares only the three
 * stored fields.
 */
package app.db;

import reflection.Intrinsics;


/**
 * AppEvent - An uninstall event recorded for a package.
 */
public final class AppUninstallEvent {


    public final String packageName;


    public final long timestamp;


    public final Long fromVersionCode;


    /**
     * getClass throws NullPointerException for a null packageName before anything is stored;
     * fromVersionCode may be null.
     */
    public AppUninstallEvent(String packageName, long timestamp, Long fromVersionCode) {
        packageName.getClass();
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.fromVersionCode = fromVersionCode;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AppUninstallEvent) {
                AppUninstallEvent appUninstallEvent = (AppUninstallEvent) object;
                if (Intrinsics.areEqual(packageName, appUninstallEvent.packageName) && timestamp == appUninstallEvent.timestamp && Intrinsics.areEqual(fromVersionCode, appUninstallEvent.fromVersionCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id is always 0 and the event type is fixed, so both add constant terms
        int hashCode = ((packageName.hashCode() + (int) 0L * 31) * 31 + 97486081) * 31;
        // The closing * 961 is 31 * 31: the two always-null fields each add 0, so only their
        // multiplications are left.
        long time = timestamp;
        // toVersionCode and metadata are always null
        return ((fromVersionCode == null ? 0 : fromVersionCode.hashCode()) + (hashCode + (int) (time ^ time >>> 32)) * 31) * 961;
    }

    @Override
    public final String toString() {
        return "AppEvent(id=0, packageName=" + packageName + ", eventType=uninstalled, timestamp=" + timestamp + ", fromVersionCode=" + fromVersionCode
                + ", toVersionCode=null, metadata=null)";
    }
}
