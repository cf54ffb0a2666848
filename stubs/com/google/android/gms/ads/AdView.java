package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the AdMob banner view (com.google.android.gms.ads.AdView), which needs Google's ad
 * servers. It shows nothing: every load reports no fill to its listener.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    /** How many loads were asked for. */
    public int loadCount;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadCount++;
        AdListener listener = adListener;
        if (listener != null) {
            TaskExecutors.MAIN_THREAD.execute(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
