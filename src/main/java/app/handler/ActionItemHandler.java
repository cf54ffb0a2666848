/*
 * Routes item clicks and long clicks from several list screens to the action each screen needs.
 * The int type chosen at construction decides which Fragment subclass owner is cast to and which
 * branch runs. Inside a branch, the row's class (InfoRow, SensorInfoRow, MenuRow, ButtonRow) and
 * its actionId pick the action: requesting a runtime permission, starting a system settings
 * screen, showing a sheet or fragment, or changing a view-model flag. Most settings starts sit in
 * try/catch blocks, where a failure is logged and then a fallback intent or a toast follows. Rows
 * that no branch expects return without effect.
 */
package app.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.about.AboutAppFragment;
import app.adapter.AdapterItem;
import app.cast.CastFragment;
import app.cast.CastViewModel;
import app.db.AppUtils;
import app.fragments.RecyclerFragment;
import app.fragments.UserAgentViewModel;
import app.network.NetworkInfoFragment;
import app.network.NetworkViewModel;
import app.regex.RegexUtils;
import app.store.AppLauncher;
import app.tools.MemInfoFragment;
import app.webview.ButtonRow;
import app.webview.InfoRow;
import app.webview.MenuRow;
import app.webview.SensorInfoRow;

import playservices.GoogleApiAvailabilityFragment;

import bluetooth.ui.BluetoothListFragment;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.GoogleApiAvailability;
import app.holder.ItemActionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.feature.file.FileActivity;

import core.Pair2;
import core.SynchronizedLazy;

import cpufrequency.CpuFrequencyFragment;

import environment.EnvironmentVariablesFragment;

import feedback.FeedbackFragment;

import java.net.InetAddress;

import listeners.TaskCallback;

import logging.LogSettings;

import logging.ErrorLog;

import sensors.SensorDetailSheet;
import sensors.SensorListFragment;

import ui.tools.ListFragment;
import ui.tools.MainViewModel;

/**
 * The base listener's long-click handling is kept for every type except 5, which overrides it to
 * copy sensor rows to the clipboard.
 */
public final class ActionItemHandler extends ItemActionListener {
    /**
     * Selects the branch in both handlers. Values 0 to 9 have their own click branch, and any
     * other value falls to the RecyclerFragment branch. Long clicks differ from the base only for
     * 5.
     */
    public final int type;
    /**
     * The fragment the actions run against. Each branch casts it to the class its type expects,
     * for example type 8 to NetworkInfoFragment, so a mismatched type and owner pair throws
     * ClassCastException on the first click.
     */
    public final Fragment owner;

    public ActionItemHandler(int type, Fragment owner) {
        super();
        this.type = type;
        this.owner = owner;
    }

