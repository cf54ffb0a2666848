/*
 * Exercises each kind of row on MainActivity's first three tabs, pages 0 to 2. Tool rows start
 * GenericFragmentActivity with a fragment class name and a title. Rows for other apps start the
 * app or fall back to a store link, and settings rows fall back to a general settings action. On a
 * large screen, tools open beside the list. ToolScreen.tapRow switches the pager to a tab, clicks
 * the row and returns the next intent the shadow recorded, or null when nothing was started.
 * Several tests turn on checkActivities so that an intent no registered activity resolves fails to
 * start, which drives the fallbacks.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** What each kind of row of the Software, Hardware and Connectivity tabs does. */
@RunWith(RobolectricTestRunner.class)
public class TabRowsTest {
    /** Tab, row, the screen it opens and the title it gets, for every tool row of the three tabs. */
    private static final Object[][] TOOL_ROWS = {
            {0, R.id.textView_buildDetails, "BuildDetailsFragment", "Build details"},
            {0, R.id.textView_resource_qualifiers, "ResourceQualifiersFragment", "Resource qualifiers"},
            {0, R.id.textView_systemProperties, "SystemPropertiesFragment", "System properties"},
            {0, R.id.textView_environmentVariables, "EnvironmentVariablesFragment", "Environment variables"},
            {0, R.id.textView_systemFeatures, "SystemFeaturesFragment", "System features"},
            {0, R.id.textView_googleApiAvailability, "GoogleApiAvailabilityFragment", "Google Play services"},
            {1, R.id.textView_screen_dimensions, "ScreenDimensionsFragment", "Screen dimensions"},
            {1, R.id.textView_cpu_info, "CpuFrequencyFragment", "CPU information"},
            {1, R.id.textView_mem_info, "MemInfoFragment", "Memory information"},
            {1, R.id.textView_battery_info, "BatteryInfoFragment", "Battery information"},
            {1, R.id.textView_motionSensors, "MotionSensorFragment", "Motion sensors"},
            {1, R.id.textView_posSensors, "PositionSensorFragment", "Position sensors"},
            {1, R.id.textView_envSensors, "EnvironmentalSensorFragment", "Environment sensors"},
            {2, R.id.textView_network_info, "NetworkInfoFragment", "Network information"},
            {2, R.id.textView_bluetooth_info, "BluetoothListFragment", "Bluetooth"},
            {2, R.id.textView_webView, "RecyclerFragment", "WebView information"},
            {2, R.id.textView_cast_info, "CastFragment", "Chromecast"},
    };

