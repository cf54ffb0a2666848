package com.google.android.gms.cast.framework;

import android.content.Context;
import android.util.Log;

import androidx.mediarouter.app.MediaRouteButton;

/**
 * Stand-in for the Cast framework's CastButtonFactory
 * (com.google.android.gms.cast.framework.CastButtonFactory): gives a route button the Cast route
 * selector. Like the SDK, a CastContext that cannot be built leaves the button as it is.
 */
public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        CastContext castContext;
        try {
            castContext = CastContext.getSharedInstance(context);
        } catch (RuntimeException e) {
            Log.e("CastButtonFactory", "Failed to load module from Google Play services. Cast will not work properly.", e);
            return;
        }
        mediaRouteButton.setRouteSelector(castContext.getMergedSelector());
    }
}
