/*
 * Sends sticky battery broadcasts, opens the battery row and checks the rows the screen derives
 * from the broadcast extras. It also checks the intent from the Battery usage row and the
 * behaviour with no broadcast or no settings activity. The broadcast is sticky and sent before
 * opening so the screen can read it at once. A later broadcast checks that the screen keeps
 * listening.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.adapter.AdapterItem;

/** The battery screen shows the sticky battery broadcast and keeps up with new ones. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    /**
     * Builds a broadcast for a charging, USB-plugged battery. The scale is 100, so the level reads
     * directly as a percent, and the temperature is in tenths of a degree Celsius.
     */
    private static Intent battery(int level, int temperature) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void batteryRowShowsTheBroadcastAndOpensBatteryUsage() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(42, 305));
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_battery_info);

        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        assertEquals("42%", rows.get("Level"));
        assertEquals("Charging", rows.get("Status"));
        assertEquals("Good", rows.get("Health"));
        assertEquals("USB", rows.get("Power source"));
        // 305 tenths is 30.5 °C, and 30.5 × 9/5 + 32 = 86.9 °F.
        assertEquals("30.5°C / 86.9°F", rows.get("Temperature"));
        assertEquals("4012 mV", rows.get("Voltage"));
        assertEquals("Li-ion", rows.get("Technology"));

        ToolScreen.tap(screen, "Battery usage");
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY",
                shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void newBroadcastsUpdateTheRowsAndOutOfRangeTemperaturesShowNA() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(42, 305));
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_battery_info);
        ToolScreen.rows(screen);

        // 1500 tenths would be 150 °C, which the screen treats as out of range. The rows are
        // polled until the new level shows, since the update is not applied at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(43, 1500));
        List<AdapterItem> rows = ToolScreen.rows(ToolScreen.list(screen),
                items -> "43%".equals(ToolScreen.texts(items).get("Level")));
        assertEquals("N/A", ToolScreen.texts(rows).get("Temperature"));
    }

    @Test
    public void withoutABroadcastOneRowSaysSoAndMissingSettingsShowAToast() throws Exception {
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_battery_info);
        assertEquals("No battery information available", ToolScreen.texts(ToolScreen.rows(screen)).get("Battery"));

        // With activity checking on, a start fails when nothing resolves the intent, so the screen
        // has to fall back to a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ToolScreen.tap(screen, "Battery usage");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Unable to open battery settings.", ShadowToast.getTextOfLatestToast());
    }
}
