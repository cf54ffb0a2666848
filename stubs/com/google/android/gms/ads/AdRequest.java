package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.AdRequest: an ad request with no options. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
