package ui.tools;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.u0_2;

import collections.EmptyList;

import coroutines.ListSink;

import update.UpdateInfo;

public final class MainViewModel extends AndroidViewModel {
   public final Context appContext;
   public UpdateInfo activityState;
   public final h_2 liveState;
   public final ListSink stateFlow;

   public MainViewModel(Application application) {
      super(application);
      // Keeps the application context rather than an activity's, so the view model can outlive
      // activity recreation.
      Context context = application.getApplicationContext();
      this.appContext = context;
      // Starts with an empty list, so observers see an empty list before the first load completes.
      ListSink sink = new ListSink(EmptyList.INSTANCE);
      this.stateFlow = sink;
      this.liveState = u0_2.a(sink, u0_2.h(this).w, 2);
   }
}
