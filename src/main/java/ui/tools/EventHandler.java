/*
 * One Function1 serves two ListFragment callbacks, chosen by kind. Kind 0 receives the
 * AppUpdateInfo from the update task's success listener that is set in onResume. Kind 1 receives
 * item lists from the view model's LiveData observer that is set in onViewCreated. Both paths
 * return Unit.
 */
package ui.tools;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ModelAdapter;

import app.db.AppUtils;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import java.util.List;

import logging.LogSettings;

public final class EventHandler implements Function1 {
   public final ListFragment fragment;
   public final int kind;

   public EventHandler(ListFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   // Kind 0 handles update info, any other kind a new list of items.
   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            AppUpdateInfo info = (AppUpdateInfo)value;
            AppUtils log = LogSettings.logger;
            int installStatus = info.installStatus();
            Object[] args = new Object[0];
            log.getClass();
            AppUtils.logDebug(args);
            int updateState = info.updateAvailability();
            ListFragment fragment = this.fragment;
            // In Play Core, 3 is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, so an update that has
            // already started is resumed. Options type 1 is IMMEDIATE.
            if (updateState == 3) {
               FragmentActivity activity = fragment.getActivity();
               AppUpdateManager updateManager = (AppUpdateManager)fragment.appUpdateManagerLazy.getValue();
               // Nothing is started when the fragment is detached or the lazy manager was created
               // while no activity was attached.
               if (activity != null && updateManager != null) {
                  updateManager.startUpdateFlow(info, activity, AppUpdateOptions.newBuilder(1).build());
               }
            } else if (info.installStatus() == 11) {
               fragment.showUpdateDownloaded();
            }

            return Unit.INSTANCE;
         }
         default: {
            List items = (List)value;
            ModelAdapter adapter = this.fragment.adapter;
            // The adapter is null until onCreateView has run, and in that case the list is
            // dropped.
            if (adapter != null) {
               if (items == null) {
                  // A null list is submitted as an empty one, which clears the shown items.
                  items = EmptyList.INSTANCE;
               }

               adapter.differ.submitList(items);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
