package nativead;

import android.content.Context;

import java.util.ArrayList;

import com.dalvivik.android.developertools.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Loads the AdMob native ads shown between the rows of the app lists. Each loaded ad goes to the
 * list's callback (which puts it into its adapter); clearAds and destroy release them when the
 * list's view goes away.
 */
public final class NativeAdManager {
    public final Context context;
    /**
     * Every ad loaded by this manager, so they can all be destroyed together.
     */
    public final ArrayList ads = new ArrayList();
    public AdLoader adLoader;

    public NativeAdManager(Context context) {
        this.context = context;
    }

    /**
     * Requests up to count ads (AdMob takes at most 5 per request). onAd gets each ad as it
     * arrives; onDone runs once loading has ended, with or without ads.
     */
    public final void loadAd(int count, Function1 onAd, Function0 onDone) {
        AdCallback callback = new AdCallback(this, onAd, onDone);
        AdLoader.Builder builder = new AdLoader.Builder(this.context, this.context.getString(R.string.native_ad_unit_id));
        builder.forNativeAd(callback);
        builder.withAdListener(callback);
        AdLoader loader = builder.build();
        this.adLoader = loader;
        loader.loadAds(new AdRequest.Builder().build(), Math.min(count, 5));
    }

    /**
     * Destroys every loaded ad. Rows that still hold one must be rebuilt by their adapter.
     */
    public final void clearAds() {
        for (Object ad : this.ads) {
            ((NativeAd) ad).destroy();
        }
        this.ads.clear();
    }

    /**
     * Destroys every loaded ad and drops the loader, so late ads are destroyed on arrival.
     */
    public final void destroy() {
        clearAds();
        this.adLoader = null;
    }

    /**
     * Receives the ads and the end of one loadAd request.
     */
    public static final class AdCallback extends AdListener implements NativeAd.OnNativeAdLoadedListener {
        public final NativeAdManager manager;
        public final Function1 onAd;
        public final Function0 onDone;

        public AdCallback(NativeAdManager manager, Function1 onAd, Function0 onDone) {
            this.manager = manager;
            this.onAd = onAd;
            this.onDone = onDone;
        }

        @Override
        public final void onNativeAdLoaded(NativeAd nativeAd) {
            AdLoader loader = this.manager.adLoader;
            // The list's view is gone: the ad is not shown, so it is destroyed at once.
            if (loader == null) {
                nativeAd.destroy();
                return;
            }
            this.manager.ads.add(nativeAd);
            this.onAd.invoke(nativeAd);
            if (!loader.isLoading()) {
                this.onDone.invoke();
            }
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError error) {
            this.onDone.invoke();
        }
    }
}
