package ui.tools;

import androidx.fragment.app.j0_2;

import app.adapter.ModelAdapter;

import app.db.AppUtils;

import core.UnitValue;

import collections.EmptyList;

import functions.Function;

import java.util.List;

import ne.LogSettings;

import update.UpdateInfo;
import update.UpdateManager;
import update.UpdateOptions;

/**
 * One callback class serves two uses in ListFragment. The value passed in must match the kind, or
 * the cast fails.
 */
public final class EventHandler implements Function {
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
            UpdateInfo info = (UpdateInfo)value;
            AppUtils log = LogSettings.logger;
            int installStatus = info.installStatus;
            Object[] args = new Object[0];
            log.getClass();
            AppUtils.logDebug(args);
            int updateState = info.updateState;
            ListFragment fragment = this.fragment;
            // The update flow starts only while the fragment has an activity and an update
            // manager. Otherwise the info is dropped.
            if (updateState == 3) {
               j0_2 activity = fragment.e();
               if (activity != null && (UpdateManager)fragment.sessionState$delegate.getValue() != null) {
                  UpdateManager.startUpdateFlow(info, activity, UpdateOptions.newBuilder(1).build());
               }
            } else if (info.installStatus == 11) {
               fragment.showUpdateDownloaded();
            }

            return UnitValue.INSTANCE;
         }
         default: {
            List items = (List)value;
            ModelAdapter adapter = this.fragment.adapter;
            // Before onCreateView the adapter is null, and the list is dropped.
            if (adapter != null) {
               if (items == null) {
                  // Keeps the differ from ever receiving null.
                  items = EmptyList.INSTANCE;
               }

               adapter.differ.submitList(items);
            }

            return UnitValue.INSTANCE;
         }
      }
   }
}
