package com.dalvivik.android.developertools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothStatusCodes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * What the device's Bluetooth service answers for the LE audio broadcast and audio device queries,
 * which Robolectric leaves to the framework (it throws without a service, or answers -1): a device
 * without LE audio broadcast and with five audio devices, unless a run sets others. Named in
 * robolectric.properties, so every test and AppStart use it.
 */
@Implements(BluetoothAdapter.class)
public class BluetoothShadow extends ShadowBluetoothAdapter {
    private int broadcastSourceSupported = BluetoothStatusCodes.FEATURE_NOT_SUPPORTED;
    private int broadcastAssistantSupported = BluetoothStatusCodes.FEATURE_NOT_SUPPORTED;
    private int maxConnectedAudioDevices = 5;

    @Implementation
    protected int isLeAudioBroadcastSourceSupported() {
        return broadcastSourceSupported;
    }

    @Implementation
    protected int isLeAudioBroadcastAssistantSupported() {
        return broadcastAssistantSupported;
    }

    @Implementation
    protected int getMaxConnectedAudioDevices() {
        return maxConnectedAudioDevices;
    }

    public void setLeAudioBroadcastSupported(int source, int assistant) {
        broadcastSourceSupported = source;
        broadcastAssistantSupported = assistant;
    }

    public void setMaxConnectedAudioDevices(int devices) {
        maxConnectedAudioDevices = devices;
    }
}
