package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics, which this machine can't reach. It keeps the reports and
 * custom keys it is given in memory and writes them to logcat; nothing is sent anywhere.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> recorded = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "recordException called with null");
            return;
        }
        recorded.add(throwable);
        Log.w("FirebaseCrashlytics", "non-fatal", throwable);
    }

    /** Keeps the key and value; a null key is refused as by the real SDK. */
    public void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        customKeys.put(key, value);
        Log.i("FirebaseCrashlytics", "custom key " + key + "=" + value);
    }
}
