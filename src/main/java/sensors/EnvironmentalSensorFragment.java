package sensors;

import android.os.Bundle;

import app.db.AppUtils;

import logging.LogSettings;

import java.util.Objects;

public final class EnvironmentalSensorFragment extends SensorListFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils logger = LogSettings.logger;
        Object[] args = new Object[0];
        logger.logDebug(args);

        super.onCreate(savedInstanceState);

        // A new view model is constructed directly on each onCreate call, so readings start empty.
        this.viewModel = new EnvironmentalSensorViewModel(Objects.requireNonNull(requireActivity().getApplication()));
    }
}