    /**
     * Copies a sensor screen row's title and text to the clipboard as a plain-text clip labelled
     * with the title. It returns true so the long click counts as consumed. Rows of any other
     * class return false.
     */
    @Override
    public boolean onItemLongClick(View view, AdapterItem adapterItem) {
        Object systemService;
        switch (this.type) {
            case 5:
                SensorListFragment sensorListFragment = (SensorListFragment) this.owner;
                // SensorInfoRow is tested first because it is assignable to InfoRow. Both paths
                // copy the same two fields, but this one reaches the clipboard through a
                // null-checked context.
                if (!(adapterItem instanceof SensorInfoRow)) {
                    if (!(adapterItem instanceof InfoRow)) {
                        return false;
                    }
                    ClipboardManager clipboardManager = (ClipboardManager) sensorListFragment.getContext().getSystemService("clipboard");
                    InfoRow infoRow = (InfoRow) adapterItem;
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(infoRow.title, infoRow.text));
                    return true;
                }
                Context context = sensorListFragment.getContext();
                if (context == null) {
                    systemService = null;
                } else {
                    systemService = context.getSystemService("clipboard");
                }
                ClipboardManager clipboardManager2 = (ClipboardManager) systemService;
                InfoRow sensorInfoRow = (SensorInfoRow) adapterItem;
                clipboardManager2.setPrimaryClip(ClipData.newPlainText(sensorInfoRow.title, sensorInfoRow.text));
                return true;
            default:
                return super.onItemLongClick(view, adapterItem);
        }
    }

    /**
     * Performs the click action for the owner's screen. Every case ends in a return on each path,
     * so no case falls through into the next one.
     */
    @Override
    public final void onItemClick(View view, AdapterItem adapterItem) {
        Pair2 pair;
        // service is owner under a second name; each case casts it once to its screen class.
        Fragment service = this.owner;
        switch (this.type) {
            case 0:
                BatteryInfoFragment batteryInfoFragment = (BatteryInfoFragment) service;
                if (adapterItem instanceof InfoRow) {
                    int batteryActionId = ((InfoRow) adapterItem).actionId;
                    // The request code passed to requestPermissions is the action id itself, 1001
                    // for scan and 1002 for connect.
                    if (batteryActionId == 1001) {
                        // Below API 31 neither Bluetooth permission is requested, so the click
                        // does nothing on those devices.
                        if (Build.VERSION.SDK_INT >= 31) {
                            batteryInfoFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN"}, 1001);
                            return;
                        }
                        return;
                    } else if (batteryActionId == 1002) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            batteryInfoFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1002);
                            return;
                        }
                        return;
                    } else if (batteryActionId == 1000) {
                        // Opens the power usage summary screen. A failure never propagates: an
                        // ActivityNotFoundException goes to AppUtils.logWarning, anything else to
                        // ErrorLog.warn, and then a toast is shown.
                        Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY").addFlags(268435456);
                        try {
                            batteryInfoFragment.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            if (!(e instanceof ActivityNotFoundException)) {
                                ErrorLog.warn(null, e);
                            } else {
                                e.getMessage();
                                AppUtils logger = LogSettings.logger;
                                Object[] args = new Object[0];
                                AppUtils.logWarning(args);
                            }
                            // requireContext() throws IllegalStateException if the fragment is no
                            // longer attached when this catch runs.
                            Toast.makeText(batteryInfoFragment.requireContext(), "Unable to open battery settings.", 1).show();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                BluetoothListFragment bluetoothListFragment = (BluetoothListFragment) service;
                if (adapterItem instanceof InfoRow) {
                    int bluetoothActionId = ((InfoRow) adapterItem).actionId;
                    // Same permission handling as the battery branch: the request code equals the
                    // action id, and nothing happens below API 31.
                    if (bluetoothActionId == 1001) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            bluetoothListFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN"}, 1001);
                            return;
                        }
                        return;
                    } else if (bluetoothActionId == 1002) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            bluetoothListFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1002);
                            return;
                        }
                        return;
                    } else if (bluetoothActionId == 1000) {
                        Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS").addFlags(268435456);
                        try {
                            bluetoothListFragment.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            // Here a SecurityException counts as an expected failure alongside a
                            // missing activity, so it is only warned about before the fallback is
                            // tried.
                            if ((e instanceof ActivityNotFoundException) || (e instanceof SecurityException)) {
                                e.getMessage();
                                AppUtils logger = LogSettings.logger;
                                Object[] args = new Object[0];
                                AppUtils.logWarning(args);
                            } else {
                                ErrorLog.warn(null, e);
                            }
                            // The fallback is the wireless settings screen. The user is told only
                            // when this also fails, so each click shows at most one toast.
                            Intent fallbackIntent = new Intent("android.settings.WIRELESS_SETTINGS").addFlags(268435456);
                            try {
                                bluetoothListFragment.startActivity(fallbackIntent);
                                return;
                            } catch (Exception e2) {
                                if (!(e2 instanceof ActivityNotFoundException)) {
                                    ErrorLog.warn(null, e2);
                                } else {
                                    e2.getMessage();
                                    AppUtils logger = LogSettings.logger;
                                    Object[] args = new Object[0];
                                    AppUtils.logWarning(args);
                                }
                                Toast.makeText(bluetoothListFragment.requireContext(), "Unable to open Bluetooth settings.", 1).show();
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                CastFragment castFragment = (CastFragment) service;
                if (adapterItem instanceof InfoRow) {
                    int castActionId = ((InfoRow) adapterItem).actionId;
                    // Action 1000 shows a toast as soon as cast settings fail, then tries the
                    // general settings screen. If that fails too, a second toast follows, so one
                    // click can show two toasts.
                    if (castActionId == 1000) {
                        Intent intent = new Intent("android.settings.CAST_SETTINGS").addFlags(268435456);
                        try {
                            castFragment.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            if (e instanceof ActivityNotFoundException) {
                                e.getMessage();
                                AppUtils logger = LogSettings.logger;
                                Object[] args = new Object[0];
                                AppUtils.logWarning(args);
                            } else {
                                ErrorLog.warn("Got exception when trying to cast settings directly.", e);
                            }
                            Toast.makeText(castFragment.getActivity(), "Unable to cast settings directly.", 1).show();
                            try {
                                castFragment.startActivity(new Intent("android.settings.SETTINGS").addFlags(268435456));
                                return;
                            } catch (Exception e2) {
                                Toast.makeText(castFragment.getActivity(), "Unable to open device settings too.", 1).show();
                                if (!(e2 instanceof ActivityNotFoundException)) {
                                    ErrorLog.warn("Got exception when trying to open device settings.", e2);
                                    return;
                                }
                                e2.getMessage();
                                AppUtils logger = LogSettings.logger;
                                Object[] args = new Object[0];
                                AppUtils.logWarning(args);
                                return;
                            }
                        }
                    } else if (castActionId == 1001) {
                        // Failures of the browser start are reported to the user; any other failure is only logged.
                        Exception exception;
                        // Two labelled blocks route failures. "break browser" carries a failed
                        // startActivity to the toast that names the URL. "break handled" carries
                        // any other exception, such as one from reading the view model, to a plain
                        // log call.
                        handled:
                        {
                            String url;
                            Exception browserException;
                            browser:
                            {
                                FragmentActivity activity;
                                try {
                                    CastViewModel castViewModel = castFragment.viewModel;
                                    CastDevice castDevice = castViewModel.device;
                                    // A missing device or missing address yields a null host,
                                    // which is rejected below with the same toast as an invalid
                                    // one.
                                    InetAddress inetAddress = castDevice == null ? null : castDevice.getInetAddress();
                                    String hostAddress;
                                    if (inetAddress == null) {
                                        hostAddress = null;
                                    } else {
                                        hostAddress = inetAddress.getHostAddress();
                                    }
                                    if (hostAddress == null || RegexUtils.isInvalidAddress(hostAddress)) {
                                        Toast.makeText(castFragment.getActivity(), "Unable to get device address.", 1).show();
                                        return;
                                    }
                                    url = "http://" + hostAddress + ":9222";
                                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                    try {
                                        castFragment.startActivity(browserIntent);
                                        // The analytics event is sent only after the browser
                                        // started and only while getActivity() returns an activity; a null
                                        // activity ends the action silently.
                                        activity = castFragment.getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                    } catch (Exception e) {
                                        browserException = e;
                                        break browser;
                                    }
                                } catch (Exception e) {
                                    exception = e;
                                    break handled;
                                }
                                // A failure of the analytics call is only warned about. If that
                                // warning itself throws, its exception takes the browser-failure
                                // path below.
                                try {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                                    instance.logEvent("cast_open_debugger", null);
                                    return;
                                } catch (Exception e) {
                                    try {
                                        ErrorLog.warn(null, e);
                                        return;
                                    } catch (Exception e2) {
                                        browserException = e2;
                                    }
                                }
                            }
                            // This path logs the failure and shows a toast naming the URL. If that
                            // throws, its exception is handed to the outer log call instead.
                            try {
                                if (!(browserException instanceof ActivityNotFoundException)) {
                                    ErrorLog.warn(null, browserException);
                                } else {
                                    browserException.getMessage();
                                    AppUtils logger = LogSettings.logger;
                                    Object[] args = new Object[0];
                                    AppUtils.logWarning(args);
                                }
                                Toast.makeText(castFragment.getActivity(), "Unable to open browser to access " + url + ".", 1).show();
                                return;
                            } catch (Exception e) {
                                exception = e;
                            }
                        }
                        ErrorLog.warn(null, exception);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Type 3 acts only on an InfoRow with action id 1000, and only while getActivity()
                // returns an activity.
                if ((adapterItem instanceof InfoRow) && ((InfoRow) adapterItem).actionId == 1000) {
                    int none = FileActivity.NONE;
                    Activity activity = ((CpuFrequencyFragment) service).getActivity();
                    if (activity != null) {
                        // FileActivity receives the path under the string extra key
                        // extra_file_name and is started from the host activity, not from the
                        // fragment.
                        Intent intent = new Intent(activity, FileActivity.class);
                        intent.putExtra("extra_file_name", "/proc/cpuinfo");
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                EnvironmentVariablesFragment environmentVariablesFragment = (EnvironmentVariablesFragment) service;
                // Any InfoRow triggers this, whatever its action id. A missing activity is not
                // logged, but the toast still appears on every failure.
                if (adapterItem instanceof InfoRow) {
                    Intent intent = new Intent("android.settings.APP_MEMORY_USAGE").addFlags(268435456);
                    try {
                        environmentVariablesFragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        if (!(e instanceof ActivityNotFoundException)) {
                            ErrorLog.warn(null, e);
                        }
                        Toast.makeText(environmentVariablesFragment.requireContext(), "Unable to open app memory usage.", 1).show();
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                SensorListFragment sensorListFragment = (SensorListFragment) service;
                // SensorInfoRow is checked before InfoRow because it is assignable to InfoRow. The
                // sensor row opens a detail sheet, while a plain row may request a permission.
                if (adapterItem instanceof SensorInfoRow) {
                    SensorInfoRow sensorInfoRow = (SensorInfoRow) adapterItem;
                    String title = sensorInfoRow.title;
                    Sensor sensor = sensorInfoRow.sensor;
                    SensorDetailSheet sensorDetailSheet = new SensorDetailSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    // Sensor.getId() exists only from API 24, so on older devices the bundle
                    // carries no id entry.
                    if (Build.VERSION.SDK_INT >= 24) {
                        bundle.putInt("id", sensor.getId());
                    }
                    bundle.putInt("type", sensor.getType());
                    bundle.putString("name", sensor.getName());
                    sensorDetailSheet.setArguments(bundle);
                    // The sheet is shown through the parent fragment manager, not the list
                    // fragment's own child manager.
                    sensorDetailSheet.show(sensorListFragment.getParentFragmentManager(), sensorDetailSheet.getTag());
                    return;
                } else if (adapterItem instanceof InfoRow) {
                    InfoRow infoRow = (InfoRow) adapterItem;
                    int sensorActionId = infoRow.actionId;
                    // The request code is the action id itself, 1000; below API 29 nothing is
                    // requested.
                    if (sensorActionId == 1000 && Build.VERSION.SDK_INT >= 29) {
                        sensorListFragment.requestPermissions(new String[]{"android.permission.ACTIVITY_RECOGNITION"}, sensorActionId);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 6:
                ListFragment menuFragment = (ListFragment) service;
                // Menu action 3 while the update availability is 2 always ends here. It never opens the
                // About screen, even when no activity is available or no request is made.
                if ((adapterItem instanceof MenuRow) && ((MenuRow) adapterItem).actionId == 3) {
                    // When the stored update info is null or its availability is not 2, control
                    // leaves this block and reaches the generic menu handling below, where id 3
                    // opens About.
                    MainViewModel mainViewModel = menuFragment.viewModel;
                    AppUpdateInfo permissionStatus = mainViewModel.appUpdate;
                    if (permissionStatus != null && permissionStatus.updateAvailability() == 2) {
                        FragmentActivity activity = menuFragment.getActivity();
                        if (activity != null) {
                            // The index is 0 when update type 0 (flexible) is allowed and 1
                            // (immediate) when it is not. For example, allowed gives 1 ^ 1 = 0.
                            int permissionIndex = (permissionStatus.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0)) ? 1 : 0) ^ 1;
                            // The index is logged at debug level before the flow starts; when type
                            // 0 is not allowed, 0 ^ 1 = 1 is logged and then passed on.
                            AppUtils logger = LogSettings.logger;
                            Object[] args = {permissionIndex};
                            AppUtils.logDebug(args);
                            // The request is skipped when the update manager is null.
                            AppUpdateManager updateManager = (AppUpdateManager) menuFragment.appUpdateManagerLazy.getValue();
                            if (updateManager != null) {
                                updateManager.startUpdateFlow(permissionStatus, activity, AppUpdateOptions.defaultOptions(permissionIndex));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // Menu id 1 opens Feedback and id 3 opens About. Id 2 returns early when
                // getActivity() is null.
                if (adapterItem instanceof MenuRow) {
                    int menuActionId = ((MenuRow) adapterItem).actionId;
                    if (menuActionId != 1) {
                        if (menuActionId != 2) {
                            if (menuActionId != 3) {
                                // Ids other than 1 to 3 still reach openFragment, with a null
                                // fragment and a null title.
                                pair = new Pair2(null, null);
                            } else {
                                pair = new Pair2(new AboutAppFragment(), Integer.valueOf(R.string.about_app));
                            }
                        } else if (menuFragment.getActivity() == null) {
                            return;
                        } else {
                            // With an activity present, id 2 also reaches openFragment with a null
                            // fragment and title.
                            pair = new Pair2(null, null);
                        }
                    } else {
                        pair = new Pair2(new FeedbackFragment(), Integer.valueOf(R.string.feedback));
                    }
                    // openFragment receives the fragment and its string resource id from the pair;
                    // for example, id 1 passes FeedbackFragment with R.string.feedback.
                    menuFragment.openFragment((Fragment) pair.first, (Integer) pair.second);
                    return;
                }
                return;
            case 7:
                MemInfoFragment memInfoFragment = (MemInfoFragment) service;
                // Behaves like type 4: any InfoRow opens app memory usage, and the toast appears
                // on every failure.
                if (adapterItem instanceof InfoRow) {
                    Intent intent = new Intent("android.settings.APP_MEMORY_USAGE").addFlags(268435456);
                    try {
                        memInfoFragment.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        if (!(e instanceof ActivityNotFoundException)) {
                            ErrorLog.warn(null, e);
                        }
                        Toast.makeText(memInfoFragment.requireContext(), "Unable to open app memory usage.", 1).show();
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                NetworkInfoFragment networkInfoFragment = (NetworkInfoFragment) service;
                if (adapterItem instanceof InfoRow) {
                    int networkActionId = ((InfoRow) adapterItem).actionId;
                    if (networkActionId == 1000) {
                        NetworkViewModel networkViewModel = networkInfoFragment.viewModel;
                        // Action 1000 only sets the view model's flag; no lookup is started from
                        // this handler.
                        networkViewModel.publicIpLookupEnabled = true;
                        return;
                    } else if (networkActionId == 1001) {
                        // Unlike the Bluetooth and sensor branches, this request has no API level
                        // check; its request code is 1001.
                        networkInfoFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1001);
                        return;
                    } else if (networkActionId == 1002) {
                        try {
                            networkInfoFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(268435456));
                            return;
                        } catch (Exception e) {
                            if (!(e instanceof ActivityNotFoundException)) {
                                ErrorLog.warn(null, e);
                            }
                            Toast.makeText(networkInfoFragment.requireContext(), "Unable to open location source settings.", 1).show();
                            return;
                        }
                    } else if (networkActionId == 1003) {
                        // Action 1003 tries wireless settings, then Wi-Fi settings. The toast
                        // appears only when both fail, and a missing activity is never logged
                        // here.
                        try {
                            networkInfoFragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").addFlags(268435456));
                            return;
                        } catch (Exception e) {
                            if (!(e instanceof ActivityNotFoundException)) {
                                ErrorLog.warn(null, e);
                            }
                            try {
                                networkInfoFragment.startActivity(new Intent("android.settings.WIFI_SETTINGS").addFlags(268435456));
                                return;
                            } catch (Exception e2) {
                                if (!(e2 instanceof ActivityNotFoundException)) {
                                    ErrorLog.warn(null, e2);
                                }
                                Toast.makeText(networkInfoFragment.requireContext(), "Unable to open network settings.", 1).show();
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                GoogleApiAvailabilityFragment googleApiAvailabilityFragment = (GoogleApiAvailabilityFragment) service;
                if (adapterItem instanceof InfoRow) {
                    int availabilityActionId = ((InfoRow) adapterItem).actionId;
                    if (availabilityActionId == 1000) {
                        FragmentActivity activity = googleApiAvailabilityFragment.getActivity();
                        if (activity != null) {
                            // Asks GoogleApiAvailability to make Play services available from this
                            // activity. Completion is handled by a TaskCallback built with 14 and
                            // the activity.
                            Task task = GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
                            task.addOnCompleteListener(new TaskCallback(14, activity));
                            return;
                        }
                        return;
                    } else if (availabilityActionId == 1001) {
                        FragmentActivity activity = googleApiAvailabilityFragment.getActivity();
                        if (activity != null) {
                            SynchronizedLazy lazy = AppLauncher.LOG;
                            // Opens the store listing for the package com.google.android.gms,
                            // passing two further strings and a null last argument to AppLauncher.
                            AppLauncher.openPlayStore(activity, "com.google.android.gms", "developertools_app", "promo_button", null);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Any type outside 0 to 9 lands here, so its owner must be a RecyclerFragment.
                RecyclerFragment recyclerFragment = (RecyclerFragment) service;
                adapterItem.toString();
                AppUtils debugLogger = LogSettings.logger;
                Object[] debugArgs = new Object[0];
                AppUtils.logDebug(debugArgs);
                if (adapterItem instanceof InfoRow) {
                    if (((InfoRow) adapterItem).actionId == 1000) {
                        try {
                            // Below API 24 no intent is sent, so the click does nothing on those
                            // devices.
                            if (Build.VERSION.SDK_INT >= 24) {
                                recyclerFragment.startActivity(new Intent("android.settings.WEBVIEW_SETTINGS").addFlags(268435456));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            if (!(e instanceof ActivityNotFoundException)) {
                                ErrorLog.warn(null, e);
                            } else {
                                e.getMessage();
                                AppUtils logger = LogSettings.logger;
                                Object[] args = new Object[0];
                                AppUtils.logWarning(args);
                            }
                            // Unlike most other branches, this toast uses getContext() as its context.
                            Toast.makeText(recyclerFragment.getContext(), "Failed to open WebView settings", 1).show();
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (adapterItem instanceof ButtonRow) {
                    // showHtml5Test is set before loadUserAgent runs, so the load sees the flag
                    // already true.
                    UserAgentViewModel userAgentViewModel = recyclerFragment.viewModel;
                    userAgentViewModel.showHtml5Test = true;
                    userAgentViewModel.loadUserAgent();
                    return;
                } else {
                    return;
                }
        }
    }
}
