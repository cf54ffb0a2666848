package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Cast framework's CastSession (com.google.android.gms.cast.framework.CastSession),
 * which this machine can't open: a session with the device a run describes. Messages the app
 * sends go to the run's Receiver; its answers come back on the main thread to the callback
 * registered for the namespace.
 */
public class CastSession extends Session {
    /**
     * What the run supplies: the receiver application on the device. It answers a message with
     * the reply to send back on the same namespace, or null for none.
     */
    public interface Receiver {
        String onMessage(String namespace, String message);
    }

    private final CastDevice castDevice;
    private final Receiver receiver;
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CastSession(String sessionId, CastDevice castDevice, Receiver receiver) {
        super(sessionId);
        this.castDevice = castDevice;
        this.receiver = receiver;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback)
            throws IOException {
        synchronized (callbacks) {
            callbacks.put(namespace, callback);
        }
    }

    public void removeMessageReceivedCallbacks(String namespace) {
        synchronized (callbacks) {
            callbacks.remove(namespace);
        }
    }

    /**
     * Hands the message to the run's receiver; a reply reaches the namespace's callback later, on
     * the main thread. Nothing is sent once the session has ended.
     */
    public void sendMessage(final String namespace, String message) {
        if (!isConnected() || receiver == null) {
            return;
        }
        final String reply = receiver.onMessage(namespace, message);
        if (reply == null) {
            return;
        }
        mainHandler.post(() -> {
            Cast.MessageReceivedCallback callback;
            synchronized (callbacks) {
                callback = callbacks.get(namespace);
            }
            if (callback != null && isConnected()) {
                callback.onMessageReceived(castDevice, namespace, reply);
            }
        });
    }
}
