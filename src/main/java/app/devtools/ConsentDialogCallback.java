package app.devtools;

import com.google.android.gms.internal.consent_sdk.x2_2;

import ads.affiliate.AffiliateBanners;

import app.db.AppUtils;

import app.text.TextPayload;

import java.util.Arrays;

/**
 * Callback shared by two owners. Variant 0 needs a DeveloperToolsFragment and any other value a
 * MainActivity; a mismatched owner throws ClassCastException.
 */
public final class ConsentDialogCallback {
    public final int variant;
    public final x2_2 consentInformation;
    public final Object owner;

    public ConsentDialogCallback(x2_2 consentInformation, Object owner, int variant) {
        this.variant = variant;
        this.consentInformation = consentInformation;
        this.owner = owner;
    }

    public final void onResult(TextPayload textPayload) {
        int variant = this.variant;
        Object owner = this.owner;
        x2_2 consentInformation = this.consentInformation;
        switch(variant) {
            case 0:
                DeveloperToolsFragment developerToolsFragment = (DeveloperToolsFragment) owner;
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                // A null payload means there is nothing to log; the ad step below runs either way.
                if (textPayload != null) {
                    String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(textPayload.code), textPayload.message}, 2));
                    AppUtils.logWarn(new Object[0]);
                }

                if (consentInformation.a()) {
                    developerToolsFragment.requestAds();
                }
                break;
            default:
                 com.dalvivik.android.developertools.ui.activity.MainActivity mainActivity = (com.dalvivik.android.developertools.ui.activity.MainActivity) owner;
                 int zero = com.dalvivik.android.developertools.ui.activity.MainActivity.ZERO;
                 if (textPayload != null) {
                     String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(textPayload.code), textPayload.message}, 2));
                     AppUtils.logWarn(new Object[0]);
                 }

                 // This is an assignment, not a comparison. adsEnabled is rewritten on every
                 // result, so it goes back to false when the check fails, and the banner appears
                 // only when it is true.
                 if (AffiliateBanners.adsEnabled = consentInformation.a()) {
                     com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) mainActivity.findViewById(com.dalvivik.android.developertools.R.id.adView);
                     AffiliateBanners.showBanner(mainActivity, adView, false);
                 }
                 break;
        }
    }
}
