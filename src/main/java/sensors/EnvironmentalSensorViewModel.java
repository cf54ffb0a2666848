/*
 * Describes the environmental sensor group for the shared sensor list screen: which sensor types
 * to list and which to feature, read by the base view model through the two overridden getters.
 */
package sensors;

import android.app.Application;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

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

        this.sensorTypes = ArraysKt.toSet(new Integer[]{13, 5, 6, 12, 7});
        // Only type 7, labelled Device temperature by sensorName, is featured, and it is also one
        // of the listed types.
        this.featuredSensorTypes = SetsKt.setOf(7);
    }
}
