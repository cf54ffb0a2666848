package nativead;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;

/**
 * The app details sheet's interstitial ad. It loads one ad when created; interstitialAd holds it
 * once it has arrived. show shows it and runs the given callback when it closes, then loads the
 * next one.
 */
public class InterstitialAdHolder {
    public final Context context;

    // The loaded ad, or null while none is ready.
    public InterstitialAd interstitialAd;

    public InterstitialAdHolder(Context context) {
        this.context = context;
        load();
    }

    /**
     * Requests the next ad. A failed request leaves interstitialAd null, so nothing is shown.
     */
    public void load() {
        InterstitialAd.load(this.context, this.context.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new LoadCallback(this));
    }

    /**
     * Shows the loaded ad over activity. onClosed runs once the ad is dismissed or could not be
     * shown, and at once when no ad is ready.
     */
    public void show(FragmentActivity activity, Function0 onClosed) {
        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            onClosed.invoke();
            return;
        }
        // An ad is shown only once.
        this.interstitialAd = null;
        ad.setFullScreenContentCallback(new ShowCallback(this, onClosed));
        ad.show(activity);
    }

    /**
     * Keeps the ad that arrives, or clears interstitialAd when none does.
     */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdHolder manager;

        public LoadCallback(InterstitialAdHolder manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            this.manager.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            this.manager.interstitialAd = null;
        }
    }

    /**
     * Runs the caller's callback when the shown ad goes away, and asks for the next ad.
     */
    public static final class ShowCallback extends FullScreenContentCallback {
        public final InterstitialAdHolder manager;
        public final Function0 onClosed;

        public ShowCallback(InterstitialAdHolder manager, Function0 onClosed) {
            this.manager = manager;
            this.onClosed = onClosed;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            this.onClosed.invoke();
            this.manager.load();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            this.onClosed.invoke();
            this.manager.load();
        }
    }
}
