/*
 * Tests the motion, position and environment sensor screens against Robolectric's shadow
 * SensorManager. Each test registers fake sensors with addSensor before the screen opens and opens
 * the screen through ToolScreen. It then pushes readings with send, which delivers an event to the
 * listeners registered at that moment. rowsWith polls the list until a given title appears and
 * returns a map from each info row's title to its text. Readings are sent only after the list
 * already has rows.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import app.adapter.AdapterItem;
import app.webview.InfoRow;
import sensors.SensorDetailSheet;
import sensors.SensorListFragment;

/** The three sensor screens show live readings of their group's sensors. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTest {
    /**
     * Looks up the SensorManager of the current test's application, whose shadow holds the fake
     * sensors and their listeners.
     */
    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Creates a shadow sensor of the given type, names it, gives it a maximum range of 78.5 (which
     * the detail sheet test reads back) and registers it with the shadow manager; every test calls
     * it before opening a screen.
     */
    private static Sensor addSensor(int type, String name) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setMaximumRange(78.5f);
        shadowOf(sensors()).addSensor(sensor);
        return sensor;
    }

    /**
     * Builds one SensorEvent for the sensor with the given accuracy, values and a fixed timestamp
     * of 1, and delivers it to the listeners the shadow manager holds at the time of the call.
     */
    private static void send(Sensor sensor, int accuracy, float... values) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setAccuracy(accuracy).setTimestamp(1).build());
    }

    /**
     * Polls the screen's first RecyclerView until an info row titled title exists, then maps each
     * info row's title to its text, keeping the first text of a repeated title; ToolScreen.rows
     * fails after five seconds if the title never shows.
     */
    private static Map<String, String> rowsWith(FragmentActivity screen, String title) {
        return ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.has(items, title)));
    }

    @Test
    public void motionSensorsRowShowsLiveReadingsAndTheSensorsDetails() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer");
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_motionSensors);
        // Before any event arrives the Gravity row shows the placeholder, since no gravity sensor
        // was added.
        assertEquals("Sensor not available", rowsWith(screen, "Gravity").get("Gravity"));

        send(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0.5f, 9.81f, -0.25f);
        Map<String, String> rows = rowsWith(screen, "Accelerometer");
        // With no resolution set on the sensor, each axis shows five decimals and its unit.
        assertEquals("x: 0.50000 m/s², y: 9.81000 m/s², z: -0.25000 m/s²", rows.get("Accelerometer"));

        // Tapping the row opens a SensorDetailSheet; the loop keeps the last one found among the
        // activity's fragments.
        ToolScreen.tap(screen, "Accelerometer");
        SensorDetailSheet sheet = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            sheet = fragment instanceof SensorDetailSheet ? (SensorDetailSheet) fragment : sheet;
        }
        // The sheet shows the row's title, the sensor's own name and the maximum range set in
        // addSensor.
        assertEquals("Accelerometer", ((TextView) sheet.requireView().findViewById(R.id.textView_title)).getText().toString());
        assertEquals("BMI160 Accelerometer", ((TextView) sheet.requireView().findViewById(R.id.textView_name)).getText().toString());
        assertEquals("78.5", ((TextView) sheet.requireView().findViewById(R.id.textView_maxRange)).getText().toString());
    }

    @Test
    public void eachVectorSensorShowsTheDigitsOfItsOwnResolution() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer");
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE, "BMI160 Gyroscope");
        // Writes the gyroscope's private resolution field by reflection; with 0.01 its readings
        // show two decimals while the accelerometer keeps five.
        ReflectionHelpers.setField(gyroscope, "mResolution", 0.01f);
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_motionSensors);
        // Waits until the list has rows before any event is sent.
        ToolScreen.rows(screen);
        send(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0.5f, 9.81f, -0.25f);
        send(gyroscope, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0.5f, 1f, 0f);
        Map<String, String> rows = rowsWith(screen, "Gyroscope");
        assertEquals("x: 0.50000 m/s², y: 9.81000 m/s², z: -0.25000 m/s²", rows.get("Accelerometer"));
        // 0.5, 1 and 0 are shown with two decimals and rad/s, following the resolution of 0.01.
        assertEquals("x: 0.50 rad/s, y: 1.00 rad/s, z: 0.00 rad/s", rows.get("Gyroscope"));
    }

    @Test
    public void longPressCopiesTheRow() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer");
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_motionSensors);
        ToolScreen.rows(screen);
        send(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 1f, 2f, 3f);
        RecyclerView list = ToolScreen.list(screen);
        // Waits for the Accelerometer row, then finds the Gravity row's position; the row must be
        // scrolled to and laid out before a view holder exists for that position.
        List<AdapterItem> items = ToolScreen.rows(list, rows -> ToolScreen.has(rows, "Accelerometer"));
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof InfoRow && ((InfoRow) items.get(i)).title.equals("Gravity")) {
                list.scrollToPosition(i);
                ToolScreen.idle();
                // performLongClick returns true only when a long-click listener handled the press.
                assertTrue(list.findViewHolderForAdapterPosition(i).itemView.performLongClick());
            }
        }
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The long press puts the row's title in the clip's label and its text in the first item;
        // Gravity has no sensor, so the copied text is the placeholder.
        assertEquals("Gravity", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("Sensor not available", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void environmentSensorsShowUnitsAndLowAccuracy() throws Exception {
        Sensor light = addSensor(Sensor.TYPE_LIGHT, "Light");
        Sensor pressure = addSensor(Sensor.TYPE_PRESSURE, "Barometer");
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_envSensors);
        ToolScreen.rows(screen);
        send(light, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 123.456f);
        // Pressure is sent with low accuracy, which the screen appends to the value as a warning,
        // as asserted below.
        send(pressure, SensorManager.SENSOR_STATUS_ACCURACY_LOW, 1013.25f);
        Map<String, String> rows = rowsWith(screen, "Ambient air pressure");
        // 123.456 is shown with two decimals, 123.46, and the lux unit.
        assertEquals("123.46 lux", rows.get("Illuminance"));
        assertEquals("1013.25 hPa / mbar (⚠️ Low accuracy)", rows.get("Ambient air pressure"));
        // Humidity has no added sensor, so its row shows the placeholder.
        assertEquals("Sensor not available", rows.get("Ambient relative humidity"));
        // Device temperature is featured: no row says it is missing.
        assertNull(rows.get("Device temperature"));
    }

    @Test
    public void positionSensorsShowProximityInCentimetresAndInches() throws Exception {
        Sensor proximity = addSensor(Sensor.TYPE_PROXIMITY, "Proximity");
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_posSensors);
        ToolScreen.rows(screen);
        send(proximity, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 5f);
        // 5 cm is shown as sent and converted to inches: 5 / 2.54 = 1.9685, rounded to 1.97.
        assertEquals("5 cm / 1.97 inches", rowsWith(screen, "Proximity").get("Proximity"));
    }

    @Test
    public void stepSensorsAskForActivityRecognitionAndPausingStopsListening() throws Exception {
        addSensor(Sensor.TYPE_STEP_COUNTER, "Steps");
        // The activity is built from the started intent here rather than through ToolScreen.open,
        // which keeps the controller so the test can pause the screen later.
        Intent intent = ToolScreen.tapRow(ToolScreen.startMain(), 1, R.id.textView_motionSensors);
        ActivityController<GenericFragmentActivity> controller = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup();
        FragmentActivity screen = controller.get();
        // Without the activity recognition permission, the step counter row asks for it instead of
        // showing a count.
        assertEquals("Click to enable activity permission to detect steps", rowsWith(screen, "Step counter").get("Step counter"));
        ToolScreen.tap(screen, "Step counter");
        // Tapping that row requests the permission, and the shadow records the last request made.
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // The sensor list is the activity's first fragment, and its view model is the object
        // registered as the sensor listener.
        SensorListFragment fragment = (SensorListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shadowOf(sensors()).hasListener(fragment.viewModel));
        // Pausing must unregister the view model from the SensorManager and leave its sensorJob
        // inactive.
        controller.pause();
        assertFalse(shadowOf(sensors()).hasListener(fragment.viewModel));
        assertFalse(fragment.viewModel.sensorJob.isActive());
    }
}
