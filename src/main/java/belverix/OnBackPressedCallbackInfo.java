/*
 * Value key that pairs a PredictiveBackCallback with the lifecycle owner it was added for; two
 * keys are equal only when both parts are equal.
 */
package belverix;

import reflection.Intrinsics;

import app.analyzer.PredictiveBackCallback;

public final class OnBackPressedCallbackInfo {
    public final PredictiveBackCallback callback;
    public final Object owner;

    public OnBackPressedCallbackInfo(androidx.lifecycle.LifecycleOwner owner, PredictiveBackCallback callback) {
        callback.getClass();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OnBackPressedCallbackInfo)) {
                return false;
            }
            OnBackPressedCallbackInfo onBackPressedCallbackInfo = (OnBackPressedCallbackInfo) obj;
            // callback is compared null-aware through Intrinsics.areEqual, while owner must be
            // non-null because its own equals is called.
            if (!Intrinsics.areEqual(this.callback, onBackPressedCallbackInfo.callback) || !this.owner.equals(onBackPressedCallbackInfo.owner)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an owner hash of 2 and a callback hash of 3 give 2 + 3 * 31 = 95.
        return this.owner.hashCode() + (this.callback.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
