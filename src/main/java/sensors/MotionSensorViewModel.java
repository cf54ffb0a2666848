/*
 * Describes the motion sensor group for the shared sensor list screen: the ten sensor types to
 * list, read through getSensorTypes, and an empty featured set, read through
 * getFeaturedSensorTypes.
 */
package sensors;

import android.app.Application;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;

import java.util.Set;

public final class MotionSensorViewModel extends SensorViewModel {

    public final EmptySet featuredSensorTypes;

    public final Set sensorTypes;

    @Override
    public final Set getFeaturedSensorTypes() {
        return this.featuredSensorTypes;
    }

    @Override
    public final Set getSensorTypes() {
        return this.sensorTypes;
    }

    public MotionSensorViewModel(Application application) {
        super(application);

        this.sensorTypes = ArraysKt.toSet(new Integer[]{1, 35, 9, 4, 16, 10, 11, 17, 19, 18});
        // No motion sensor is featured, so the field holds the shared Kotlin empty-set singleton
        // and is typed as EmptySet.
        this.featuredSensorTypes = EmptySet.INSTANCE;
    }
}
