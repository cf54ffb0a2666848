/*
 * Holds Bluetooth state for the list screen as a MutableStateFlow of items that starts as an empty
 * list. The flow is exposed as LiveData collected in the view model's scope, and status codes are
 * turned into readable text.
 */
package bluetooth.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BluetoothViewModel extends AndroidViewModel {
    public final Context context;
    public final MutableStateFlow items;
    public final LiveData stateLiveData;

    public BluetoothViewModel(Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
        this.items = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.stateLiveData = FlowLiveDataConversions.asLiveData(this.items, ViewModelKt.getViewModelScope(this).getCoroutineContext());
    }

    /**
     * Maps a status code to a label by fixed cases. For example, 10 gives "Supported", 11 "Not
     * supported", 1 "Bluetooth not enabled", Integer.MAX_VALUE "Unknown error" and 5 "Unknown".
     */
    public static final String describeSupport(BluetoothViewModel bluetoothViewModel, int i) {
        if (i == 1) {
            return "Bluetooth not enabled";
        }
        if (i != 10) {
            return i != 11 ? i != Integer.MAX_VALUE ? "Unknown" : "Unknown error" : "Not supported";
        }
        return "Supported";
    }
}
