/*
 * Keeps the CPU frequency list in a MutableStateFlow that starts empty and exposes it as LiveData
 * through the view model's coroutine context. The Job field is set and cancelled by the fragment
 * around its resume and pause. Two helpers format raw frequency strings using Locale.US number
 * formats, so the separators do not depend on the device locale. One helper always prints three
 * decimals and the other prints up to three.
 */
package cpufrequency;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Job;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class CpuFrequencyViewModel extends AndroidViewModel {
    public boolean isLoading;
    public final NumberFormat defaultFormat;
    public final LiveData state;
    public final MutableStateFlow stateFlow;
    public final Context appContext;
    public final NumberFormat preciseFormat;
    public Job job;

    public CpuFrequencyViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        this.appContext = context;
        // Starting from an empty list means a new observer first receives an empty list rather
        // than nothing.
        this.stateFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.state = FlowLiveDataConversions.asLiveData(this.stateFlow, ViewModelKt.getViewModelScope(this).getCoroutineContext());
        Locale locale = Locale.US;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        // Always three decimals: 1800000 becomes 1.800 GHz.
        numberFormat.setMinimumFractionDigits(3);
        numberFormat.setMaximumFractionDigits(3);
        this.preciseFormat = numberFormat;
        NumberFormat looseFormat = NumberFormat.getNumberInstance(locale);
        // Drops trailing zeros: 1800000 becomes 1.8 GHz and 500 becomes 500 KHz.
        looseFormat.setMinimumFractionDigits(0);
        looseFormat.setMaximumFractionDigits(3);
        this.defaultFormat = looseFormat;
    }

    // Values below 1000 are shown in KHz, larger ones are divided by a million and shown in GHz.
    public static final String formatFrequencyPrecise(CpuFrequencyViewModel viewModel, String rawString) {
        // toLongOrNull yields null for text that is not a whole number or that overflows a long,
        // and such input is returned unchanged.
        Long value = StringsKt.toLongOrNull(rawString);
        if (value != null) {
            long freqValue = value;
            NumberFormat numberFormat = viewModel.preciseFormat;
            if (freqValue < 1000L) {
                return numberFormat.format((double) freqValue) + " KHz";
            }
            // Example: 2400000 / 1E06 = 2.4, formatted as 2.400 GHz; large results get US
            // grouping, as in 1,000.000.
            return numberFormat.format(freqValue / 1E06) + " GHz";
        }

        return rawString;
    }

    public static final String formatFrequency(CpuFrequencyViewModel viewModel, String rawString) {
        Long value = StringsKt.toLongOrNull(rawString);
        if (value != null) {
            long freqValue = value;
            NumberFormat numberFormat = viewModel.defaultFormat;
            if (freqValue < 1000L) {
                return numberFormat.format((double) freqValue) + " KHz";
            }
            // Same split as formatFrequencyPrecise, but 2400000 yields 2.4 GHz.
            return numberFormat.format(freqValue / 1E06) + " GHz";
        }

        return rawString;
    }
}
