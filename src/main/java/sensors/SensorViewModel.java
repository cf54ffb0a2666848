/*
 * Holds the sensor-reading state behind one sensor list screen and formats values for display.
 * onSensorChanged and TriggerListener.onTrigger store the latest event per sensor type, with its
 * wall-clock time, in readings and triggerEvents. The list fragment starts and cancels a loader
 * job through sensorJob. Displayed items travel through itemsFlow, which the fragment observes as
 * uiState. Subclasses supply only the sensor types to list and those to feature. The static
 * helpers turn ages, types, vectors, lengths, orientation and accuracy into text using lazily
 * built NumberFormat objects.
 */
package sensors;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import callbacks.ScreenCallback;

import app.db.AppUtils;

import sensors.FormatFactory;

import kotlin.collections.EmptyList;

import core.Pair2;
import core.SynchronizedLazy;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.LogSettings;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public abstract class SensorViewModel extends AndroidViewModel implements SensorEventListener {

    /**
     * Taken from getApplicationContext, so it refers to the application rather than any screen.
     */
    public final Context appContext;

    public final ArrayList changeLog;

    /**
     * Latest reading per sensor type. The key is Sensor.getType and the value pairs
     * currentTimeMillis with the SensorEvent. A newer event of the same type replaces the older
     * one, and LinkedHashMap keeps first-insertion order.
     */
    public final LinkedHashMap<Integer, Pair2> readings;

    /**
     * Same shape as readings, filled by TriggerListener.onTrigger.
     */
    public final LinkedHashMap<Integer, Pair2> triggerEvents;

    public final ArrayList triggerLog;

    public boolean isListening;

    /**
     * Loader coroutine started in SensorListFragment.onResume and cancelled there and in onPause;
     * null before the first resume.
     */
    public Job sensorJob;

    public final SynchronizedLazy sensorManagerLazy;

    public final SynchronizedLazy accuracyFormat;

    public final SynchronizedLazy fractionFormat;

    /**
     * Starts as an empty list. uiState mirrors it, so items emitted here reach the fragment's
     * observer.
     */
    public final MutableStateFlow itemsFlow;

    public final SynchronizedLazy lengthFormat;

    public final SynchronizedLazy preciseFormat;

    public final SynchronizedLazy timeFormat;

    public final TriggerListener triggerListener;

    /**
     * Built with the view model scope's coroutine context, which is used to collect itemsFlow
     * while the LiveData is observed.
     */
    public final LiveData uiState;

    /**
     * The age is integer-divided to whole seconds. A timestamp 5,700 ms ago gives " 5s ago". A
     * future timestamp or one more than 1,000 seconds old gives an empty string.
     */
    public static final String formatAge(SensorViewModel viewModel, long timestampMillis) {
        long ageSeconds = (System.currentTimeMillis() - timestampMillis) / 1000;
        if (0 <= ageSeconds && ageSeconds < 1001) {
            return " " + ageSeconds + "s ago";
        }
        return "";
    }

    /**
     * Maps sensor type codes to labels. Any unlisted code, for example 21, yields "Unknown sensor
     * type: 21".
     */
    public static final String sensorName(SensorViewModel viewModel, int type) {
        switch (type) {
            case 1:
                return "Accelerometer";
            case 2:
                return "Magnetic field";
            case 3:
                return "Orientation";
            case 4:
                return "Gyroscope";
            case 5:
                return "Illuminance";
            case 6:
                return "Ambient air pressure";
            case 7:
                return "Device temperature";
            case 8:
                return "Proximity";
            case 9:
                return "Gravity";
            case 10:
                return "Linear acceleration";
            case 11:
                return "Rotation vector";
            case 12:
                return "Ambient relative humidity";
            case 13:
                return "Ambient air temperature";
            case 14:
                return "Magnetic field (uncalibrated)";
            case 15:
                return "Game rotation vector";
            case 16:
                return "Gyroscope (uncalibrated)";
            case 17:
                return "Significant motion";
            case 18:
                return "Step detector";
            case 19:
                return "Step counter";
            case 20:
                return "Geomagnetic rotation vector";
            case 35:
                return "Accelerometer (uncalibrated)";
            default:
                return "Unknown sensor type: " + type;
        }
    }

    public abstract Set<Integer> getSensorTypes();

    public final SensorManager getSensorManager() {
        return (SensorManager) this.sensorManagerLazy.getValue();
    }

    /**
     * This format object is shared and mutable. formatVector rewrites its fraction-digit settings
     * on each call, so any later user sees the last settings.
     */
    public final NumberFormat getPreciseFormat() {
        Object value = this.preciseFormat.getValue();
        value.getClass();
        return (NumberFormat) value;
    }

    /**
     * The decimals come from the magnitude's own text. The magnitude is first formatted with up to
     * six fraction digits, and that string's length sets the digit count used for all three
     * components. An empty unit adds no space. values needs at least three elements.
     */
    public final String formatVector(float[] values, float magnitude, String unit) {
        getPreciseFormat().setMaximumFractionDigits(6);
        getPreciseFormat().setMinimumFractionDigits(0);
        String magnitudeString = getPreciseFormat().format(magnitude);
        NumberFormat preciseFormat = getPreciseFormat();
        magnitudeString.getClass();

        // The default of 5 applies to texts shorter than 4 characters. Otherwise the count is the
        // length minus 2: "9.80665" has 7 characters, giving 5, and "123.456789" gives 8.
        int maximumFractions = 5;
        if (magnitudeString.length() >= 4) {
            maximumFractions = magnitudeString.length() - 2;
        }
        preciseFormat.setMaximumFractionDigits(maximumFractions);
        String unitSuffix = unit.length() > 0 ? " " + unit : unit;
        // Setting the minimum equal to the maximum pads with trailing zeros, so x, y and z all
        // show the same number of decimals.
        getPreciseFormat().setMinimumFractionDigits(getPreciseFormat().getMaximumFractionDigits());

        String xValue = getPreciseFormat().format((double) values[0]);
        String yValue = getPreciseFormat().format((double) values[1]);
        String zValue = getPreciseFormat().format((double) values[2]);

        return "x: " + xValue + unitSuffix + ", y: " + yValue + unitSuffix + ", z: " + zValue + unitSuffix;
    }

    /**
     * values[0] is taken as centimetres and converted at 0.393701 in/cm. For example, 5 cm gives
     * about 1.9685 inches before lengthFormat rounds it.
     */
    public static final String formatLength(SensorViewModel viewModel, float[] values) {
        float inches = values[0] * 0.393701f;
        StringBuilder builder = new StringBuilder();
        NumberFormat lengthFormat = (NumberFormat) viewModel.lengthFormat.getValue();
        builder.append(lengthFormat.format(Float.valueOf(values[0])));
        builder.append(" cm / ");
        NumberFormat lengthFormat2 = (NumberFormat) viewModel.lengthFormat.getValue();
        builder.append(lengthFormat2.format(Float.valueOf(inches)));
        builder.append(" inches");
        return builder.toString();
    }

    public final NumberFormat getFractionFormat() {
        Object value = this.fractionFormat.getValue();
        value.getClass();
        return (NumberFormat) value;
    }

    /**
     * Uses the same digit rule as formatVector, but on the fraction format and with a default of
     * 3. A magnitude text of "1.5" keeps 3 decimals, and "12.3456" gives 5. values[0..2] are shown
     * as azimuth, pitch and roll in degrees.
     */
    public static final String formatOrientation(SensorViewModel viewModel, float[] values, float magnitude) {
        int maximumFractions = 3;
        viewModel.getFractionFormat().setMaximumFractionDigits(6);
        viewModel.getFractionFormat().setMinimumFractionDigits(0);

        String magnitudeString = viewModel.getFractionFormat().format(magnitude);
        NumberFormat fractionFormat = viewModel.getFractionFormat();
        magnitudeString.getClass();
        if (magnitudeString.length() >= 4) {
            maximumFractions = magnitudeString.length() - 2;
        }
        fractionFormat.setMaximumFractionDigits(maximumFractions);
        viewModel.getFractionFormat().setMinimumFractionDigits(viewModel.getFractionFormat().getMaximumFractionDigits());

        String azimuth = viewModel.getFractionFormat().format(Float.valueOf(values[0]));
        String pitch = viewModel.getFractionFormat().format(Float.valueOf(values[1]));
        String roll = viewModel.getFractionFormat().format(Float.valueOf(values[2]));

        return "Azimuth (z-axis): " + azimuth + "°, pitch (x-axis): " + pitch + "°, roll (y-axis): " + roll + "°";
    }

    public abstract Set<Integer> getFeaturedSensorTypes();

    /**
     * Only accuracy 0 and 1 add a warning suffix. 2, 3 and any other value add nothing.
     */
    public static final String accuracySuffix(SensorViewModel viewModel, int accuracy) {
        switch (accuracy) {
            case 0:
                return " (⚠️ Unreliable accuracy)";
            case 1:
                return " (⚠️ Low accuracy)";
            case 2:
                return "";
            case 3:
                return "";
            default:
                return "";
        }
    }

    /**
     * Records only the newest event per type together with its arrival time; nothing is emitted to
     * itemsFlow here.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        event.getClass();
        Integer sensorType = event.sensor.getType();
        Pair2 measurementState = new Pair2(System.currentTimeMillis(), event);
        this.readings.put(sensorType, measurementState);
    }

    /**
     * itemsFlow is assigned before uiState because uiState wraps it.
     */
    public SensorViewModel(Application application) {
        super(application);
        application.getClass();
        Context context = application.getApplicationContext();
        context.getClass();
        this.appContext = context;
        this.itemsFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.uiState = FlowLiveDataConversions.asLiveData(this.itemsFlow, ViewModelKt.getViewModelScope(this).getCoroutineContext());
        this.sensorManagerLazy = new SynchronizedLazy(new ScreenCallback(5, this));
        this.readings = new LinkedHashMap<>();
        this.triggerEvents = new LinkedHashMap<>();
        this.changeLog = new ArrayList<>();
        this.triggerLog = new ArrayList<>();
        // Each format is created lazily by a FormatFactory, and each field gets a distinct
        // selector number.
        int number = 4;
        this.timeFormat = new SynchronizedLazy(new FormatFactory(number));
        int number2 = 5;
        this.accuracyFormat = new SynchronizedLazy(new FormatFactory(number2));
        int number3 = 6;
        this.preciseFormat = new SynchronizedLazy(new FormatFactory(number3));
        int number4 = 7;
        this.fractionFormat = new SynchronizedLazy(new FormatFactory(number4));
        int number5 = 8;
        this.lengthFormat = new SynchronizedLazy(new FormatFactory(number5));
        // One trigger listener per view model; SensorListFragment.onPause cancels its trigger
        // request.
        this.triggerListener = new TriggerListener(this);
    }

    /**
     * Accuracy changes are only logged; readings are not touched.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int newAccuracy) {
        AppUtils logger = LogSettings.logger;
        Objects.toString(sensor);
        Object[] args = new Object[0];
        logger.logDebug(args);
    }
}
