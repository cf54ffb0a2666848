package app.details;

import android.content.pm.PackageInfo;

import java.util.zip.ZipEntry;

import app.apk.FrameworkHit;

import kotlin.jvm.functions.Function1;

/**
 * Small one-argument functions of the app analyzer, chosen by kind (the shrinker merged them into
 * one class). 0 to 4: how many activities, services, receivers, providers or requested
 * permissions a PackageInfo lists (0 when the array is null), for the TV app details chips;
 * 16: is a zip entry one of the APK's dex files (classes.dex, classes2.dex, ...);
 * 17: a framework hit as "NAME (confidence)" for the scan log.
 */
public final class ScanRequest implements Function1<Object, Object> {
    public final int kind;

    public ScanRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ((PackageInfo) value).activities != null ? ((PackageInfo) value).activities.length : 0;
            case 1:
                return ((PackageInfo) value).services != null ? ((PackageInfo) value).services.length : 0;
            case 2:
                return ((PackageInfo) value).receivers != null ? ((PackageInfo) value).receivers.length : 0;
            case 3:
                return ((PackageInfo) value).providers != null ? ((PackageInfo) value).providers.length : 0;
            case 4:
                return ((PackageInfo) value).requestedPermissions != null ? ((PackageInfo) value).requestedPermissions.length : 0;
            case 16: {
                String name = ((ZipEntry) value).getName();
                return name.startsWith("classes") && name.endsWith(".dex");
            }
            default: {
                FrameworkHit hit = (FrameworkHit) value;
                return hit.framework.name() + " (" + hit.confidence + ")";
            }
        }
    }
}
