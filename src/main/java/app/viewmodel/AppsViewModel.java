/*
 * Holds the app list as a state flow that starts as an empty list and exposes it to the UI as
 * LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppsViewModel extends ViewModel {

    public final MutableStateFlow source = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /**
     * asLiveData collects source in the view model scope's context while uiState has active
     * observers, so each new value set on source reaches them.
     */
    public final LiveData uiState = FlowLiveDataConversions.asLiveData(source, ViewModelKt.getViewModelScope(this).getCoroutineContext());
}
