/*
 * Checks what the application object sets up at start under Robolectric, and how its
 * uncaught-exception handler treats crashes. The first test reads the state that the Firebase
 * analytics, remote-config and crashlytics classes hold after start, plus the default handler. The
 * second test replaces the default handler and the installer, then runs onCreate again, so the
 * handler the app installs wraps the replaced one. It then sends two exceptions through that
 * handler to see which are recorded and which are passed on.
 */
package com.dalvivik.android.developertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.DeadSystemException;

import app.crash.CrashReportingHandler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What DeveloperToolsApplication sets up when the app starts, and its crash handler. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startSetsUpAnalyticsRemoteConfigCrashKeyAndHandler() throws Exception {
        DeveloperToolsApplication app = (DeveloperToolsApplication) RuntimeEnvironment.getApplication();
        assertTrue(FirebaseAnalytics.getInstance(app).collectionEnabled);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // 43200 seconds is a minimum fetch interval of 12 hours; fetchCount above zero shows a
        // fetch started during start.
        assertEquals(43200L, config.settings.getMinimumFetchIntervalInSeconds());
        assertTrue(config.fetchCount > 0);
        // The affiliate config default must parse as JSON with enabled set to false.
        assertEquals(false, new JSONObject(config.getString("nordvpn_affiliate_config")).getBoolean("enabled"));
        // No installer is recorded for a package Robolectric installs.
        assertEquals("", FirebaseCrashlytics.getInstance().customKeys.get("installer"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportingHandler);
    }

    @Test
    public void crashesAreReportedExceptADyingSystemAndHandedOn() {
        DeveloperToolsApplication app = (DeveloperToolsApplication) RuntimeEnvironment.getApplication();
        // Saved so that finally can restore it; otherwise later tests would run with this test's
        // lambda handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        try {
            // The app starts again, installed by the Play Store, over a handler of the platform.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
            app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
            // onCreate must run after both changes, so the installer key is rewritten and the new
            // handler wraps the lambda.
            app.onCreate();
            assertEquals("Play Store (com.android.vending)", FirebaseCrashlytics.getInstance().customKeys.get("installer"));

            RuntimeException crash = new IllegalStateException("crash");
            // Only the cause is a DeadSystemException, so the handler has to inspect the cause to
            // leave this one unrecorded.
            RuntimeException dying = new RuntimeException(new DeadSystemException());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), dying);

            List<Throwable> recorded = FirebaseCrashlytics.getInstance().recorded;
            assertTrue(recorded.contains(crash));
            assertFalse(recorded.contains(dying));
            // Both exceptions reach the previous handler in order, including the one that was not
            // recorded.
            assertEquals(List.of(crash, dying), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
