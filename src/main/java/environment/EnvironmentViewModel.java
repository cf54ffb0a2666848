package environment;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Rows of the environment variables screen. viewmodel.b_2 kind 7 emits them into items;
 * the screen observes uiState.
 */
public final class EnvironmentViewModel extends ViewModel {
    public final MutableStateFlow<List<Object>> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public final LiveData<List<Object>> uiState = FlowLiveDataConversions.asLiveData(items, ViewModelKt.getViewModelScope(this).getCoroutineContext());
}
