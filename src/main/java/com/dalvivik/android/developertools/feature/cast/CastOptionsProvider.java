package com.dalvivik.android.developertools.feature.cast;

import android.content.Context;

import castconfig.LaunchConfig;

import castmedia.MediaSettings;

import castsetup.CastSetupOptions;
import castsetup.RoutePolicy;
import castsetup.SessionPolicy;

import com.google.android.gms.internal.cast.s_2;
import com.dalvivik.android.developertools.R;

import errors.Errors;

import java.util.ArrayList;
import java.util.List;

public final class CastOptionsProvider {
    /**
     * Always returns null, not an empty list, so callers must accept null here.
     */
    public List<s_2> getAdditionalSessionProviders(Context context) {
        // Calling getClass() on the context throws NullPointerException when it is null.
        context.getClass();
        return null;
    }

    public CastSetupOptions getCastOptions(Context context) {
        context.getClass();
        ArrayList sessionProviders = new ArrayList();
        LaunchConfig options = new LaunchConfig();
        ArrayList supportedRoutes = new ArrayList();
        // The app id comes from the cast_app_id string resource; session providers and supported
        // routes start empty.
        String appId = context.getString(R.string.cast_app_id);
        MediaSettings optional = CastSetupOptions.DEFAULT_MEDIA_SETTINGS;
        // Options are built only when the default media settings are non-null. Otherwise
        // Errors.raise runs and null is returned if it returns.
        if (optional != null) {
            SessionPolicy sessionPolicy = CastSetupOptions.DEFAULT_SESSION_POLICY;
            RoutePolicy routePolicy = CastSetupOptions.DEFAULT_ROUTE_POLICY;
            return new CastSetupOptions(appId, sessionProviders, false, options, true, optional, true, 0.05000000074505806d, false, false, false, supportedRoutes, true, false, sessionPolicy, routePolicy, false, false);
        }
        Errors.raise("use Optional.orNull() instead of Optional.or(null)");
        return null;
    }
}
