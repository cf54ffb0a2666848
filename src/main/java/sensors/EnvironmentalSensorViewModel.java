package sensors;

import android.app.Application;

import collections.ArrayUtils;

import com.google.android.gms.internal.measurement.c5_2;

import java.util.Set;

public final class EnvironmentalSensorViewModel extends SensorViewModel {

    public final Set featuredSensorTypes;

    public final Set sensorTypes;

    @Override
    public final Set getFeaturedSensorTypes() {
        return this.featuredSensorTypes;
    }

    @Override
    public final Set getSensorTypes() {
        return this.sensorTypes;
    }

    public EnvironmentalSensorViewModel(Application application) {
        super(application);

        // Types 13, 5, 6, 12 and 7 are the air temperature, illuminance, pressure, humidity and
        // device temperature sensors named in sensorName.
        this.sensorTypes = ArrayUtils.toSet(new Integer[]{13, 5, 6, 12, 7});
        this.featuredSensorTypes = c5_2.s(7);
    }
}
