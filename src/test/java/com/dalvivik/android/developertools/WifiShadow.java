package com.dalvivik.android.developertools;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * What the device's Wi-Fi service answers for signal levels and Robolectric doesn't (it answers 0
 * for both): levels 0 to 4 at the platform's default RSSI thresholds. Named in
 * robolectric.properties, so every test and AppStart use it.
 */
@Implements(WifiManager.class)
public class WifiShadow extends ShadowWifiManager {
    @Implementation
    protected int getMaxSignalLevel() {
        return 4;
    }

    @Implementation
    protected int calculateSignalLevel(int rssi) {
        int level = 0;
        for (int threshold : new int[] {-88, -77, -66, -55}) {
            level += rssi >= threshold ? 1 : 0;
        }
        return level;
    }
}
