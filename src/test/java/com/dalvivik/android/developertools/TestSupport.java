package com.dalvivik.android.developertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.MultiInstanceInvalidationService;

import app.packages.AppScanner;

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the device would do for the app under Robolectric: bind the services the manifest declares
 * (Room's multi-instance invalidation service, which the App Analyzer database binds), each test
 * in a fresh process.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void bindDeclaredServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test has a fresh application, as a fresh process would: drop the JVM-wide instances
        // an earlier test's application left (the view model factory, the App Analyzer database
        // and its scanner).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        AppAnalyzerDatabase.instance = null;
        AppScanner.instance = null;
        Service service = Robolectric.setupService(MultiInstanceInvalidationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultiInstanceInvalidationService.class), service.onBind(new Intent()));
    }
}
