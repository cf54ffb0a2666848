package playservices;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Rows of the Google Play services screen. viewmodel.b_2 kind 12 queries Play services
 * with context and emits the rows into items; the screen observes uiState.
 */
public final class PlayServicesViewModel extends AndroidViewModel {
    public final Context context;
    public final MutableStateFlow<List<Object>> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public final LiveData<List<Object>> uiState = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());

    public PlayServicesViewModel(@NonNull Application application) {
        super(application);
        // The application context, so the view model does not hold an activity.
        this.context = application.getApplicationContext();
    }
}
