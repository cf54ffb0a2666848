/*
 * Shows the tool list and checks for app updates. The constructor prepares two lazies through
 * ValueProvider and a click handler. onCreate builds MainViewModel, and onCreateView creates a
 * fresh ModelAdapter. onViewCreated observes the view model's LiveData through EventHandler kind
 * 1, which submits each list to the adapter. onResume asks Play for update info through
 * EventHandler kind 0 and reloads the data. openFragment opens a chosen tool beside the list or in
 * its own activity. onCreate must run before onViewCreated and onResume, or they throw on the null
 * view model.
 */
package ui.tools;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import app.db.AppUtils;

import core.SynchronizedLazy;

import callbacks.CallbackAdapter;

import reflection.Intrinsics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.ui.activity.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;
import app.webview.HolderCallback;

import java.util.Objects;

import app.about.AboutAppLoader;

import logging.LogSettings;

/**
 * List screen of tools. The adapter and view model stay null until onCreateView and onCreate have run.
 */
public final class ListFragment extends Fragment {
   /**
    * A new adapter is assigned in each onCreateView, so this always refers to the adapter of the
    * current view.
    */
   public ModelAdapter adapter;
   public final ActionItemHandler itemClickListener;
   /**
    * The first getValue runs ValueProvider kind 0, so the manager is built from whatever activity
    * is attached at that moment.
    */
   public final SynchronizedLazy appUpdateManagerLazy;
   public final SynchronizedLazy fragmentHolderLazy;
   /**
    * Set in onCreate from a resource boolean, so it can differ between device configurations;
    * openFragment branches on it.
    */
   public boolean twoPaneMode;
   public MainViewModel viewModel;

   public ListFragment() {
      ValueProvider provider = new ValueProvider(this, 0);
      this.appUpdateManagerLazy = new SynchronizedLazy(provider);
      provider = new ValueProvider(this, 1);
      this.fragmentHolderLazy = new SynchronizedLazy(provider);
      // The same handler instance is given to every adapter this fragment creates.
      ActionItemHandler handler = new ActionItemHandler(6, this);
      this.itemClickListener = handler;
   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      super.onCreate(savedInstanceState);
      this.twoPaneMode = this.getResources().getBoolean(R.bool.two_pane_mode);
      // requireActivity throws if the fragment is not attached, and requireNonNull throws if the
      // activity has no Application.
      final Application application = Objects.requireNonNull(this.requireActivity().getApplication());
      // A custom factory is needed because MainViewModel takes an Application. The provider keeps
      // one instance per owner, so create runs only when none exists and the same model survives
      // configuration changes. The factory ignores modelClass, so it only works for MainViewModel.
      this.viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
         @NonNull
         @Override
         @SuppressWarnings("unchecked")
         public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new MainViewModel(application);
         }
      }).get(MainViewModel.class);
      // Registration is done in onCreate because activity result callbacks must be registered
      // before the fragment is started.
      this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new CallbackAdapter(8, this));
   }

   @Nullable
   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
      // The cast requires the layout's root view to be the RecyclerView itself; any other root
      // throws ClassCastException.
      RecyclerView recyclerView = (RecyclerView)view;
      ModelAdapter adapter = new ModelAdapter();
      ActionItemHandler listener = this.itemClickListener;
      adapter.viewHolderFactory.actionListener = listener;
      this.adapter = adapter;
      recyclerView.setAdapter(adapter);
      return recyclerView;
   }

   // Checks for a pending app update and reloads the list.
   @Override
   public final void onResume() {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      super.onResume();
      // Null when no activity was attached at the first access, and then no update check is made.
      AppUpdateManager updateManager = (AppUpdateManager)this.appUpdateManagerLazy.getValue();
      if (updateManager != null) {
         Task task = updateManager.getAppUpdateInfo();
         if (task != null) {
            EventHandler handler = new EventHandler(this, 0);
            CallbackAdapter callback = new CallbackAdapter(7, handler);
            // The listener runs on the main thread so that EventHandler can show a snackbar or
            // start the update flow.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
         }
      }

      MainViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         // The reload runs on every resume on the Default dispatcher in the view model's scope, so
         // it is not tied to the view and is cancelled only when the view model is cleared.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AboutAppLoader(viewModel, null, 3));
      } else {
         // viewModel is null only when onCreate has not run before this point.
         Intrinsics.throwUninitialized("viewModel");
         throw null;
      }
   }

   @Override
   public final void onStart() {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      super.onStart();
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      MainViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         LiveData liveState = viewModel.liveState;
         LifecycleOwner owner = this.getViewLifecycleOwner();
         EventHandler handler = new EventHandler(this, 1);
         // The observer is tied to the view lifecycle, so updates stop when the view is destroyed
         // and start again for a new view and its new adapter.
         liveState.observe(owner, new ObserverWrapper(8, handler));
         MainViewModel currentViewModel = this.viewModel;
         if (currentViewModel != null) {
            // This starts after the observer is attached, in the view model's scope on the Default
            // dispatcher.
            BuildersKt.launch(ViewModelKt.getViewModelScope(currentViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new viewmodel.b_2(currentViewModel, null, 9));
         } else {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
         }
      } else {
         Intrinsics.throwUninitialized("viewModel");
         throw null;
      }
   }

   // Shows the fragment beside the list in two-pane mode, else in its own activity.
   public final void openFragment(Fragment fragment, Integer titleRes) {
      // Nothing happens when either the fragment or the title resource is missing.
      if (fragment != null && titleRes != null) {
         if (this.twoPaneMode) {
            FragmentManager fragmentManager = this.getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            // replace removes whatever fragment the container holds, so only one tool shows beside
            // the list at a time.
            transaction.replace(R.id.fragmentContainerView, fragment);
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
            transaction.setTransition(4099);
            transaction.commit();
         } else {
            int defaultValue = GenericFragmentActivity.defaultValue;
            FragmentActivity activity = this.getActivity();
            Class<?> fragmentClass = fragment.getClass();
            // Only the class and title travel to the new activity, so any state set on the passed
            // fragment instance is not carried over.
            String title = this.getString(titleRes);
            MainActivity.genericFragmentStart(activity, fragmentClass, title);
         }
      }
   }

   public final void showUpdateDownloaded() {
      View view = this.getView();
      // With no view, for example after onDestroyView, the prompt is silently skipped.
      if (view != null) {
         // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is acted on or dismissed.
         Snackbar snackbar = Snackbar.make(view, "An update has just been downloaded.", -2);
         HolderCallback restartAction = new HolderCallback(3, this.appUpdateManagerLazy);
         // The RESTART button runs the restart action, then dismisses the bar.
         snackbar.setAction("RESTART", restartAction);

         snackbar.show();
      }
   }
}
