package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for com.google.android.gms.ads.MobileAds: starting the ad SDK only logs, since no ads
 * are served here.
 */
public final class MobileAds {
    /** Whether the app started the SDK. */
    public static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
        Log.i("MobileAds", "initialize: stand-in, no ads are served");
    }
}
