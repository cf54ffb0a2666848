package app.tools;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model of the memory screen: MemoryInfoUpdater emits the rows into memoryItems, the screen
 * observes uiState. It also remembers whether the system has an app memory usage screen, which is
 * looked up once.
 */
public final class MemoryFormatter extends AndroidViewModel {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public final Context context;
    public boolean appMemoryUsageChecked;
    public boolean hasAppMemoryUsageScreen;
    public final MutableStateFlow<List<Object>> memoryItems = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public final LiveData<List<Object>> uiState = FlowLiveDataConversions.asLiveData(memoryItems, ViewModelKt.getViewModelScope(this).getCoroutineContext());

    public MemoryFormatter(@NonNull Application application) {
        super(application);
        this.context = application.getApplicationContext();
    }

    /**
     * Bytes in the largest binary unit that keeps the number at 1 or more, with up to two
     * decimals, for example "1.5 GB".
     */
    public String formatBytes(long bytes, DecimalFormatSymbols symbols) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.##", symbols).format(value) + " " + UNITS[unit];
    }
}
