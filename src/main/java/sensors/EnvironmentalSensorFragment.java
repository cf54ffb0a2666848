package sensors;

import android.os.Bundle;

import app.db.AppUtils;

import ne.LogSettings;

import java.util.Objects;

public final class EnvironmentalSensorFragment extends SensorListFragment {

    @Override
    public final void D(Bundle savedInstanceState) {
        AppUtils logger = LogSettings.logger;
        Object[] args = new Object[0];
        logger.logDebug(args);

        super.D(savedInstanceState);

        // A new view model is constructed directly on each D call, so readings start empty.
        this.viewModel = new EnvironmentalSensorViewModel(Objects.requireNonNull(V().getApplication()));
    }
}
