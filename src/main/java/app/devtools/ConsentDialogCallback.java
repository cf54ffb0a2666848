/*
 * Reacts to a consent form being dismissed by logging any form error as a warning and then
 * starting ads on the screen that owns the callback, but only if the consent information now
 * allows ad requests. One class serves two screens. The variant chosen at construction decides how
 * owner is cast and which ad start-up runs, so owner must match its variant or the cast throws
 * ClassCastException.
 */
package app.devtools;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import ads.affiliate.AffiliateBanners;

import app.db.AppUtils;

import java.util.Arrays;

public final class ConsentDialogCallback implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * Variant 0 expects owner to be a DeveloperToolsFragment; every other value expects a
     * MainActivity.
     */
    public final int variant;
    public final ConsentInformation consentInformation;
    /**
     * Typed as Object because it holds either screen; the cast happens only when the form is
     * dismissed.
     */
    public final Object owner;

    public ConsentDialogCallback(ConsentInformation consentInformation, Object owner, int variant) {
        this.variant = variant;
        this.consentInformation = consentInformation;
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int variant = this.variant;
        Object owner = this.owner;
        ConsentInformation consentInformation = this.consentInformation;
        switch(variant) {
            case 0:
                DeveloperToolsFragment developerToolsFragment = (DeveloperToolsFragment) owner;
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                // A null error means there is nothing to log; the ad step below runs either way.
                if (formError != null) {
                    // Builds "code: message"; for example, error code 2 with message "x" gives "2:
                    // x". Arrays.copyOf to length 2 copies the two-element array at its full size.
                    String message = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
                    AppUtils.logWarn(new Object[]{message});
                }

                // When ads are not allowed, the fragment path does nothing beyond the optional
                // warning.
                if (consentInformation.canRequestAds()) {
                    developerToolsFragment.requestAds();
                }
                break;
            default:
                 com.dalvivik.android.developertools.ui.activity.MainActivity mainActivity = (com.dalvivik.android.developertools.ui.activity.MainActivity) owner;
                 int zero = com.dalvivik.android.developertools.ui.activity.MainActivity.ZERO;
                 if (formError != null) {
                     String message = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
                     AppUtils.logWarn(new Object[]{message});
                 }

                 // This is an assignment, not a comparison. initialized is rewritten on every
                 // result, so it goes back to false when the check fails, and the banner appears
                 // only when it is true.
                 if (AffiliateBanners.initialized = consentInformation.canRequestAds()) {
                     // The banner view is looked up by id in the activity's current layout at
                     // dismissal time, so the layout must already be set.
                     com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) mainActivity.findViewById(com.dalvivik.android.developertools.R.id.adView);
                     AffiliateBanners.initializeAds(mainActivity, adView, false);
                 }
                 break;
        }
    }
}
