package bluetooth.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.h_2;
import androidx.lifecycle.u0_2;

import dc.t_2;

import coroutines.n0;

public final class BluetoothViewModel extends androidx.lifecycle.a_2 {
    public final Context context;
    public final n0 stateFlow;
    public final h_2 stateLiveData;

    public BluetoothViewModel(Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        this.stateFlow = new n0(t_2.w);
        this.stateLiveData = u0_2.a(this.stateFlow, u0_2.h(this).w, 2);
    }

    public static final String describeError(BluetoothViewModel bluetoothViewModel, int i) {
        if (i == 1) {
            return "Bluetooth not enabled";
        }
        if (i != 10) {
            return i != 11 ? i != Integer.MAX_VALUE ? "Unknown" : "Unknown error" : "Not supported";
        }
        return "Supported";
    }
}
