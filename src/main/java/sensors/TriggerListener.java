/*
 * Receives trigger-sensor events for one SensorViewModel. Each event is logged, then stored with
 * the current wall-clock time in the model's triggerEvents map, keyed by sensor type. A later
 * trigger of the same type replaces the stored one.
 */
package sensors;

import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;

import app.db.AppUtils;

import core.Pair2;

import logging.LogSettings;

public final class TriggerListener extends TriggerEventListener {

    public final SensorViewModel viewModel;

    public TriggerListener(SensorViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onTrigger(TriggerEvent event) {
        event.getClass();
        AppUtils logger = LogSettings.logger;
        event.toString();
        Object[] args = new Object[0];
        logger.logDebug(args);
        Long timestamp = System.currentTimeMillis();
        Pair2 reading = new Pair2(timestamp, event);
        this.viewModel.triggerEvents.put(event.sensor.getType(), reading);
    }
}
