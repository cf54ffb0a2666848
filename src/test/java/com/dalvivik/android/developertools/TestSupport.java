package com.dalvivik.android.developertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the device would do for the app under Robolectric: bind the services the manifest declares
 * (Room's multi-instance invalidation service, which the App Analyzer database binds).
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void bindDeclaredServices() {
        Application app = RuntimeEnvironment.getApplication();
        Service service = Robolectric.setupService(MultiInstanceInvalidationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultiInstanceInvalidationService.class), service.onBind(new Intent()));
    }
}
