package bluetooth.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import bd.r_2;

/**
 * Logs which of profiles 1, 2 and 3 connected, then closes the proxy, so no proxy stays open after
 * this callback.
 */
public final class BluetoothServiceListener implements android.bluetooth.BluetoothProfile.ServiceListener {
    public final r_2 logger;
    public final BluetoothAdapter bluetoothAdapter;

    public BluetoothServiceListener(r_2 logger, BluetoothAdapter bluetoothAdapter) {
        this.logger = logger;
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        r_2 logger = this.logger;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    logger.f("HEALTH supported");
                }
            } else {
                logger.f("A2DP supported");
            }
        } else {
            logger.f("HEADSET supported");
        }
        // This runs for every profile value, including ones that are not logged.
        this.bluetoothAdapter.closeProfileProxy(i, bluetoothProfile);
    }

    public final void onServiceDisconnected(int i) {
    }
}
