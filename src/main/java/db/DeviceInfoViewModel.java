/*
 * Reads the static android.os.Build fields into lists of name and value pairs, one static method
 * per section, and each method builds a new list on every call. Every value goes through pair, and
 * array fields go through join first, so Pair2 never receives a null value. The rows made from
 * those lists go into items, a state flow that starts as an empty list, and uiState mirrors that
 * flow as LiveData for the screen.
 */
package db;

import android.os.Build;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import core.Pair2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Rows of the build details screen: the device's android.os.Build fields as (name, value) pairs in
 * five sections. viewmodel.b_2 kind 2 turns the sections into rows and emits them into
 * items; the screen observes uiState. A missing value shows as an empty text.
 */
public final class DeviceInfoViewModel extends ViewModel {
    public final MutableStateFlow<List<Object>> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    /**
     * asLiveData collects items in the view model scope's context while uiState has an active
     * observer, so an observer sees the latest list, which is the empty list until rows are
     * emitted.
     */
    public final LiveData<List<Object>> uiState = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());

    public static List<Pair2> deviceIdentification(DeviceInfoViewModel viewModel) {
        List<Pair2> list = new ArrayList<>();
        list.add(pair("Manufacturer", Build.MANUFACTURER));
        list.add(pair("Brand", Build.BRAND));
        list.add(pair("Model", Build.MODEL));
        list.add(pair("Device", Build.DEVICE));
        list.add(pair("Product", Build.PRODUCT));
        return list;
    }

    public static List<Pair2> versionInformation(DeviceInfoViewModel viewModel) {
        List<Pair2> list = new ArrayList<>();
        list.add(pair("Android version", Build.VERSION.RELEASE));
        // SDK_INT is an int, so it is turned into text here; for example API level 34 gives "34".
        list.add(pair("API level", String.valueOf(Build.VERSION.SDK_INT)));
        list.add(pair("Codename", Build.VERSION.CODENAME));
        list.add(pair("Incremental", Build.VERSION.INCREMENTAL));
        list.add(pair("Security patch", Build.VERSION.SECURITY_PATCH));
        list.add(pair("Base OS", Build.VERSION.BASE_OS));
        list.add(pair("Preview SDK", String.valueOf(Build.VERSION.PREVIEW_SDK_INT)));
        return list;
    }

    public static List<Pair2> hardwareDetails(DeviceInfoViewModel viewModel) {
        List<Pair2> list = new ArrayList<>();
        list.add(pair("Board", Build.BOARD));
        list.add(pair("Hardware", Build.HARDWARE));
        list.add(pair("Bootloader", Build.BOOTLOADER));
        // getRadioVersion is a method call rather than a field, and its result may be null, which
        // pair handles like any other missing value.
        list.add(pair("Radio", Build.getRadioVersion()));
        // The system-on-chip fields exist from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            list.add(pair("SoC manufacturer", Build.SOC_MANUFACTURER));
            list.add(pair("SoC model", Build.SOC_MODEL));
        }
        return list;
    }

    public static List<Pair2> buildConfiguration(DeviceInfoViewModel viewModel) {
        List<Pair2> list = new ArrayList<>();
        list.add(pair("Build ID", Build.ID));
        list.add(pair("Display", Build.DISPLAY));
        list.add(pair("Fingerprint", Build.FINGERPRINT));
        list.add(pair("Type", Build.TYPE));
        list.add(pair("Tags", Build.TAGS));
        list.add(pair("Host", Build.HOST));
        list.add(pair("User", Build.USER));
        // Build.TIME is in milliseconds since the epoch; it is formatted in the default locale's
        // date-and-time style and the default time zone.
        list.add(pair("Build time", DateFormat.getDateTimeInstance().format(new Date(Build.TIME))));
        return list;
    }

    public static List<Pair2> architecturalSupport(DeviceInfoViewModel viewModel) {
        List<Pair2> list = new ArrayList<>();
        list.add(pair("Supported ABIs", join(Build.SUPPORTED_ABIS)));
        list.add(pair("Supported 32-bit ABIs", join(Build.SUPPORTED_32_BIT_ABIS)));
        list.add(pair("Supported 64-bit ABIs", join(Build.SUPPORTED_64_BIT_ABIS)));
        return list;
    }

    private static Pair2 pair(String name, String value) {
        return new Pair2(name, value == null ? "" : value);
    }

    /**
     * Joins with a comma and a space, e.g. {"arm64-v8a", "armeabi-v7a"} gives "arm64-v8a,
     * armeabi-v7a"; an empty array gives an empty text, as does null.
     */
    private static String join(String[] values) {
        return values == null ? "" : String.join(", ", Arrays.asList(values));
    }
}
