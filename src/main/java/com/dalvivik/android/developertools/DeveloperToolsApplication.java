/*
 * Startup setup for the app in four steps run from onCreate. It records the installer label from
 * getInstallerName as a Crashlytics custom key, turns Firebase Analytics collection on, and sets
 * the Remote Config fetch interval and defaults before starting a fetch. Finally it installs a
 * crash-reporting handler that wraps the previous default uncaught-exception handler. Each
 * Firebase step has its own try block, so a failure is logged through ErrorLog.warn and the later
 * steps still run.
 */
package com.dalvivik.android.developertools;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.crash.CrashReportingHandler;

import guard.Guard;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import logging.ErrorLog;

public final class DeveloperToolsApplication extends Application {
    public static final int defaultValue = 0;

    /**
     * Maps the package that installed this app to a label. Three known store packages get a store
     * name followed by the package in parentheses, and any other package is returned unchanged. No
     * installer (null) gives an empty string, and so does any exception, which is also logged.
     */
    public String getInstallerName() {
        String symbols;
        try {
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            if (installerPackageName != null) {
              // Each case is chosen by hash code and then confirmed with equals, so an unrelated
              // package that shares a hash falls through unchanged.
              switch (installerPackageName.hashCode()) {
                  case -1859733809:
                      if (installerPackageName.equals("com.amazon.venezia")) {
                          installerPackageName =
                                  String.format(
                                          "Amazon (%s)", Arrays.copyOf(new Object[] {installerPackageName}, 1));
                      }
                      break;
                  case -1225090538:
                      if (installerPackageName.equals("com.sec.android.app.samsungapps")) {
                          installerPackageName =
                                  String.format(
                                          "Samsung (%s)", Arrays.copyOf(new Object[] {installerPackageName}, 1));
                      }
                      break;
                  case -1046965711:
                      if (installerPackageName.equals("com.android.vending")) {
                          installerPackageName =
                                  String.format(
                                          "Play Store (%s)", Arrays.copyOf(new Object[] {installerPackageName}, 1));
                      }
                      break;
              }

              symbols = installerPackageName;
            } else {
                symbols = "";
            }
            return symbols;

        } catch (Exception exception) {
            ErrorLog.warn(null, exception);
            return "";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            FirebaseCrashlytics backend = FirebaseCrashlytics.getInstance();
            String installerName = getInstallerName();

            backend.setCustomKey("installer", installerName);
        } catch (Exception exception) {
            ErrorLog.warn(null, exception);
        }

        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setAnalyticsCollectionEnabled(Boolean.TRUE);
        } catch (Exception e) {
            ErrorLog.warn(null, e);
        }

        // Set up remote config defaults and fetch settings
        try {
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // 3600 × 12 = 43200 seconds. The value is copied into configSettings, which is the
            // object handed to the config.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L * 12); // 12 hours
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            // The defaults hold a single key whose value is a JSON-formatted string, used whenever
            // no remote value for that key is active.
            Map<String, Object> defaults = Collections.singletonMap("nordvpn_affiliate_config",
                    "{\n    \"enabled\": false,\n    \"affiliateUrl\": \"https://go.nordvpn.net/aff_c?offer_id=15&aff_id=AFFILIATE_ID\",\n    \"frequency\": 1,\n    \"message\": \"Secure your development with NordVPN\",\n    \"minFailuresForFallback\": 1,\n    \"cooldownHours\": 0,\n    \"bannerSizes\": [\"native\", \"inline\", \"bottom_sheet\"]\n}");
            remoteConfig.setDefaultsAsync(defaults);

            remoteConfig.setConfigSettingsAsync(configSettings);
            // fetch() only downloads values; the Guard listener handles the completion.
            remoteConfig.fetch()
                    .addOnCompleteListener(new Guard(29));
        } catch (Exception e) {
            ErrorLog.warn(null, e);
        }

        // The current default handler is read before being replaced, so the crash handler receives
        // it and the previous handler is not lost. This step is not inside a try block.
        Thread.UncaughtExceptionHandler existingHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashReportingHandler handler = new CrashReportingHandler(existingHandler);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
