/*
 * Describes the position sensor group for the shared sensor list screen: six sensor types to list
 * and one to feature, both exposed through the overridden getters.
 */
package sensors;

import android.app.Application;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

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

        this.sensorTypes = ArraysKt.toSet(new Integer[]{15, 20, 2, 14, 8, 3});
        // Type 3, labelled Orientation by sensorName, is the one featured type, and it is also in
        // sensorTypes.
        this.featuredSensorTypes = SetsKt.setOf(3);
    }
}
