/*
 * Bottom sheet that lists every activity declared by one package, named by the package_name
 * argument, with the app_name argument as a heading and the activity count. onViewCreated reads
 * the package's ActivityInfo array through PackageManager, finds which activities answer the
 * MAIN/LAUNCHER intent, sorts the list and hands both to an ActivitiesAdapter. An empty result or
 * a failed lookup swaps the list for an empty-state layout. The binding exists only between
 * onCreateView and onDestroyView, and onResume expands the sheet fully and scrolls it to the top.
 */
package app.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import app.details.ScrollToTopListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.AppUtils;
import app.handler.ResultHandler;

import bluetooth.ui.CompatHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;

import logging.ErrorLog;

import reflection.Intrinsics;

import selectors.Selector;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.binding.RecyclerLayoutBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivitiesSheet extends BottomSheetDialogFragment {
   public ActivitiesAdapter adapter;
   public RecyclerLayoutBinding binding;
   public String packageName;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.bottom_sheet_activities, container, false);
      // missingId is moved forward before each lookup, so a null lookup reports that view's ID.
      // The title view is only checked for presence, not stored.
      int missingId = R.id.emptyState;
      LinearLayout emptyState = (LinearLayout)ViewBindings.findChildViewById(view, R.id.emptyState);
      if (emptyState != null) {
         missingId = R.id.recyclerViewActivities;
         RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recyclerViewActivities);
         if (recyclerView != null) {
            missingId = R.id.textActivityCount;
            MaterialTextView countView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textActivityCount);
            if (countView != null) {
               missingId = R.id.textAppName;
               MaterialTextView appNameView = (MaterialTextView)ViewBindings.findChildViewById(view, R.id.textAppName);
               if (appNameView != null) {
                  missingId = R.id.textTitle;
                  if ((MaterialTextView)ViewBindings.findChildViewById(view, R.id.textTitle) != null) {
                     NestedScrollView root = (NestedScrollView)view;
                     this.binding = new RecyclerLayoutBinding(root, emptyState, recyclerView, countView, appNameView);
                     root.getClass();
                     return root;
                  }
               }
            }
         }
      }

      // Throws NullPointerException naming the absent view, so the return is never reached.
      kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Cleared so the destroyed view tree is not held. Code that runs later and reads binding
      // throws NullPointerException at its getClass check.
      this.binding = null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      Dialog dialog = getDialog();
      RecyclerLayoutBinding currentBinding;
      if (dialog != null) {
         View sheetView = dialog.findViewById(R.id.design_bottom_sheet);
         if (sheetView != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, and skipCollapsed makes the sheet
            // bypass the collapsed state.
            behavior.setState(3);
            behavior.setSkipCollapsed(true);
         }
      }

      currentBinding = this.binding;
      currentBinding.getClass();
      NestedScrollView scrollView = currentBinding.rootView;
      scrollView.getClass();
      // The scroll runs at once only when the view is laid out with no layout pending. Otherwise
      // it is left to a layout-change listener, so it happens after the next layout.
      if (scrollView.isLaidOut()) {
         if (!scrollView.isLayoutRequested()) {
            scrollView.scrollTo(0, 0);
            return;
         }
      }

      scrollView.addOnLayoutChangeListener(new ScrollToTopListener(1));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      view.getClass();
      Bundle args = getArguments();
      // appName stays null when there are no arguments, and setText(null) then shows empty text.
      String appName = null;
      String name;
      if (args != null) {
         name = args.getString("package_name");
      } else {
         name = null;
      }

      this.packageName = name;
      Bundle appArgs = getArguments();
      if (appArgs != null) {
         appName = appArgs.getString("app_name");
      }

      // Without a package name there is nothing to list, so the sheet closes right away.
      if (name == null) {
         this.dismiss();
      } else {
         RecyclerLayoutBinding currentBinding = this.binding;
         currentBinding.getClass();
         MaterialTextView appNameView = currentBinding.detailView;
         appNameView.setText(appName);
         // The adapter is created before any path below reads it.
         this.adapter = new ActivitiesAdapter(new ResultHandler(17, this));
         currentBinding = this.binding;
         currentBinding.getClass();
         RecyclerView recyclerView = currentBinding.recyclerView;
         LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
         this.requireActivity();
         recyclerView.setLayoutManager(layoutManager);
         ActivitiesAdapter activitiesAdapter = this.adapter;
         if (activitiesAdapter == null) {
            Intrinsics.throwUninitialized("activitiesAdapter");
            throw null;
         }

         recyclerView.setAdapter(activitiesAdapter);

         try {
            PackageManager packageManager = this.requireActivity().getPackageManager();
            int sdkVersion = Build.VERSION.SDK_INT;
            String targetPackage = this.packageName;
            PackageInfo packageInfo;
            // On API 33 and later the flags come from CompatHelper. Earlier versions pass 1,
            // PackageManager.GET_ACTIVITIES, so that packageInfo.activities is filled.
            if (sdkVersion >= 33) {
               targetPackage.getClass();
               packageInfo = packageManager.getPackageInfo(targetPackage, CompatHelper.getActivityFlags());
            } else {
               targetPackage.getClass();
               packageInfo = packageManager.getPackageInfo(targetPackage, 1);
            }

            ActivityInfo[] activities = packageInfo.activities;
            List activityList;
            // activities is null when the package declares no activities, and that case is treated
            // like an empty list.
            if (activities != null) {
               activityList = ArraysKt.toList(activities);
            } else {
               activityList = CollectionsKt.emptyList();
            }

            // For an empty list the RecyclerView is hidden and the empty-state layout shown, and
            // the count text is left unchanged.
            if (activityList.isEmpty()) {
               currentBinding = this.binding;
               currentBinding.getClass();
               currentBinding.recyclerView.setVisibility(8);
               currentBinding = this.binding;
               currentBinding.getClass();
               currentBinding.contentLayout.setVisibility(0);
               return;
            }

            currentBinding = this.binding;
            currentBinding.getClass();
            currentBinding.recyclerView.setVisibility(0);
            currentBinding = this.binding;
            currentBinding.getClass();
            currentBinding.contentLayout.setVisibility(8);
            // Launcher names are read once and used both as a sort key and for the adapter's
            // badges, so the two agree.
            Set launcherNames = this.getLauncherActivityNames();
            // compareBy applies the three keys in order, and each later key only breaks ties left
            // by the earlier ones.
            List sorted = CollectionsKt.sortedWith(activityList, ComparisonsKt.compareBy(new ResultHandler(16, launcherNames), new Selector(20), new Selector(21)));
            ActivitiesAdapter listAdapter = this.adapter;
            if (listAdapter == null) {
               Intrinsics.throwUninitialized("activitiesAdapter");
               throw null;
            }

            // Items and the launcher set are replaced together before notifyDataSetChanged, so a
            // rebind never sees one without the other.
            listAdapter.items = sorted;
            listAdapter.launcherActivities = launcherNames;
            listAdapter.notifyDataSetChanged();
            currentBinding = this.binding;
            currentBinding.getClass();
            // Shows the total number of declared activities, e.g. 12 for a package with 12
            // entries.
            currentBinding.titleView.setText(String.valueOf(activityList.size()));
         } catch (Exception e) {
            // A package that is not installed is not warned about, while any other failure is
            // logged as a warning. Both cases log the package name and fall back to the empty
            // state.
            if (!(e instanceof PackageManager.NameNotFoundException)) {
               ErrorLog.warn("Failed to load activities", e);
            }

            AppUtils.logInfo(new Object[]{this.packageName});
            currentBinding = this.binding;
            currentBinding.getClass();
            currentBinding.recyclerView.setVisibility(8);
            currentBinding = this.binding;
            currentBinding.getClass();
            currentBinding.contentLayout.setVisibility(0);
         }
      }
   }

   /**
    * Returns the class names of the package's activities that resolve the MAIN action with the
    * LAUNCHER category. A fragment with no context yields an empty set.
    */
   public final Set getLauncherActivityNames() {
      Context context = this.getContext();
      if (context == null) {
         return SetsKt.emptySet();
      } else {
         Intent intent = new Intent("android.intent.action.MAIN");
         intent.addCategory("android.intent.category.LAUNCHER");
         // Restricting the intent to packageName keeps launcher entries from other apps out of the
         // set.
         intent.setPackage(this.packageName);
         Iterable resolved = context.getPackageManager().queryIntentActivities(intent, 0);
         resolved.getClass();
         // The list is sized from the result count when it is known, else 10, and toSet then drops
         // duplicates.
         Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(resolved, 10));
         Iterator iterator = resolved.iterator();

         while(iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo)iterator.next();
            String activityName = info.activityInfo.name;
            names.add(activityName);
         }

         return CollectionsKt.toSet(names);
      }
   }
}
