package handlers;

import app.db.AppUtils;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

/**
 * Failure listener of a consent update: logs the error. The ad decision is made elsewhere, from
 * canRequestAds, so a failed update only leaves the previous consent in place.
 */
public final class ConsentErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object owner;

    public ConsentErrorCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        AppUtils.logWarn(new Object[]{String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2))});
    }
}
