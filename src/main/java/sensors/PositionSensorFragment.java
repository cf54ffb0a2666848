package sensors;

import android.os.Bundle;

import app.db.AppUtils;

import logging.LogSettings;

import java.util.Objects;

public final class PositionSensorFragment extends SensorListFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils logger = LogSettings.logger;
        Object[] args = new Object[0];
        logger.logDebug(args);
        super.onCreate(savedInstanceState);

        // A new view model is built directly on each onCreate call, starting with empty readings.
        this.viewModel = new PositionSensorViewModel(Objects.requireNonNull(this.requireActivity().getApplication()));
    }
}
