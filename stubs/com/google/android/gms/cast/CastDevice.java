package com.google.android.gms.cast;

import java.net.InetAddress;

/**
 * Stand-in for the Cast SDK's CastDevice (com.google.android.gms.cast.CastDevice), which this
 * machine doesn't have: a Cast receiver device as a run describes it (id, name, model, version,
 * address, port, capability bits).
 */
public class CastDevice {
    public static final int CAPABILITY_VIDEO_OUT = 1;
    public static final int CAPABILITY_VIDEO_IN = 2;
    public static final int CAPABILITY_AUDIO_OUT = 4;
    public static final int CAPABILITY_AUDIO_IN = 8;
    public static final int CAPABILITY_MULTIZONE_GROUP = 32;

    private final String deviceId;
    private final String friendlyName;
    private final String modelName;
    private final String deviceVersion;
    private final InetAddress inetAddress;
    private final int servicePort;
    private final int capabilities;

    /**
     * A device for a run; port 8009 and video and audio out, as a Chromecast.
     */
    public CastDevice(String friendlyName, String modelName, InetAddress inetAddress) {
        this(friendlyName + "-id", friendlyName, modelName, "1.0", inetAddress, 8009, CAPABILITY_VIDEO_OUT | CAPABILITY_AUDIO_OUT);
    }

    public CastDevice(String deviceId, String friendlyName, String modelName, String deviceVersion,
                      InetAddress inetAddress, int servicePort, int capabilities) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.deviceVersion = deviceVersion;
        this.inetAddress = inetAddress;
        this.servicePort = servicePort;
        this.capabilities = capabilities;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public int getServicePort() {
        return servicePort;
    }

    public boolean hasCapability(int capability) {
        return (capabilities & capability) == capability;
    }

    /**
     * False for the devices the SDK reaches through the cloud ("nearby" and "better together" ids).
     */
    public boolean isOnLocalNetwork() {
        return !deviceId.startsWith("__cast_nearby__") && !deviceId.startsWith("__cast_bettertogether__");
    }

    @Override
    public String toString() {
        return "\"" + friendlyName + "\" (" + deviceId + ")";
    }
}
