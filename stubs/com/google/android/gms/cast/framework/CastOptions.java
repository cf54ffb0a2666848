/*
 * Holds only the receiver application id; the SDK's CastOptions has many more settings.
 */
package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's CastOptions (com.google.android.gms.cast.framework.CastOptions):
 * only the receiver application id.
 */
public class CastOptions {
    private final String receiverApplicationId;

    CastOptions(String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static final class Builder {
        private String receiverApplicationId = "CC1AD845";

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(receiverApplicationId);
        }
    }
}
