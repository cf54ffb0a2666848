/*
 * Helpers for user-facing app actions: formatting a temperature in Celsius and Fahrenheit, reading
 * this app's version name, and opening another app. Opening falls back from a TV launcher intent
 * to the normal launch intent, then to the Play Store app and finally its web page. Launch
 * failures are caught, logged through ErrorLog or AppUtils.logFailure, and followed by the next
 * fallback.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.db.AppUtils;

import device.DeviceUtils;

import core.SynchronizedLazy;

import logging.ErrorLog;

import suppliers.IndexedSupplier;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

public final class AppLauncher {
    public static final SynchronizedLazy LOG;

    static {
        // LOG's value is built only on first access, under synchronization.
        LOG = new SynchronizedLazy(new IndexedSupplier(17));
    }

    public static final String formatTemperature(float celsius) {
        // NaN fails both range checks below, so it needs its own test.
        if (Float.isNaN(celsius)) {
            return "NaN";
        }
        // The limits are inclusive, so 100 formats as "100.0°C / 212.0°F" while 100.1 gives "N/A".
        if (celsius < -100.0f || celsius > 100.0f) {
            return "N/A";
        }
        float scaledCelsius = (celsius * 9.0f) / 5.0f;
        Object[] formatArgs = {Float.valueOf(celsius), Float.valueOf(scaledCelsius + 32.0f)};
        // Locale.US keeps a dot as the decimal separator; 25 gives 25*9/5 = 45, plus 32, so
        // "25.0°C / 77.0°F".
        String format = String.format(Locale.US, "%.1f°C / %.1f°F", Arrays.copyOf(formatArgs, formatArgs.length));
        return format;
    }

    public static final String getVersionName(Context context) {
        // Stays empty if the context, package manager, package info or version name is missing, so
        // a null context yields " (119)".
        String version = "";
        try {
            PackageManager packageManager;
            PackageInfo packageInfo;
            if (context != null && (packageManager = context.getPackageManager()) != null) {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } else {
                packageInfo = null;
            }
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                if (versionName != null) {
                    version = versionName;
                }
            }
        } catch (Exception e) {
            // Lookup failures, such as an unknown package name, are logged and the empty version
            // is kept.
            ErrorLog.warn(null, e);
        }
        // The fixed suffix is always appended, e.g. version "1.2" becomes "1.2 (119)".
        return version.concat(" (119)");
    }

    /**
     * Does nothing for a null activity; campaign is optional and is left out of the query when
     * null.
     */
    public static final void openPlayStore(FragmentActivity activity, String packageName, String source, String medium, String campaign) {
        if (activity != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("&utm_source=".concat(source));
            sb.append("&utm_medium=".concat(medium));
            if (campaign != null) {
                sb.append("&utm_campaign=".concat(campaign));
            }
            String query = sb.toString();
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName + query)));
                return;
            } catch (Exception e) {
                // A missing store app is not logged; any other exception is.
                if (!(e instanceof ActivityNotFoundException)) {
                    ErrorLog.warn(null, e);
                }
                // Falls back to the web version of the store
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + query)));
                    return;
                } catch (Exception e2) {
                    if (!(e2 instanceof ActivityNotFoundException)) {
                        ErrorLog.warn(null, e2);
                    }
                    // Both the market URI and the web URL failed, so the user gets a toast
                    // instead.
                    Toast.makeText(activity, "Unable to open Play Store.", 1).show();
                    return;
                }
            }
        }
    }

    public static final void launchApp(FragmentActivity activity, String packageName, String campaign) {
        if (activity != null) {
            // On a television, the app is first launched through an activity in the package's
            // leanback launcher category.
            if (DeviceUtils.isTelevision(activity, false)) {
                Intent leanbackIntent = new Intent("android.intent.action.MAIN");
                leanbackIntent.addCategory("android.intent.category.LEANBACK_LAUNCHER");
                leanbackIntent.setPackage(packageName);
                leanbackIntent.addFlags(268435456);
                Collection activities = activity.getPackageManager().queryIntentActivities(leanbackIntent, 0);
                // Querying first means startActivity is tried only when some activity matches; if
                // none does, or the launch fails, the normal launch intent below is used.
                if (!activities.isEmpty()) {
                    try {
                        activity.startActivity(leanbackIntent);
                        return;
                    } catch (Exception e) {
                        Object[] logArgs = {packageName};
                        AppUtils.logFailure(logArgs);
                    }
                }
            }
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            // A null launch intent means the package has no launchable activity or is not
            // installed, so the user is sent to its store page.
            if (intent != null) {
                intent.addFlags(268435456);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Object[] logArgs = {packageName};
                    AppUtils.logFailure(logArgs);
                    // After a failed launch, the failure is logged and the store page is opened
                    // with the same fixed source and medium.
                    openPlayStore(activity, packageName, "developertools_app", "promo_button", campaign);
                }
            } else {
                openPlayStore(activity, packageName, "developertools_app", "promo_button", campaign);
            }
        }
    }
}
