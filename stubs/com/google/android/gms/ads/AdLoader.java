package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for com.google.android.gms.ads.AdLoader (native ads), which needs Google's ad servers.
 * It loads nothing: every load reports no fill to its listener.
 */
public final class AdLoader {
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    /** Whether a load is still running: never, since every load ends at once with no fill. */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static final class Builder {
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
