/*
 * Shows one hardware sensor's static properties in a bottom sheet. onCreateView inflates the
 * layout. onViewCreated makes the sheet container transparent and reads the id, type, name and
 * title arguments. It then looks up the matching Sensor among the SensorManager's sensors of that
 * type and fills the table rows from it. With no arguments it stops early. Otherwise, even when no
 * sensor matches, the title is set and a ScreenRunnable is posted to the view at the end.
 */
package sensors;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import callbacks.ScreenRunnable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.dalvivik.android.developertools.R;

import reflection.Intrinsics;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class SensorDetailSheet extends BottomSheetDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();

        // attachToRoot is false, so the dialog adds the view to its container itself rather than
        // this call doing it.
        View inflatedView = layoutInflater.inflate(R.layout.bottomsheet_sensor, viewGroup, false);
        inflatedView.getClass();

        return inflatedView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // The parent is the sheet's container. Its tint and color are cleared to transparent so
        // only the inflated layout's own background shows. getParent must not be null here.
        ViewParent parent = view.getParent();
        parent.getClass();
        View parentView = (View)parent;
        parentView.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        parentView.setBackgroundTintList(ColorStateList.valueOf(0));
        parentView.setBackgroundColor(0);
        // Bundle.getInt returns 0 for an absent key, so sensorId is non-null whenever arguments
        // exist.
        BaseBundle idArguments = getArguments();
        Integer sensorId = null;
        if (idArguments != null) {
            sensorId = (Integer)idArguments.getInt("id");
        }
        BaseBundle arguments = getArguments();
        // Without arguments there is no type to look up, so the view stays as inflated and no
        // runnable is posted.
        if (arguments == null) {
            return;
        } else {
            // An absent type key also reads as 0.
            int sensorType = arguments.getInt("type");
            arguments = getArguments();
            String sensorName = null;
            if (arguments != null) {
                sensorName = arguments.getString("name");
            }

            BaseBundle titleArguments = getArguments();
            ((TextView)view.findViewById(R.id.textView_title)).setText(titleArguments != null ? titleArguments.getString("title") : null);
            // "sensor" is the Context.SENSOR_SERVICE name, which is why the cast to SensorManager
            // holds.
            Object systemService = this.requireContext().getSystemService("sensor");
            systemService.getClass();
            // getSensorList returns only sensors of the requested type, so the loop chooses among
            // same-type sensors, for example two accelerometers.
            List sensorList = ((SensorManager)systemService).getSensorList(sensorType);
            sensorList.getClass();

            // On API 24+ the sensor is matched by its id, before that by type and name
            Sensor specificSensor = null;
            for (Object sensorObj : sensorList) {
                Sensor sensor = (Sensor)sensorObj;
                if (Build.VERSION.SDK_INT >= 24) {
                    if (sensorId != null && sensor.getId() == sensorId.intValue()) {
                        specificSensor = sensor;
                        break;
                    }
                } else if (sensor.getType() == sensorType && Intrinsics.areEqual((Object)sensor.getName(), (Object)sensorName)) {
                    specificSensor = sensor;
                    break;
                }
            }

            // If nothing matched, the property rows keep their layout text and only the title has
            // been set.
            if (specificSensor != null) {
                // Locale.US fixes the decimal point and the grouping comma whatever the device
                // locale is. With at most six fraction digits, a power of 0.0123456789 shows as
                // "0.012346 mA".
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(6);
                ((TextView)view.findViewById(R.id.textView_name)).setText((CharSequence)specificSensor.getName());
                ((TextView)view.findViewById(R.id.textView_vendor)).setText((CharSequence)specificSensor.getVendor());
                ((TextView)view.findViewById(R.id.textView_version)).setText((CharSequence)String.valueOf(specificSensor.getVersion()));
                ((TextView)view.findViewById(R.id.textView_power)).setText((CharSequence)("" + numberFormat.format((double)specificSensor.getPower()) + " mA"));
                // The unit applies to resolution and maximum range. Using sensorName's labels,
                // type 12 is relative humidity, 13 and 7 are temperatures, 6 is air pressure and 5
                // is illuminance. Every other type gets no unit.
                String unitSuffix;
                switch (specificSensor.getType()) {
                    case 12:
                        unitSuffix = " %";
                        break;
                    case 13:
                    case 7:
                        unitSuffix = " °C";
                        break;
                    case 6:
                        unitSuffix = " hPa / mbar";
                        break;
                    case 5:
                        unitSuffix = " lux";
                        break;
                    default:
                        unitSuffix = "";
                }

                ((TextView)view.findViewById(R.id.textView_resolution)).setText((CharSequence)(numberFormat.format((double)specificSensor.getResolution()) + unitSuffix));
                ((TextView)view.findViewById(R.id.textView_maxRange)).setText((CharSequence)(numberFormat.format((double)specificSensor.getMaximumRange()) + unitSuffix));
                // A min delay of 0 shows only a positive max delay, for example "Max 200,000 μs".
                // A positive min with a positive max shows a range such as "10,000-200,000 μs".
                // Any other combination, such as a negative min or a non-positive max, shows N/A.
                if (specificSensor.getMinDelay() == 0) {
                    if (specificSensor.getMaxDelay() > 0) {
                        ((TextView)view.findViewById(R.id.textView_delay)).setText((CharSequence)("Max " + numberFormat.format((long)specificSensor.getMaxDelay()) + " μs"));
                    } else {
                        ((TextView)view.findViewById(R.id.textView_delay)).setText((CharSequence)"N/A");
                    }
                } else if (specificSensor.getMinDelay() >= 0 && specificSensor.getMaxDelay() > 0) {
                    ((TextView)view.findViewById(R.id.textView_delay)).setText((CharSequence)(numberFormat.format((long)specificSensor.getMinDelay()) + '-' + numberFormat.format((long)specificSensor.getMaxDelay()) + " μs"));
                } else {
                    ((TextView)view.findViewById(R.id.textView_delay)).setText((CharSequence)"N/A");
                }

                // The sensorName variable is reused here for the reporting-mode label. Codes 0 to
                // 3 get names and any other value shows Unknown.
                switch (specificSensor.getReportingMode()) {
                    case 0:
                        sensorName = "Continuous";
                        break;
                    case 1:
                        sensorName = "On change";
                        break;
                    case 2:
                        sensorName = "One shot";
                        break;
                    case 3:
                        sensorName = "Special trigger";
                        break;
                    default:
                        sensorName = "Unknown";
                }

                ((TextView)view.findViewById(R.id.textView_reportingMode)).setText((CharSequence)sensorName);
                // The label passes through a 0/1 flag and is "Yes" only when isWakeUpSensor is
                // true.
                String yesNo = "Yes";
                byte wakeUp = 1;
                if (!specificSensor.isWakeUpSensor()) {
                    wakeUp = 0;
                }

                if (wakeUp == 0) {
                    yesNo = "No";
                }

                ((TextView)view.findViewById(R.id.textView_wakeUp)).setText((CharSequence)yesNo);
                // isDynamicSensor needs API 24, so older devices hide the dynamic row instead of
                // showing a value.
                if (Build.VERSION.SDK_INT >= 24) {
                    yesNo = "No";
                    if (specificSensor.isDynamicSensor()) {
                        yesNo = "Yes";
                    }

                    ((TextView)view.findViewById(R.id.textView_dynamic)).setText((CharSequence)yesNo);
                } else {
                    // 8 is View.GONE, so the hidden row also takes no space.
                    view.findViewById(R.id.tableRow_dynamic).setVisibility(8);
                }
            }

            // View.post queues the runnable on the UI thread, so it runs after this method returns
            // and the fields are filled.
            view.post(new ScreenRunnable(12, this));
        }
    }
}
