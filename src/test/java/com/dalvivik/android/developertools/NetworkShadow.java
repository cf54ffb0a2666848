package com.dalvivik.android.developertools;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * What the device does for Network.openConnection under Robolectric: Android's own connection
 * needs its libcore's per-network DNS (InetAddress.getAllByNameOnNet), which the JVM lacks, so the
 * connection is the JVM's. Named in robolectric.properties, so every test and AppStart use it.
 */
@Implements(Network.class)
public class NetworkShadow extends ShadowNetwork {
    @Implementation
    protected URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
