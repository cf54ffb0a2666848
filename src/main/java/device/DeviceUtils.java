package device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Tells a television from other devices.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * True when the device runs in television UI mode; with includeLeanback, also when it only
     * declares the leanback (TV) feature. A null context is no television.
     */
    public static boolean isTelevision(Context context, boolean includeLeanback) {
        if (context == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        // The configuration's UI mode says the same (and is what a television qualifier sets).
        if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return includeLeanback && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
