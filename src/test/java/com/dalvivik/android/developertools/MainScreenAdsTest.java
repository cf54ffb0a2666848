/*
 * Starts the main screen with a chosen consent answer and update error, then checks whether the
 * banner loads and stays empty, is never requested, or gives way to an affiliate message from
 * remote config. The helper sets the consent state before building the activity, because the
 * screen reads that state during setup. The after-hook puts the state back because the consent
 * object outlives each test.
 */
package com.dalvivik.android.developertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.affiliate.AffiliateBanners;

import com.dalvivik.android.developertools.ui.activity.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's consent update and its banner (the ad stand-in never fills it). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdsTest {

    /** The consent stand-in lives as long as the process: back to its defaults for other tests. */
    @After
    public void resetConsent() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        consent.canRequestAdsAnswer = false;
        consent.updateError = null;
    }

    /**
     * Consent is set before the activity is built so the first consent update sees these values.
     * Idling the main looper then runs the posted callbacks that load or skip the ad. Returns the
     * banner view for the caller's checks.
     */
    private static AdView start(boolean consentAllowsAds, FormError updateError) {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        consent.canRequestAdsAnswer = consentAllowsAds;
        consent.updateError = updateError;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Developer Tools", activity.getSupportActionBar().getTitle().toString());
        return activity.findViewById(R.id.adView);
    }

    @Test
    public void consentThatAllowsAdsLoadsTheBannerWhichStaysEmpty() {
        // The failure count is static and may already be raised by earlier tests, so the check
        // compares it with its value before the start.
        int before = AffiliateBanners.failedLoads;
        AdView adView = start(true, null);
        assertTrue(MobileAds.initialized);
        assertTrue(adView.loadCount > 0);
        assertTrue(AffiliateBanners.failedLoads > before);
        // No fill, and the affiliate config is off by default: the banner shows nothing.
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(0, adView.getChildCount());
        ViewGroup parent = (ViewGroup) adView.getParent();
        // The banner must be the last child of its parent, so nothing was inserted after it while
        // the affiliate fallback is off.
        assertEquals(adView, parent.getChildAt(parent.getChildCount() - 1));
    }

    @Test
    public void withoutConsentOrAfterAFailedUpdateNoAdIsRequested() {
        // A refused consent together with an update error: neither the banner load nor the
        // affiliate banners start.
        AdView adView = start(false, new FormError(2, "no network"));
        assertEquals(0, adView.loadCount);
        assertFalse(AffiliateBanners.initialized);
    }

    @Test
    public void anEnabledAffiliateConfigReplacesTheUnfilledBanner() {
        // The config goes into the remote config defaults before the start. Its failure threshold
        // of one makes the first unfilled load enough to swap in the message.
        FirebaseRemoteConfig.getInstance().defaults.put("nordvpn_affiliate_config",
                "{\"enabled\": true, \"message\": \"Try this\", \"minFailuresForFallback\": 1}");
        AdView adView = start(true, null);
        assertEquals(View.GONE, adView.getVisibility());
        ViewGroup parent = (ViewGroup) adView.getParent();
        // The affiliate text sits directly after the now hidden banner in the same parent.
        View next = parent.getChildAt(parent.indexOfChild(adView) + 1);
        assertEquals("Try this", ((TextView) next).getText().toString());
    }
}
