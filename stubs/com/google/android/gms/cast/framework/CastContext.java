/*
 * Builds one instance per process from the manifest's options provider. Unlike the SDK's
 * getSharedInstance, this one does not require the main thread and loads no Google Play services
 * module, so it cannot fail that way.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;

/**
 * Stand-in for the Cast framework's CastContext (com.google.android.gms.cast.framework.CastContext),
 * which this machine doesn't have. Like the SDK it is built once, from the OptionsProvider the
 * manifest names (meta-data OPTIONS_PROVIDER_CLASS_NAME), and throws IllegalStateException without
 * one. A run starts sessions through getSessionManager().startSession.
 */
public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext(loadOptions(context.getApplicationContext()));
        }
        return sharedInstance;
    }

    private static CastOptions loadOptions(Context context) {
        String className;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
        if (className == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
        }
        try {
            OptionsProvider provider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * The routes of Cast devices that run the receiver application.
     */
    public MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector.Builder()
                .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/" + castOptions.getReceiverApplicationId())
                .build();
    }
}
