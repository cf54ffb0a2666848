package com.dalvivik.android.developertools;

import android.app.Application;

import backend.Backend;

import client.Client;

import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import components.ComponentRegistry;

import app.crash.CrashReportingHandler;

import app.crashreport.DispatchTask;

import fetch.FetchSettingsTask;

import guard.Guard;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import logging.ErrorLog;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigProvider;

import util.TaskExecutor;

public final class DeveloperToolsApplication extends Application {
    public String getInstallerName() {
        String symbols;
        try {
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            if (installerPackageName != null) {
              // Matching on hashCode first and then equals guards against a collision with another
              // name. An unknown installer is returned unchanged. Example: "com.android.vending"
              // becomes "Play Store (com.android.vending)".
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
                // No recorded installer gives an empty string, the same result as a failed lookup
                // below.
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

        // Each setup step has its own try block, so a failure in one does not skip the steps after
        // it.
        try {
            Backend backend = Backend.getInstance();
            String installerName = getInstallerName();

            Client client = backend.client;
            client.workers.queue.submit(new DispatchTask(16, client, installerName));
        } catch (Exception exception) {
            ErrorLog.warn(null, exception);
        }

        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            j1_2 analytics = firebaseAnalytics.a;
            analytics.c(new x0_2(analytics, Boolean.TRUE));
        } catch (Exception e) {
            ErrorLog.warn(null, e);
        }

        // Set up remote config defaults and fetch settings
        try {
            z1_2 settingsBuilder = new z1_2();
            // 3600 × 12 = 43200 seconds. The value is copied into configSettings, which is the
            // object handed to the fetch task.
            settingsBuilder.w = 3600L * 12; // 12 hours
            z1_2 configSettings = new z1_2();
            configSettings.w = settingsBuilder.w;

            RemoteConfig remoteConfig = ComponentRegistry.getInstance()
                    .get(RemoteConfigProvider.class).get();

            // The only default is a JSON string with "enabled": false, so this config stays off
            // until a fetched value replaces it.
            Map<String, Object> defaults = Collections.singletonMap("nordvpn_affiliate_config",
                    "{\n    \"enabled\": false,\n    \"affiliateUrl\": \"https://go.nordvpn.net/aff_c?offer_id=15&aff_id=AFFILIATE_ID\",\n    \"frequency\": 1,\n    \"message\": \"Secure your development with NordVPN\",\n    \"minFailuresForFallback\": 1,\n    \"cooldownHours\": 0,\n    \"bannerSizes\": [\"native\", \"inline\", \"bottom_sheet\"]\n}");
            remoteConfig.setDefaults(defaults);

            Executor executor = remoteConfig.executor;
            TaskExecutor.call(new FetchSettingsTask(1, remoteConfig, configSettings), executor);
            remoteConfig.fetch()
                    .addOnCompleteListener(new Guard(29));
        } catch (Exception e) {
            ErrorLog.warn(null, e);
        }

        // The previous default handler is passed to the new one rather than discarded.
        Thread.UncaughtExceptionHandler existingHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashReportingHandler handler = new CrashReportingHandler(existingHandler);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