    @Test
    public void toolRowOpensItsScreenInGenericFragmentActivityWithItsTitle() throws Exception {
        MainActivity main = ToolScreen.startMain();
        // For each row, the started intent must target GenericFragmentActivity and carry the
        // fragment's class name and the screen title as extras.
        for (Object[] row : TOOL_ROWS) {
            Intent intent = ToolScreen.tapRow(main, (Integer) row[0], (Integer) row[1]);
            assertEquals(GenericFragmentActivity.class.getName(), intent.getComponent().getClassName());
            // Only the simple class name after the last dot is compared.
            assertTrue(intent.getStringExtra("extra_fragment_class_name").endsWith("." + row[2]));
            assertEquals(row[3], intent.getStringExtra("extra_title"));
        }
        // Opening one such intent for real checks that GenericFragmentActivity takes its title
        // from the extra and puts the named fragment in its container.
        GenericFragmentActivity screen = (GenericFragmentActivity) ToolScreen.open(
                ToolScreen.tapRow(main, 0, R.id.textView_buildDetails));
        assertEquals("Build details", screen.getTitle().toString());
        assertEquals("BuildDetailsFragment", screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer).getClass().getSimpleName());
    }

    @Test
    public void otherAppRowStartsTheAppElseItsPlayStorePage() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName gps = new ComponentName("com.example.android.gpsinfo", "com.example.android.gpsinfo.Main");
        // Registers a launcher activity for the GPS app so that the package manager reports it as
        // launchable; the other two apps get no such entry.
        shadowOf(pm).addActivityIfNotPresent(gps);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(gps, launcher);
        MainActivity main = ToolScreen.startMain();

        // The installed app's own launcher component is started.
        assertEquals(gps, ToolScreen.tapRow(main, 1, R.id.textView_gps_info).getComponent());
        // Apps the package manager doesn't report get a market link with campaign parameters, and
        // utm_campaign names the tab the row is on.
        assertEquals("market://details?id=com.example.android.deviceinfo&utm_source=developertools_app"
                        + "&utm_medium=promo_button&utm_campaign=hardware_tab",
                ToolScreen.tapRow(main, 1, R.id.textView_device_info).getDataString());
        assertEquals("market://details?id=com.example.android.wifianalyzer&utm_source=developertools_app"
                        + "&utm_medium=promo_button&utm_campaign=connectivity_tab",
                ToolScreen.tapRow(main, 2, R.id.textView_wifi_analyzer).getDataString());
    }

    @Test
    public void withoutAStoreAppThePlayStoreWebPageOpensAndWithoutABrowserAToast() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With activity checks on, an intent no activity handles fails to start. Only an https
        // VIEW handler is registered, so the market link fails and the web page link is tried
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        MainActivity main = ToolScreen.startMain();

        assertEquals("https://play.google.com/store/apps/details?id=com.example.android.deviceinfo"
                        + "&utm_source=developertools_app&utm_medium=promo_button&utm_campaign=hardware_tab",
                ToolScreen.tapRow(main, 1, R.id.textView_device_info).getDataString());

        // After the browser is removed, neither link resolves.
        shadowOf(pm).removeActivity(browser);
        // Nothing is started, so tapRow returns null and a toast is shown instead.
        assertNull(ToolScreen.tapRow(main, 2, R.id.textView_wifi_analyzer));
        assertEquals("Unable to open Play Store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsStartTheirSettingsElseTheMainSettings() {
        MainActivity main = ToolScreen.startMain();
        // Activity checks are off at this point, so the intended settings actions are recorded as
        // started.
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS",
                ToolScreen.tapRow(main, 0, R.id.textView_settings_development).getAction());
        assertEquals("android.settings.APPLICATION_SETTINGS",
                ToolScreen.tapRow(main, 0, R.id.textView_settings_apps).getAction());

        // A device without developer options: the main settings screen opens instead.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // From here on only the general settings action resolves, so the developer settings intent
        // fails and the row falls back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(pm).addActivityIfNotPresent(settings);
        IntentFilter fallback = new IntentFilter("android.settings.SETTINGS");
        fallback.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(settings, fallback);
        assertEquals("android.settings.SETTINGS",
                ToolScreen.tapRow(main, 0, R.id.textView_settings_development).getAction());
    }

    @Test
    public void appAnalyzerRowStartsAppAnalyzerActivity() {
        // The App Analyzer row starts that activity by its class name, not through
        // GenericFragmentActivity.
        Intent intent = ToolScreen.tapRow(ToolScreen.startMain(), 0, R.id.textView_appAnalyzer);
        assertEquals("com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity",
                intent.getComponent().getClassName());
    }

    /**
     * These qualifiers make the layout use its two-pane resources; twoPane must agree with the
     * two_pane_mode boolean.
     */
    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    public void onALargeScreenToolsOpenBesideTheList() {
        MainActivity main = ToolScreen.startMain();
        assertTrue(main.twoPane);
        assertTrue(main.getResources().getBoolean(R.bool.two_pane_mode));

        // In two-pane mode a tool row starts no activity and puts its fragment in
        // fragmentContainerView.
        assertNull(ToolScreen.tapRow(main, 1, R.id.textView_battery_info));
        Fragment pane = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        assertEquals("BatteryInfoFragment", pane.getClass().getSimpleName());
        // App Analyzer is an activity, not a pane: its row starts it in two-pane mode too.
        assertEquals("com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity",
                ToolScreen.tapRow(main, 0, R.id.textView_appAnalyzer).getComponent().getClassName());

        // The More tab's rows open beside the list as well.
        ToolScreen.tap(ToolScreen.moreList(main), "About this app");
        // moreList first waits until the More tab's list holds its two rows; tapping About this
        // app then starts no activity and replaces the pane's fragment.
        assertNull(shadowOf(main).getNextStartedActivity());
        pane = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        assertEquals("AboutAppFragment", pane.getClass().getSimpleName());
    }
}
