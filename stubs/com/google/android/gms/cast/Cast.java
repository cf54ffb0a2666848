package com.google.android.gms.cast;

/**
 * Stand-in for the Cast SDK's Cast (com.google.android.gms.cast.Cast): only the message callback
 * the app registers on a session.
 */
public final class Cast {
    private Cast() {
    }

    /**
     * Receives the messages a receiver sends on a namespace.
     */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
