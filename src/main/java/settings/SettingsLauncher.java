package settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import logging.ErrorLog;

/**
 * Opens system settings screens, falling back to the main settings screen when a screen is
 * missing. A null context does nothing.
 */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    /**
     * The list of installed apps.
     */
    public static void openApplicationSettings(Context context) {
        open(context, "android.settings.APPLICATION_SETTINGS");
    }

    /**
     * The developer options.
     */
    public static void openDevelopmentSettings(Context context) {
        open(context, "android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
    }

    private static void open(Context context, String action) {
        if (context == null) {
            return;
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        try {
            context.startActivity(new Intent(action).addFlags(268435456));
            return;
        } catch (Exception e) {
            if (!(e instanceof ActivityNotFoundException)) {
                ErrorLog.warn(null, e);
            }
        }
        try {
            context.startActivity(new Intent("android.settings.SETTINGS").addFlags(268435456));
        } catch (Exception e) {
            if (!(e instanceof ActivityNotFoundException)) {
                ErrorLog.warn(null, e);
            }
            Toast.makeText(context, "Unable to open settings.", Toast.LENGTH_LONG).show();
        }
    }
}
