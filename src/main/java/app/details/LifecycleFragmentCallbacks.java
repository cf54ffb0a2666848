package app.details;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import nativead.InterstitialAdHolder;

import kotlin.jvm.functions.Function0;

/**
 * The app details sheet's ad manager when the interstitial one cannot be set up: it has no ad, so
 * showing runs the callback at once and loading does nothing.
 */
public final class LifecycleFragmentCallbacks extends InterstitialAdHolder {
    @Override
    public final void show(FragmentActivity fm, Function0 f) {
        f.invoke();
    }

    @Override
    public final void load() {}

    /**
     * The delegate is passed to the superclass unchanged.
     */
    public LifecycleFragmentCallbacks(Context delegate) {
        super(delegate);
    }
}
