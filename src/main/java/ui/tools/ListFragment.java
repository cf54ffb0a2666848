package ui.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.k1_2;
import androidx.fragment.app.u0_2;
import androidx.fragment.app.z0_2;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModelAdapter;

import app.db.AppUtils;

import core.SynchronizedLazy;

import callbacks.CallbackAdapter;

import reflection.Intrinsics;

import telrofen.adapter.ActionClickListener;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;

import concurrent.Builders;
import concurrent.Dispatchers;

import app.handler.ActionItemHandler;
import app.handler.ObserverWrapper;

import java.util.Objects;

import launcher.ActivityLauncher;

import app.about.AboutAppLoader;

import ne.LogSettings;

import snackbar.Snackbar;

import tasks.PendingResult;
import tasks.TaskRunners;

import update.UpdateManager;

/**
 * List screen of tools. The adapter and view model stay null until onCreateView and D have run.
 */
public final class ListFragment extends Fragment {
   public ModelAdapter adapter;
   public final ActionItemHandler itemClickListener;
   public final SynchronizedLazy sessionState$delegate;
   public final SynchronizedLazy fragmentHolder$delegate;
   public boolean twoPaneMode;
   public MainViewModel viewModel;

   public ListFragment() {
      // Both values are computed on first getValue, not here. Kind 0 needs an activity, and the
      // fragment has none during construction.
      ValueProvider provider = new ValueProvider(this, 0);
      this.sessionState$delegate = new SynchronizedLazy(provider);
      provider = new ValueProvider(this, 1);
      this.fragmentHolder$delegate = new SynchronizedLazy(provider);
      // Created once and handed to every adapter that onCreateView builds.
      ActionItemHandler handler = new ActionItemHandler(6, this);
      this.itemClickListener = handler;
   }

   @Override
   public final void D(@Nullable Bundle savedInstanceState) {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      super.D(savedInstanceState);
      // Read from resources, so the layout decides whether tools open beside the list or in a new
      // activity.
      this.twoPaneMode = this.s().getBoolean(R.bool.two_pane_mode);
      // A missing application fails here rather than later.
      this.viewModel = new MainViewModel(Objects.requireNonNull(this.V().getApplication()));
      this.T(new u0_2(3), new CallbackAdapter(8, this));
   }

   @Nullable
   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
      // The layout's root must be a RecyclerView, or this cast fails.
      RecyclerView recyclerView = (RecyclerView)view;
      ModelAdapter adapter = new ModelAdapter();
      ActionItemHandler listener = this.itemClickListener;
      adapter.viewHolderFactory.actionListener = listener;
      // Each view creation replaces the adapter. EventHandler submits lists to whichever adapter
      // is current.
      this.adapter = adapter;
      recyclerView.setAdapter(adapter);
      return recyclerView;
   }

   // Checks for a pending app update and reloads the list.
   @Override
   public final void M() {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      b0 = true;
      UpdateManager updateManager = (UpdateManager)this.sessionState$delegate.getValue();
      if (updateManager != null) {
         // Without a task no update check runs, but the list still reloads below.
         PendingResult task = updateManager.getUpdateInfo();
         if (task != null) {
            EventHandler handler = new EventHandler(this, 0);
            CallbackAdapter callback = new CallbackAdapter(7, handler);
            task.addSuccessListener(TaskRunners.DEFAULT, callback);
         }
      }

      MainViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         Builders.launch(androidx.lifecycle.u0_2.h(viewModel), Dispatchers.BACKGROUND, null, new AboutAppLoader(viewModel, null, 3), 2);
      } else {
         // throwUninitialized reports the unset field and does not return. The throw only
         // satisfies the compiler.
         Intrinsics.throwUninitialized("viewModel");
         throw null;
      }
   }

   @Override
   public final void O() {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      b0 = true;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      AppUtils log = LogSettings.logger;
      Object[] args = new Object[0];
      log.getClass();
      AppUtils.logDebug(args);
      MainViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         i0 liveState = viewModel.liveState;
         k1_2 owner = this.u();
         EventHandler handler = new EventHandler(this, 1);
         // The observer is registered before the load is launched, so the load's first result
         // reaches the adapter.
         liveState.e(owner, new ObserverWrapper(8, handler));
         MainViewModel currentViewModel = this.viewModel;
         if (currentViewModel != null) {
            Builders.launch(androidx.lifecycle.u0_2.h(currentViewModel), Dispatchers.BACKGROUND, null, new androidx.lifecycle.b_2(currentViewModel, null, 9), 2);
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
      // Does nothing if either argument is null.
      if (fragment != null && titleRes != null) {
         if (this.twoPaneMode) {
            z0_2 fragmentManager = this.r();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.p = true;
            // Replaces whatever fragment is in the container.
            transaction.l(R.id.fragmentContainerView, fragment);
            transaction.f = 4099;
            transaction.f();
         } else {
            int defaultValue = GenericFragmentActivity.defaultValue;
            j0_2 activity = this.e();
            String className = fragment.getClass().getName();
            String title = this.t(titleRes);
            // Only the class name and title are passed on. This fragment instance and any state
            // set on it are not.
            ActivityLauncher.startFragment(activity, className, title);
         }
      }
   }

   public final void showUpdateDownloaded() {
      View view = this.d0;
      // Without a view, no message is shown.
      if (view != null) {
         Snackbar snackbar = Snackbar.make(view, "An update has just been downloaded.", -2);
         androidx.mediarouter.app.b_2 restartAction = new androidx.mediarouter.app.b_2(3, this);
         Button actionView = ((SnackbarContentLayout)snackbar.view.getChildAt(0)).getActionView();
         // An empty label would hide the action button and clear its listener. A non-empty label
         // shows the button and wires the restart action.
         if (!TextUtils.isEmpty("RESTART")) {
            snackbar.hasAction = true;
            // 0 is View.VISIBLE.
            actionView.setVisibility(0);
            actionView.setText("RESTART");
            actionView.setOnClickListener(new ActionClickListener(12, snackbar, restartAction));
         } else {
            // 8 is View.GONE.
            actionView.setVisibility(8);
            actionView.setOnClickListener(null);
            snackbar.hasAction = false;
         }

         snackbar.show();
      }
   }
}
