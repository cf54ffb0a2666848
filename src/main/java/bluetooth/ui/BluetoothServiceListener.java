/*
 * Receives profile proxy callbacks from a BluetoothAdapter and reports through the logger when
 * profile 1, 2 or 3 connected. It then closes each proxy at once, so it only probes for support
 * and keeps no connection open.
 */
package bluetooth.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import kotlin.jvm.functions.Function1;

public final class BluetoothServiceListener implements android.bluetooth.BluetoothProfile.ServiceListener {
    public final Function1 logger;
    public final BluetoothAdapter bluetoothAdapter;

    public BluetoothServiceListener(Function1 logger, BluetoothAdapter bluetoothAdapter) {
        this.logger = logger;
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        Function1 logger = this.logger;
        if (profile != 1) {
            if (profile != 2) {
                if (profile == 3) {
                    logger.invoke("HEALTH supported");
                }
            } else {
                logger.invoke("A2DP supported");
            }
        } else {
            logger.invoke("HEADSET supported");
        }
        // Runs for every profile value, logged or not, so no proxy is left open.
        this.bluetoothAdapter.closeProfileProxy(profile, proxy);
    }

    public final void onServiceDisconnected(int profile) {
    }
}
