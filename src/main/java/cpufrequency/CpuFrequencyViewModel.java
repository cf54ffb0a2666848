package cpufrequency;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.u0_2;

import bd.c0_2;

import dc.t_2;

import coroutines.n0;

import java.text.NumberFormat;
import java.util.Locale;

import app.regex.n_2;

public final class CpuFrequencyViewModel extends AndroidViewModel {
    public boolean isLoading;
    public final NumberFormat defaultFormat;
    public final h_2 state;
    public final n0 stateFlow;
    public final Context appContext;
    public final NumberFormat preciseFormat;
    public c0_2 job;

    public CpuFrequencyViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        this.appContext = context;
        this.stateFlow = new n0(t_2.w);
        this.state = u0_2.a(this.stateFlow, u0_2.h(this).w, 2);
        // Locale.US fixes '.' as decimal separator whatever the device locale.
        Locale locale = Locale.US;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        // Always three decimals: 2000000 gives "2.000 GHz".
        numberFormat.setMinimumFractionDigits(3);
        numberFormat.setMaximumFractionDigits(3);
        this.preciseFormat = numberFormat;
        NumberFormat looseFormat = NumberFormat.getNumberInstance(locale);
        looseFormat.setMinimumFractionDigits(0);
        // Trailing zeros dropped: 2000000 gives "2 GHz", 1804800 gives "1.805 GHz".
        looseFormat.setMaximumFractionDigits(3);
        this.defaultFormat = looseFormat;
    }

    // Values below 1000 are shown in KHz, larger ones are divided by a million and shown in GHz.
    public static final String formatFrequencyPrecise(CpuFrequencyViewModel viewModel, String rawString) {
        // When no number is parsed the raw string is returned unchanged.
        Long value = n_2.U(rawString);
        if (value != null) {
            long freqValue = value;
            NumberFormat numberFormat = viewModel.preciseFormat;
            // Values from 1000 to 999999 still go to GHz, so 500000 gives "0.500 GHz".
            if (freqValue < 1000L) {
                return numberFormat.format((double) freqValue) + " KHz";
            }
            return numberFormat.format(freqValue / 1E06) + " GHz";
        }

        return rawString;
    }

    /**
     * Same scaling as formatFrequencyPrecise but with defaultFormat, which drops trailing zeros.
     */
    public static final String formatFrequency(CpuFrequencyViewModel viewModel, String rawString) {
        Long value = n_2.U(rawString);
        if (value != null) {
            long freqValue = value;
            NumberFormat numberFormat = viewModel.defaultFormat;
            if (freqValue < 1000L) {
                return numberFormat.format((double) freqValue) + " KHz";
            }
            return numberFormat.format(freqValue / 1E06) + " GHz";
        }

        return rawString;
    }
}
