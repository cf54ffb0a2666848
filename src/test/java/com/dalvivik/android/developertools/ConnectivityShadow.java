package com.dalvivik.android.developertools;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * What the device does when an app registers a network callback and Robolectric doesn't: it
 * announces the networks it has (those a run added to the shadow) through onAvailable. Named in
 * robolectric.properties, so every test and AppStart use it.
 */
@Implements(ConnectivityManager.class)
public class ConnectivityShadow extends ShadowConnectivityManager {
    @Implementation
    @Override
    protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerNetworkCallback(request, callback, handler);
        for (Network network : getAllNetworks()) {
            callback.onAvailable(network);
        }
    }
}
