package ads.affiliate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.db.AppUtils;

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The banner of the main screen. Once consent allows ads, the ad SDK is started (once per process)
 * and the banner loaded. When the banner gets no ad, the affiliate banner of Remote Config's
 * nordvpn_affiliate_config stands in its place, but only if that config is enabled (its default is
 * not) and after its minFailuresForFallback failed loads.
 */
public final class AffiliateBanners {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /** Whether consent allows ads; every consent result rewrites it. */
    public static volatile boolean initialized;

    /** Banner loads that got no ad, counted for the affiliate fallback. */
    public static int failedLoads;

    private AffiliateBanners() {
    }

    /**
     * Loads the banner into adView. affiliateOnly skips the ad request and goes straight to the
     * affiliate fallback; both callers pass false.
     */
    public static void initializeAds(Activity activity, AdView adView, boolean affiliateOnly) {
        if (adView == null) {
            return;
        }
        if (!started.getAndSet(true)) {
            MobileAds.initialize(activity);
        }
        if (affiliateOnly) {
            showAffiliateFallback(activity, adView);
            return;
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                failedLoads = 0;
                removeAffiliateBanner(adView);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                failedLoads++;
                AppUtils.logWarn(new Object[]{loadAdError.getMessage()});
                showAffiliateFallback(activity, adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts the affiliate banner in place of adView when the config enables it and enough loads
     * failed. An unreadable config counts as disabled.
     */
    public static void showAffiliateFallback(Activity activity, AdView adView) {
        JSONObject config;
        try {
            config = new JSONObject(FirebaseRemoteConfig.getInstance().getString("nordvpn_affiliate_config"));
        } catch (Exception e) {
            AppUtils.logWarn(new Object[]{e});
            return;
        }
        if (!config.optBoolean("enabled", false) || failedLoads < config.optInt("minFailuresForFallback", 1)) {
            return;
        }
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent == null || activity.isFinishing()) {
            return;
        }
        removeAffiliateBanner(adView);
        TextView banner = new TextView(activity);
        banner.setTag(adView);
        banner.setText(config.optString("message"));
        banner.setOnClickListener(new AffiliateClickListener(activity, config.optString("affiliateUrl"), 
                AppAnalyzerDatabase.Companion.getInstance(activity.getApplication()).appDao(), 0));
        adView.setVisibility(View.GONE);
        parent.addView(banner, parent.indexOfChild(adView) + 1, adView.getLayoutParams());
    }

    private static void removeAffiliateBanner(AdView adView) {
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent == null) {
            return;
        }
        View old = parent.findViewWithTag(adView);
        if (old != null && old != parent) {
            parent.removeView(old);
        }
    }
}
