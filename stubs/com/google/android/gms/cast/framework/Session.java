package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's Session (com.google.android.gms.cast.framework.Session): a
 * session with a receiver device, connected until it ends.
 */
public abstract class Session {
    private final String sessionId;
    boolean connected = true;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final boolean isConnected() {
        return connected;
    }
}
