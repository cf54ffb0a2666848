package com.google.android.ump;

/**
 * Stand-in for com.google.android.ump.ConsentRequestParameters: the parameters of a consent update
 * (the app sets none; the stand-in answers the same either way).
 */
public final class ConsentRequestParameters {

    ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
