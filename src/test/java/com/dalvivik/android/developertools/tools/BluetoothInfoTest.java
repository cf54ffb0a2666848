/*
 * Configures the Robolectric Bluetooth adapter, the permissions and the package features, then
 * opens the Bluetooth row. It checks the rows shown, the permission requests made from rows, and
 * the settings fallbacks. Each test sets the adapter state before opening the screen, because the
 * rows are read when the screen loads.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The Bluetooth screen shows the adapter as the device reports it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothInfoTest {
    /**
     * The shadow of the default adapter, used to set the enabled state, scan mode and
     * advertisement support before the screen reads them.
     */
    private static ShadowBluetoothAdapter adapter() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter());
    }

    @Test
    public void bluetoothRowShowsTheAdapterAndOpensBluetoothSettings() throws Exception {
        // Both runtime permissions are granted so the scan mode and device name can be read.
        // Without them those rows ask for the permission instead, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter().setEnabled(true);
        adapter().setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        adapter().setIsMultipleAdvertisementSupported(true);
        BluetoothAdapter.getDefaultAdapter().setName("Lab phone");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        FragmentActivity screen = ToolScreen.openRow(2, R.id.textView_bluetooth_info);
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        assertEquals("Enabled", rows.get("Status"));
        assertEquals("Connectable and discoverable", rows.get("Scan mode"));
        assertEquals("Lab phone", rows.get("Local device name"));
        assertEquals("Supported", rows.get("Bluetooth Low Energy"));
        assertEquals("Supported", rows.get("Multiple Advertisement"));
        // The LE audio features were never configured, so these rows show Not supported.
        assertEquals("Not supported", rows.get("LE audio broadcast source"));
        assertEquals("Not supported", rows.get("LE audio broadcast assistant"));
        assertEquals("5", rows.get("Max connected audio devices"));
        // No error row appears when every read succeeds.
        assertNull(rows.get("Error while trying to get Bluetooth info"));

        ToolScreen.tap(screen, "Bluetooth");
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutPermissionsTheRowsAskForThem() throws Exception {
        adapter().setEnabled(false);
        FragmentActivity screen = ToolScreen.openRow(2, R.id.textView_bluetooth_info);
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        assertEquals("Disabled", rows.get("Status"));
        assertEquals("Click to enable Bluetooth scan permission to be able to fetch status", rows.get("Scan mode"));
        assertEquals("Click to enable Bluetooth connect permission to be able to fetch name", rows.get("Local device name"));
        assertEquals("Not supported", rows.get("Bluetooth Low Energy"));

        // Tapping a row that lacks its permission requests exactly that permission, as the first
        // entry of the request.
        ToolScreen.tap(screen, "Scan mode");
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        ToolScreen.tap(screen, "Local device name");
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void withoutBluetoothSettingsTheWirelessSettingsOpenElseAToast() throws Exception {
        FragmentActivity screen = ToolScreen.openRow(2, R.id.textView_bluetooth_info);
        ToolScreen.rows(screen);
        // With activity checking on and no settings activity present, the Bluetooth settings
        // intent fails and a toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ToolScreen.tap(screen, "Bluetooth");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Unable to open Bluetooth settings.", ShadowToast.getTextOfLatestToast());

        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        // Once a settings activity answers the wireless settings action in the default category,
        // the same tap falls back to that intent instead of showing a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter wireless = new IntentFilter("android.settings.WIRELESS_SETTINGS");
        wireless.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, wireless);
        ToolScreen.tap(screen, "Bluetooth");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.WIRELESS_SETTINGS", started.getAction());
    }

    @Test
    public void withoutAnAdapterOneRowSaysSo() throws Exception {
        // With Bluetooth unsupported, the screen shows one explanatory row and no Status row.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.openRow(2, R.id.textView_bluetooth_info)));
        assertEquals("No Bluetooth adapter found", rows.get("Bluetooth"));
        assertEquals(null, rows.get("Status"));
    }
}
