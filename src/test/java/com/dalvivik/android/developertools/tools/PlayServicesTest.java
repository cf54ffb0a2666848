/*
 * Drives the Google Play services screen through the availability and APK version fields of
 * GoogleApiAvailability.getInstance(), which reset() restores to missing and 0 after each test.
 * row() finds an InfoRow by title and fails the test with that title when none matches. The first
 * test checks the missing state, the logged failure of a request for availability and the Play
 * Store link. The second checks the available state and an out-of-date version.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.adapter.AdapterItem;
import app.webview.InfoRow;

/** The Google Play services screen shows what the Play services stand-in reports. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    @After
    public void reset() {
        // Puts back the missing state, which the first test relies on as its starting point.
        GoogleApiAvailability.getInstance().availability = ConnectionResult.SERVICE_MISSING;
        GoogleApiAvailability.getInstance().apkVersion = 0;
    }

    /**
     * Returns the first InfoRow with this title; any other item type is skipped.
     */
    private static InfoRow row(List<AdapterItem> rows, String title) {
        for (AdapterItem item : rows) {
            if (item instanceof InfoRow && ((InfoRow) item).title.equals(title)) {
                return (InfoRow) item;
            }
        }
        // Throwing AssertionError fails the test with the missing title in its message.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void playServicesRowShowsTheMissingServicesAndOpensTheirStorePage() throws Exception {
        FragmentActivity screen = ToolScreen.openRow(0, R.id.textView_googleApiAvailability);
        List<AdapterItem> rows = ToolScreen.rows(screen);

        InfoRow availability = row(rows, "API availability");
        assertEquals("Google Play services is missing", availability.text);
        // The check mark is off while the services are missing.
        assertFalse(availability.checked);
        // The client library version comes from the constant compiled into the app, not from the
        // device.
        assertEquals(String.valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE),
                ToolScreen.texts(rows).get("Client library version"));
        // No APK version row for a device without Play services.
        assertFalse(ToolScreen.has(rows, "APK version"));

        // Asking Play services to become available fails on this device, and the failure is logged.
        ToolScreen.tap(screen, "API availability");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DeveloperTools");
        // The last log under the DeveloperTools tag must be this warning.
        ShadowLog.LogItem warning = logs.get(logs.size() - 1);
        assertEquals("Unable to make Google Play services available.", warning.msg);
        // The logged throwable's message is the status name.
        assertEquals("SERVICE_MISSING", warning.throwable.getMessage());

        ToolScreen.tap(screen, "Open in Play Store");
        // The link opens the Play services package with the promo button's utm parameters.
        assertEquals("market://details?id=com.google.android.gms&utm_source=developertools_app&utm_medium=promo_button",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void availableServicesShowTheCheckAndTheirVersionAndOldOnesAreOutOfDate() throws Exception {
        GoogleApiAvailability.getInstance().availability = ConnectionResult.SUCCESS;
        GoogleApiAvailability.getInstance().apkVersion = 243731038;
        List<AdapterItem> rows = ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_googleApiAvailability));
        assertEquals("Available - the connection was successful", row(rows, "API availability").text);
        // A successful check turns the row's check mark on.
        assertTrue(row(rows, "API availability").checked);
        assertEquals("243731038", ToolScreen.texts(rows).get("APK version"));

        // Play services older than the client library: out of date.
        GoogleApiAvailability.getInstance().apkVersion = 1000;
        // A new screen is opened so the changed version is read again.
        rows = ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_googleApiAvailability));
        assertEquals("The installed version of Google Play services is out of date", row(rows, "API availability").text);
        assertEquals("1000", ToolScreen.texts(rows).get("APK version"));
    }
}
