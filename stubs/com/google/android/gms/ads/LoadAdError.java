package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.LoadAdError: what the ad stand-ins report for every load
 * (no fill).
 */
public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
