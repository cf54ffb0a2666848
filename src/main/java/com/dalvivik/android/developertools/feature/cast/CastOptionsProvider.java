/*
 * Supplies Cast framework options whose receiver application id is read from a string resource,
 * with no extra session providers.
 */
package com.dalvivik.android.developertools.feature.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.dalvivik.android.developertools.R;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        context.getClass();
        // No additional session providers are offered, and the result is null rather than an empty
        // list.
        return null;
    }

    public CastOptions getCastOptions(Context context) {
        context.getClass();
        // The app id comes from the cast_app_id string resource.
        String appId = context.getString(R.string.cast_app_id);
        // Only the receiver id is set; every other option keeps the builder's default.
        return new CastOptions.Builder().setReceiverApplicationId(appId).build();
    }
}
