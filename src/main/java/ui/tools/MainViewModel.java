/*
 * Keeps the tool list in a MutableStateFlow that starts as an empty list and exposes it as
 * LiveData for ListFragment to observe. It also keeps the application context and a field for
 * update info.
 */
package ui.tools;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainViewModel extends AndroidViewModel {
   public final Context appContext;
   public AppUpdateInfo appUpdate;
   public final LiveData liveState;
   public final MutableStateFlow items;

   public MainViewModel(Application application) {
      super(application);
      // The application context is kept because this view model outlives the activities that
      // create it.
      Context context = application.getApplicationContext();
      this.appContext = context;
      MutableStateFlow sink = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
      this.items = sink;
      // asLiveData collects the flow only while the LiveData has active observers, in the view
      // model's scope context. New observers first get the current value, starting with the empty
      // list.
      this.liveState = FlowLiveDataConversions.asLiveData(sink, ViewModelKt.getViewModelScope(this).getCoroutineContext());
   }
}
