/*
 * Turns a battery-changed broadcast into display rows and publishes them through a StateFlow that
 * is exposed to the screen as LiveData. Each update call builds a new list and replaces the flow's
 * value, so the rows show only the latest intent. Three static helpers map the broadcast's integer
 * codes to labels and return "Unknown" for codes they do not list.
 */
package app.handler;

import android.content.Intent;
import android.os.BatteryManager;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.store.AppLauncher;
import app.webview.InfoRow;
import app.webview.SectionHeader;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Rows of the battery screen, built from a battery-changed broadcast by update; the screen
 * observes uiState. Row 1000 opens the system's battery usage screen.
 */
public final class BatteryViewModel extends ViewModel {
    /**
     * It starts with an empty list, so an observer that attaches before the first update receives
     * no rows.
     */
    public final MutableStateFlow<List<Object>> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    /**
     * The LiveData is built with the context of the view model's scope, and that scope ends when
     * the view model is cleared.
     */
    public final LiveData<List<Object>> uiState = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());

    /**
     * A null intent (no battery broadcast yet) gives one row saying so.
     */
    public void update(Intent battery) {
        // A new list on each call, so a list already handed to observers is never changed
        // afterwards.
        List<Object> list = new ArrayList<>();
        if (battery == null) {
            list.add(new InfoRow("Battery", "No battery information available"));
        } else {
            // A missing extra reads as -1, which the check below turns into "Unknown".
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // This is integer division: level 45 of scale 50 gives "90%", and 7 of 9 gives 700 / 9
            // = 77, so "77%". Requiring scale > 0 rules out division by zero.
            list.add(new InfoRow("Level", level >= 0 && scale > 0 ? (level * 100 / scale) + "%" : "Unknown"));
            list.add(new InfoRow("Status", status(battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1))));
            list.add(new InfoRow("Health", health(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1))));
            // A missing plugged extra defaults to 0, so it reads as "Battery".
            list.add(new InfoRow("Power source", plugged(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0))));
            // The temperature extra is in tenths of a degree Celsius.
            list.add(new InfoRow("Temperature", AppLauncher.formatTemperature(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f)));
            // The voltage is shown as the raw millivolt count; a missing extra gives "0 mV".
            list.add(new InfoRow("Voltage", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV"));
            String technology = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // Both a null and an empty technology show as "Unknown".
            list.add(new InfoRow("Technology", technology == null || technology.isEmpty() ? "Unknown" : technology));
        }
        // The header and the usage row are added in both branches, so they appear even when no
        // broadcast has arrived yet.
        list.add(new SectionHeader("System settings"));
        list.add(new InfoRow("Battery usage", null, false, 1000));
        // Setting a new list on the flow is what makes the observing screen redraw.
        items.setValue(list);
    }

    /**
     * Missing status extras arrive as -1 and fall to "Unknown".
     */
    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            default:
                return "Unknown";
        }
    }

    private static String health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Unspecified failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    /**
     * Only the values listed here get a label; any other value reads "Unknown".
     */
    private static String plugged(int plugged) {
        switch (plugged) {
            case 0:
                return "Battery";
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC charger";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            case 8: // BatteryManager.BATTERY_PLUGGED_DOCK, API 33
                return "Dock";
            default:
                return "Unknown";
        }
    }
}
