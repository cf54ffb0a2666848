package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Stand-in for Play in-app updates' factory (com.google.android.play.core.appupdate
 * .AppUpdateManagerFactory). Every call gives the one shared stand-in manager, so a run can set
 * what it reports.
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        AppUpdateManager manager = AppUpdateManager.INSTANCE;
        if (manager.packageName == null) {
            manager.packageName = context.getPackageName();
        }
        return manager;
    }
}
