package sensors;

import android.app.Application;

import collections.ArrayUtils;

import com.google.android.gms.internal.measurement.c5_2;

import java.util.Set;

public final class PositionSensorViewModel extends SensorViewModel {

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

    public PositionSensorViewModel(Application application) {
        super(application);

        // Game and geomagnetic rotation vectors, magnetic fields, proximity and orientation. Only
        // orientation, type 3, is passed for the featured set.
        this.sensorTypes = ArrayUtils.toSet(new Integer[]{15, 20, 2, 14, 8, 3});
        this.featuredSensorTypes = c5_2.s(3);
    }
}
