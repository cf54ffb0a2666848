/*
 * Shows one row per ActivityInfo, with the simple class name, the full class name, badges for
 * launcher and exported activities, and an open button for exported ones. The owning sheet fills
 * items and launcherActivities and then calls notifyDataSetChanged. onCreateViewHolder inflates
 * and checks the row layout, and onBindViewHolder reads the holder's adapter back to look up
 * launcher status.
 */
package app.details;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.handler.ResultHandler;

import app.analyzer.adapter.ActionClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ui.binding.ItemActivityBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivitiesAdapter extends RecyclerView.Adapter {
   public final ResultHandler host;
   /**
    * Holds ActivityInfo objects in display order; onBindViewHolder casts each element, so any
    * other element type fails when its row is bound.
    */
   public List items;
   /**
    * Fully qualified activity class names, matched exactly against ActivityInfo.name to decide the
    * launcher badge.
    */
   public Set launcherActivities;

   public ActivitiesAdapter(ResultHandler host) {
      // Both collections start empty, so getItemCount returns 0 until the sheet supplies data.
      this.items = CollectionsKt.emptyList();
      this.launcherActivities = SetsKt.emptySet();
      this.host = host;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ActivityViewHolder activityHolder = (ActivityViewHolder)holder;
      ActivityInfo info = (ActivityInfo)this.items.get(position);
      String name = info.name;
      name.getClass();
      // Keeps the text after the last dot, so com.sample.ui.MainActivity shows as MainActivity,
      // and a name with no dot is shown whole. The getClass call above throws NullPointerException
      // on a null name.
      String shortName = StringsKt.substringAfterLast(name, '.', name);
      ItemActivityBinding binding = activityHolder.binding;
      TextView nameView = (MaterialTextView)binding.activityName;
      MaterialButton openButton = (MaterialButton)binding.buttonOpen;
      nameView.setText(shortName);
      ((MaterialTextView)binding.className).setText(info.name);
      ActivitiesAdapter adapter = activityHolder.adapter;
      boolean isLauncher = adapter.launcherActivities.contains(info.name);
      TextView launcherBadge = (TextView)binding.badgeMainLauncher;
      int visibility;
      // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no space.
      if (isLauncher) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      launcherBadge.setVisibility(visibility);
      TextView exportedBadge = (TextView)binding.badgeExported;
      // The exported badge is hidden for launcher activities, which get their own badge
      if (info.exported && !isLauncher) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      exportedBadge.setVisibility(visibility);
      // The open button and its listener are set only for exported activities, and the listener
      // receives this adapter and the row's ActivityInfo. The else branch must hide the button,
      // because a recycled row may still show it from an earlier exported item.
      if (info.exported) {
         openButton.setVisibility(0);
         openButton.setOnClickListener(new ActionClickListener(5, adapter, info));
      } else {
         openButton.setVisibility(8);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored, so every row uses item_activity. Each required child is looked up in
      // turn, and the first one not found is recorded in missingId.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
      int missingId;
      View activityInfo = ViewBindings.findChildViewById(view, R.id.activityInfo);
      if (activityInfo != null) {
         TextView exportedBadge = (TextView)ViewBindings.findChildViewById(view, R.id.badgeExported);
         if (exportedBadge != null) {
            TextView launcherBadge = (TextView)ViewBindings.findChildViewById(view, R.id.badgeMainLauncher);
            if (launcherBadge != null) {
               MaterialButton openButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.buttonOpen);
               if (openButton != null) {
                  MaterialTextView activityName = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textActivityName);
                  if (activityName != null) {
                     MaterialTextView className = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textClassName);
                     if (className != null) {
                        // The activityInfo container is checked for presence but not kept in the
                        // binding.
                        return new ActivityViewHolder(this, new ItemActivityBinding((ConstraintLayout)view, exportedBadge, launcherBadge, openButton, activityName, className));
                     }

                     missingId = R.id.textClassName;
                  } else {
                     missingId = R.id.textActivityName;
                  }
               } else {
                  missingId = R.id.buttonOpen;
               }
            } else {
               missingId = R.id.badgeMainLauncher;
            }
         } else {
            missingId = R.id.badgeExported;
         }
      } else {
         missingId = R.id.activityInfo;
      }

      // Throws NullPointerException naming the absent view's resource, so the return below is
      // never reached.
      Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }
}
