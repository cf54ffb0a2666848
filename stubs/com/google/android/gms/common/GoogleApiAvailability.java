package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services availability (com.google.android.gms.common.GoogleApiAvailability),
 * which this machine doesn't have. It reports SERVICE_MISSING and APK version 0 unless a run sets
 * otherwise; making services available succeeds only when the run reports them available.
 */
public class GoogleApiAvailability {
    /** The client library version this app is built against. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    /** What the run sets: the ConnectionResult code reported. */
    public volatile int availability = ConnectionResult.SERVICE_MISSING;
    /** What the run sets: the installed Play services APK version (0 = none). */
    public volatile int apkVersion;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        int result = availability;
        if (result == ConnectionResult.SUCCESS && apkVersion < minApkVersion) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return result;
    }

    public int getApkVersion(Context context) {
        return apkVersion;
    }

    public final String getErrorString(int errorCode) {
        return ConnectionResult.describe(errorCode);
    }

    public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
        int result = isGooglePlayServicesAvailable(activity);
        if (result == ConnectionResult.SUCCESS) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalStateException(ConnectionResult.describe(result)));
    }
}
