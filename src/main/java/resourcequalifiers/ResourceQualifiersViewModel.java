/*
 * Builds the resource qualifier rows synchronously from a Configuration and DisplayMetrics passed
 * in by the caller. Four switch helpers and a density ladder turn the framework's bit fields and
 * constants into qualifier words. load writes the finished list into the items state flow in one
 * step, so observers of uiState never see a partial list. Nothing runs in the background, and
 * calling load again replaces the whole list.
 */
package resourcequalifiers;

import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.webview.InfoRow;
import app.webview.SectionHeader;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Rows of the resource qualifiers screen: for each qualifier group the value the current
 * configuration matches, in the form resource directories use (for example w411dp, night, xxhdpi).
 * load puts them into items; the screen observes uiState.
 */
public final class ResourceQualifiersViewModel extends ViewModel {
    /**
     * Starts empty, so uiState shows no rows until load runs; it is declared before uiState
     * because that initializer reads it.
     */
    public final MutableStateFlow<List<Object>> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public final LiveData<List<Object>> uiState = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());

    public void load(Configuration config, DisplayMetrics metrics) {
        List<Object> list = new ArrayList<>();
        list.add(new SectionHeader("Locale and layout"));
        // An empty locale list gives an empty value instead of failing on get(0); otherwise the
        // first, preferred locale is shown as a BCP 47 tag such as en-US.
        list.add(new InfoRow("Locale", ConfigurationCompat.getLocales(config).isEmpty() ? "" : ConfigurationCompat.getLocales(config).get(0).toLanguageTag()));
        // 1 is View.LAYOUT_DIRECTION_RTL; every other value is shown as left-to-right.
        list.add(new InfoRow("Layout direction", config.getLayoutDirection() == 1 ? "ldrtl" : "ldltr"));
        list.add(new SectionHeader("Screen"));
        list.add(new InfoRow("Smallest width", "sw" + config.smallestScreenWidthDp + "dp"));
        list.add(new InfoRow("Available width", "w" + config.screenWidthDp + "dp"));
        list.add(new InfoRow("Available height", "h" + config.screenHeightDp + "dp"));
        // screenLayout packs several fields into one int; the size mask keeps only the size bits
        // before screenSize maps them.
        list.add(new InfoRow("Screen size", screenSize(config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)));
        list.add(new InfoRow("Screen aspect", (config.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES ? "long" : "notlong"));
        list.add(new InfoRow("Round screen", config.isScreenRound() ? "round" : "notround"));
        // isScreenWideColorGamut and isScreenHdr exist from API 26, so older devices get no rows
        // for them.
        if (Build.VERSION.SDK_INT >= 26) {
            list.add(new InfoRow("Wide color gamut", config.isScreenWideColorGamut() ? "widecg" : "nowidecg"));
            list.add(new InfoRow("High dynamic range", config.isScreenHdr() ? "highdr" : "lowdr"));
        }
        // Any orientation other than landscape, including undefined, is reported as port.
        list.add(new InfoRow("Screen orientation", config.orientation == Configuration.ORIENTATION_LANDSCAPE ? "land" : "port"));
        // Shows the bucket with the exact value, for example xxhdpi (420 dpi).
        list.add(new InfoRow("Screen pixel density", density(metrics.densityDpi) + " (" + metrics.densityDpi + " dpi)"));
        list.add(new SectionHeader("UI mode"));
        list.add(new InfoRow("UI mode type", uiModeType(config.uiMode & Configuration.UI_MODE_TYPE_MASK)));
        list.add(new InfoRow("Night mode", (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "night" : "notnight"));
        list.add(new SectionHeader("Input"));
        // Only finger counts as touch; stylus and undefined values are shown as notouch.
        list.add(new InfoRow("Touchscreen type", config.touchscreen == Configuration.TOUCHSCREEN_FINGER ? "finger" : "notouch"));
        // Only KEYBOARDHIDDEN_YES reads as keyshidden; NO and undefined both show keysexposed.
        list.add(new InfoRow("Keyboard availability", config.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES ? "keyshidden" : "keysexposed"));
        list.add(new InfoRow("Primary text input method", keyboard(config.keyboard)));
        list.add(new InfoRow("Navigation key availability", config.navigationHidden == Configuration.NAVIGATIONHIDDEN_YES ? "navhidden" : "navexposed"));
        list.add(new InfoRow("Primary non-touch navigation method", navigation(config.navigation)));
        list.add(new SectionHeader("Platform"));
        list.add(new InfoRow("Platform version", "v" + Build.VERSION.SDK_INT));
        // The new list replaces any earlier one and reaches observers through uiState.
        items.setValue(list);
    }

    /**
     * Values without a case, such as SCREENLAYOUT_SIZE_UNDEFINED, fall to undefined.
     */
    private static String screenSize(int size) {
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    private static String density(int dpi) {
        // Each dpi goes to the first bucket whose upper bound (120, 160, 213, 240, 320, 480) it
        // does not exceed: 420 dpi is above 320 and at most 480, so it is xxhdpi; anything above
        // 480 is xxxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_TV) return "tvdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }

    private static String uiModeType(int type) {
        switch (type) {
            case Configuration.UI_MODE_TYPE_NORMAL:
                return "normal";
            case Configuration.UI_MODE_TYPE_DESK:
                return "desk";
            case Configuration.UI_MODE_TYPE_CAR:
                return "car";
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return "television";
            case Configuration.UI_MODE_TYPE_APPLIANCE:
                return "appliance";
            case Configuration.UI_MODE_TYPE_WATCH:
                return "watch";
            case Configuration.UI_MODE_TYPE_VR_HEADSET:
                return "vrheadset";
            default:
                return "undefined";
        }
    }

    /**
     * KEYBOARD_NOKEYS and undefined both end in the default nokeys.
     */
    private static String keyboard(int keyboard) {
        switch (keyboard) {
            case Configuration.KEYBOARD_QWERTY:
                return "qwerty";
            case Configuration.KEYBOARD_12KEY:
                return "12key";
            default:
                return "nokeys";
        }
    }

    /**
     * NAVIGATION_NONAV and undefined both end in the default nonav.
     */
    private static String navigation(int navigation) {
        switch (navigation) {
            case Configuration.NAVIGATION_DPAD:
                return "dpad";
            case Configuration.NAVIGATION_TRACKBALL:
                return "trackball";
            case Configuration.NAVIGATION_WHEEL:
                return "wheel";
            default:
                return "nonav";
        }
    }
}
