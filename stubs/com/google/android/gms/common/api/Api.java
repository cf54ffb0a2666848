package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Api (com.google.android.gms.common.api.Api), which this machine
 * doesn't have: only Api.Client and the minimum Play services APK version a client names, which
 * the availability cache (app.apk.MultiTypeHolder type 13) reads.
 */
public final class Api {

    private Api() {
    }

    /** A Play services API client. */
    public interface Client {
        /** The lowest Play services APK version this client works with. */
        int getMinApkVersion();
    }
}
