/*
 * Shows installed apps grouped by detected framework as a list of cards, plus a second app list
 * that is filtered, searched and sorted. The view model comes from the hosting activity. Its
 * isScanning and apps LiveData are observed through ChipFilterCallback instances for as long as
 * the view lives. showAppList groups a list of apps into framework cards. applyFilters builds the
 * second list from allApps, appFilter, searchQuery and sortOrder, and resetFilters clears those
 * and returns to the cards. The binding exists only from onCreateView until onDestroyView, and
 * every method that touches views must run in that window.
 */
package app.analyzer;

import reflection.Intrinsics;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.apk.Framework;
import app.db.AppUtils;
import app.details.ObserverAdapter;
import app.filter.FrameworkFilter;
import app.filter.SortOrder;
import logging.LogSettings;
import app.db.AppInfo;
import app.scan.InsightsViewModel;
import app.analyzer.adapter.AppListAdapter;
import app.analyzer.adapter.CardAdapter;
import app.analyzer.adapter.FrameworkCard;
import app.analyzer.adapter.FrameworkHeader;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

public final class FrameworksFragment extends BackAnimFragment {

   /**
    * Full app list: applyFilters filters it, and resetFilters regroups it into cards.
    */
   public List allApps;
   /**
    * Adapter for the framework cards. It is null until onViewCreated, and each use checks it and
    * throws through throwUninitialized.
    */
   public CardAdapter frameworkAdapter;
   public AppListAdapter filteredAdapter;
   public ui.binding.SdkListBinding binding;
   /**
    * Framework filter for the second list. While it is null, applyFilters starts from an empty
    * list, so nothing is listed.
    */
   public FrameworkFilter appFilter;
   /**
    * Search task, if any; cancelled in onDestroyView and in resetFilters.
    */
   public Job searchJob;
   public final ViewModelLazy viewModel;
   public List filteredApps;
   /**
    * Empty means no search; any other text narrows the filtered list by case-insensitive substring
    * match.
    */
   public String searchQuery;
   /**
    * Selects the comparator in applyFilters; resetFilters restores it to DEFAULT_ORDER.
    */
   public SortOrder sortOrder;

   public FrameworksFragment() {
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(InsightsViewModel.class);
      ListViewModelSupplier listViewModelSupplier = new ListViewModelSupplier(this, 0);
      ListViewModelSupplier listViewModelSupplier2 = new ListViewModelSupplier(this, 1);
      ListViewModelSupplier listViewModelSupplier3 = new ListViewModelSupplier(this, 2);
      // The androidx ViewModelLazy takes store, factory and extras producers in that order, so
      // kind 2 goes second and kind 1 third. Because the producers read from the activity,
      // InsightsViewModel is shared with that activity's other fragments and outlives this
      // fragment's view.
      ViewModelLazy viewModelLazy = new ViewModelLazy(viewModelClass, listViewModelSupplier, listViewModelSupplier3, listViewModelSupplier2);
      this.viewModel = viewModelLazy;
      // allApps stays this value until the installed-apps observer registered in onViewCreated
      // replaces it.
      this.allApps = EmptyList.INSTANCE;
      this.filteredApps = EmptyList.INSTANCE;
      this.searchQuery = "";
      SortOrder.SORT_ORDER_KEY.getClass();
      this.sortOrder = SortOrder.DEFAULT_ORDER;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      inflater.getClass();
      // The binding is kept until onDestroyView nulls it, and its root becomes the fragment's
      // view.
      this.binding = ui.binding.SdkListBinding.inflate(inflater, container);
      Object rootView = this.binding.a;
      ((FrameLayout) rootView).getClass();
      return (FrameLayout) rootView;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      view.getClass();
      super.onViewCreated(view, savedInstanceState);
      ChipFilterCallback chipFilterCallback = new ChipFilterCallback(this, 2);
      this.frameworkAdapter = new CardAdapter(chipFilterCallback);
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      // List g receives the card adapter, and list f below receives the app adapter.
      RecyclerView recyclerView = (RecyclerView) views.g;
      requireContext();
      final int searchMode = 1;
      // A LinearLayoutManager lays the cards out vertically.
      recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
      CardAdapter cardAdapter = this.frameworkAdapter;
      if (cardAdapter == null) {
         Intrinsics.throwUninitialized("frameworkCardAdapter");
         throw null;
      }
      recyclerView.setAdapter(cardAdapter);
      // Fixed size tells RecyclerView that changes to the adapter's content do not resize it, so
      // updates avoid relayout of the parent.
      recyclerView.setHasFixedSize(true);
      PackageManager packageManager = requireContext().getPackageManager();
      packageManager.getClass();
      ChipFilterCallback chipFilterCallback2 = new ChipFilterCallback(this, 3);
      this.filteredAdapter = new AppListAdapter(packageManager, chipFilterCallback2);
      views = this.binding;
      views.getClass();
      RecyclerView recyclerView2 = (RecyclerView) views.f;
      requireContext();
      recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
      AppListAdapter appListAdapter = this.filteredAdapter;
      if (appListAdapter == null) {
         Intrinsics.throwUninitialized("filteredAdapter");
         throw null;
      }
      recyclerView2.setAdapter(appListAdapter);
      recyclerView2.setHasFixedSize(true);
      views = this.binding;
      views.getClass();
      SearchTextWatcher searchTextWatcher = new SearchTextWatcher(searchMode, this);
      ((TextInputEditText) views.h).addTextChangedListener(searchTextWatcher);
      views = this.binding;
      views.getClass();
      View.OnClickListener onClickListener = new SortButtonListener(this, 0);
      ((MaterialButton) views.i).setOnClickListener(onClickListener);
      ViewModelLazy viewModelLazy = this.viewModel;
      LiveData scanningState = ((InsightsViewModel) viewModelLazy.getValue()).isScanning;
      // Observing with the view lifecycle owner removes the observer when the view is destroyed,
      // so callbacks stop before the binding is cleared.
      LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
      ChipFilterCallback chipFilterCallback3 = new ChipFilterCallback(this, 0);
      ObserverAdapter observerAdapter = new ObserverAdapter(2, chipFilterCallback3);
      scanningState.observe(lifecycleOwner, observerAdapter);
      LiveData installedAppsData = ((InsightsViewModel) viewModelLazy.getValue()).apps;
      LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
      ChipFilterCallback chipFilterCallback4 = new ChipFilterCallback(this, 1);
      ObserverAdapter observerAdapter2 = new ObserverAdapter(2, chipFilterCallback4);
      installedAppsData.observe(lifecycleOwner2, observerAdapter2);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Cancelling the job and dropping the binding keeps nothing working with, or holding, the
      // destroyed views.
      Job job = this.searchJob;
      if (job != null) {
         job.cancel(null);
      }
      this.binding = null;
   }

   @Override
   public final HorizontalScrollView getScrollView() {
      ui.binding.SdkListBinding views = this.binding;
      // getClass() is a null check here: called after onDestroyView it throws
      // NullPointerException.
      views.getClass();
      return ((HorizontalScrollView) views.e);
   }

   @Override
   public final View getContentView() {
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      // Returns the parent holding list f, the same container setListVisible shows and hides; a
      // parent that is not a View gives null.
      ViewParent parent = ((RecyclerView) views.f).getParent();
      if (parent instanceof View) {
         return (View) parent;
      }
      return null;
   }

   @Override
   public final View getHiddenView() {
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      return (RecyclerView) views.g;
   }

   /**
    * Expects a non-null list. An empty one produces no cards, only the scanning or empty message;
    * the card adapter keeps its previous list, which is merely hidden.
    */
   public final void showAppList(List installedApps) {
      if (installedApps.isEmpty()) {
         // areEqual against TRUE treats a null or false scanning value as not scanning.
         if (Intrinsics.areEqual(((InsightsViewModel) this.viewModel.getValue()).isScanning.getValue(), Boolean.TRUE)) {
            showScanningState();
            return;
         }
         ui.binding.SdkListBinding views = this.binding;
         views.getClass();
         ((TextView) views.d).setText("No apps installed\n\nInstall some apps to detect their development frameworks");
         ui.binding.SdkListBinding views2 = this.binding;
         views2.getClass();
         ((TextView) views2.d).setVisibility(0);
         ui.binding.SdkListBinding views3 = this.binding;
         views3.getClass();
         ((RecyclerView) views3.g).setVisibility(8);
         return;
      }
      ui.binding.SdkListBinding views4 = this.binding;
      views4.getClass();
      ((TextView) views4.d).setVisibility(8);
      ui.binding.SdkListBinding views5 = this.binding;
      views5.getClass();
      ((RecyclerView) views5.g).setVisibility(0);
      // Group apps by detected framework
      LinkedHashMap appsByFramework = new LinkedHashMap();
      for (Object app : installedApps) {
         String frameworkName = ((AppInfo) app).framework;
         // Apps with no detected framework share the "Unknown/native" group.
         if (frameworkName == null) {
            frameworkName = "Unknown/native";
         }
         // LinkedHashMap keeps groups in first-seen order, and the debug log at the end reflects
         // that order; the cards use the sorted order instead.
         Object group = appsByFramework.get(frameworkName);
         if (group == null) {
            group = new ArrayList();
            appsByFramework.put(frameworkName, group);
         }
         ((List) group).add(app);
      }
      // Total app count, used as the divisor of every card's percentage; it is never 0 here
      // because the empty case returned above.
      int size = installedApps.size();
      ArrayList cards = new ArrayList();
      // The header card always comes first. It is followed by one card per group, in
      // SortComparator(29) order.
      cards.add(new FrameworkHeader());
      Iterator it = ((List) CollectionsKt.sortedWith(appsByFramework.entrySet(), new SortComparator(29))).iterator();
      int confidenceCount = 0;
      while (it.hasNext()) {
         Map.Entry entry = (Map.Entry) it.next();
         String groupName = (String) entry.getKey();
         List groupApps = (List) entry.getValue();
         Framework frameworkType;
         // Example: a group named "Foo Bar/Baz" becomes FOO_BAR_BAZ before valueOf is tried.
         try {
            // Names that match no Framework constant fall back to NATIVE instead of failing.
            // Locale.ROOT keeps upper-casing independent of the device language.
            frameworkType = Framework.valueOf(StringsKt.replace(StringsKt.replace(groupName, " ", "_", false), "/", "_", false).toUpperCase(Locale.ROOT));
         } catch (Exception unused) {
            frameworkType = Framework.NATIVE;
         }
         Integer averageConfidence = null;
         // The unknown group gets no average, so its card's confidence stays null.
         if (!Intrinsics.areEqual(groupName, "Unknown/native")) {
            ArrayList confidences = new ArrayList();
            Iterator it2 = groupApps.iterator();
            while (it2.hasNext()) {
               confidences.add(Integer.valueOf(((AppInfo) it2.next()).frameworkConfidence));
            }
            int size2 = confidences.size();
            double sum = 0.0d;
            int i2 = 0;
            while (i2 < size2) {
               Object confidence = confidences.get(i2);
               i2++;
               sum += ((Number) confidence).intValue();
               // confidenceCount counts this group's confidences. It is reset to 0 after each card is added.
               if (++confidenceCount < 0) {
                  CollectionsKt.throwCountOverflow();
                  throw null;
               }
            }
            // Average confidence; an empty group gives NaN, which casts to 0 and is dropped
            int average = (int) (confidenceCount == 0 ? Double.NaN : sum / confidenceCount);
            // Example: confidences 80, 75 and 90 sum to 245, and 245 / 3 = 81.67 truncates to 81.
            // An average of 0 is left as null, the same as having no value.
            if (average > 0) {
               averageConfidence = average;
            }
         }
         // The share is integer-divided and rounds down: 7 apps out of 40 give 700 / 40 = 17
         // percent.
         cards.add(new FrameworkCard(groupName, frameworkType.description, frameworkType.iconResource, groupApps.size(), (groupApps.size() * 100) / size, averageConfidence));
         confidenceCount = 0;
      }
      CardAdapter cardAdapter = this.frameworkAdapter;
      if (cardAdapter == null) {
         Intrinsics.throwUninitialized("frameworkCardAdapter");
         throw null;
      }
      // The header and one card per group replace the adapter's list in a single submission.
      cardAdapter.submitList(cards);
      AppUtils appUtils = LogSettings.logger;
      // Sized for the number of groups; maps each group name to its app count for the debug log.
      Map groupSizes = new LinkedHashMap(MapsKt.mapCapacity(appsByFramework.size()));
      Iterator it3 = appsByFramework.entrySet().iterator();
      while (it3.hasNext()) {
         Map.Entry entry2 = (Map.Entry) it3.next();
         groupSizes.put(entry2.getKey(), Integer.valueOf(((List) entry2.getValue()).size()));
      }
      appUtils.getClass();
      AppUtils.logDebug(new Object[]{groupSizes});
   }

   @Override
   public final void resetBackState() {
      // The back-state reset is identical to resetFilters.
      resetFilters();
   }

   /**
    * Undoes what applyFilters shows. It empties the app list, stops any search, and clears the
    * query and its text field. It then restores the default sort, drops the framework filter,
    * hides the list container and rebuilds the cards from allApps. It needs a live binding.
    */
   public final void resetFilters() {
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      ((TextView) views.d).setVisibility(8);
      AppListAdapter appListAdapter = this.filteredAdapter;
      if (appListAdapter == null) {
         Intrinsics.throwUninitialized("filteredAdapter");
         throw null;
      }
      appListAdapter.submitList(EmptyList.INSTANCE);
      Job job = this.searchJob;
      if (job != null) {
         job.cancel(null);
      }
      // The query is cleared before the text, so the SearchTextWatcher that clear() triggers runs
      // with searchQuery already empty.
      this.searchQuery = "";
      ui.binding.SdkListBinding views2 = this.binding;
      views2.getClass();
      Editable text = ((TextInputEditText) views2.h).getText();
      if (text != null) {
         text.clear();
      }
      SortOrder.SORT_ORDER_KEY.getClass();
      this.sortOrder = SortOrder.DEFAULT_ORDER;
      this.appFilter = null;
      setListVisible(false);
      // showAppList gets the full list, so the cards count every app, not only filter matches.
      showAppList(this.allApps);
   }

   /**
    * Hides the card list without clearing it, so the cards reappear unchanged once the list is
    * shown again.
    */
   public final void showScanningState() {
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      ((TextView) views.d).setText("Scanning installed apps...");
      ui.binding.SdkListBinding views2 = this.binding;
      views2.getClass();
      ((TextView) views2.d).setVisibility(0);
      ui.binding.SdkListBinding views3 = this.binding;
      views3.getClass();
      ((RecyclerView) views3.g).setVisibility(8);
   }

   /**
    * Shows or hides the container of list f, and enables the back callback only while that
    * container is visible. Hiding also hides view d, which showing leaves as it is.
    */
   public final void setListVisible(boolean visible) {
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      ViewParent parent = ((RecyclerView) views.f).getParent();
      // Throws NullPointerException if list f has no parent.
      parent.getClass();
      View view = (View) parent;
      if (visible) {
         view.setVisibility(0);
         setBackCallbackEnabled(true);
      } else {
         ui.binding.SdkListBinding views2 = this.binding;
         views2.getClass();
         ((TextView) views2.d).setVisibility(8);
         view.setVisibility(8);
         setBackCallbackEnabled(false);
      }
   }

   public final void applyFilters() {
      Iterable iterableSelect;
      // Runs in order: framework filter on allApps, then search, then sort. Each step builds a new
      // list, so this method never changes allApps.
      FrameworkFilter frameworkFilter = this.appFilter;
      if (frameworkFilter != null) {
         Iterable iterable = this.allApps;
         ArrayList frameworkMatches = new ArrayList();
         for (Object app : iterable) {
            if (frameworkFilter.matches((AppInfo) app)) {
               frameworkMatches.add(app);
            }
         }
         iterableSelect = frameworkMatches;
      } else {
         iterableSelect = EmptyList.INSTANCE;
      }
      // Example: query "cam" keeps an app named "Camera", or one whose package contains "cam", in
      // any letter case.
      if (this.searchQuery.length() > 0) {
         Iterable<AppInfo> iterable2 = (Iterable<AppInfo>) iterableSelect;
         ArrayList searchMatches = new ArrayList();
         for (AppInfo appInfo : iterable2) {
            if (StringsKt.contains(appInfo.name, this.searchQuery, true) || StringsKt.contains(appInfo.packageName, this.searchQuery, true)) {
               searchMatches.add(appInfo);
            }
         }
         iterableSelect = searchMatches;
      }
      // Cases follow SortOrder ordinal order. An ordinal with no case throws here, before the
      // adapter and summary are updated.
      switch (this.sortOrder.ordinal()) {
         case 0:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(15));
            break;
         case 1:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(19));
            break;
         case 2:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(18));
            break;
         case 3:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(22));
            break;
         case 4:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(16));
            break;
         case 5:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(20));
            break;
         case 6:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(17));
            break;
         case 7:
            iterableSelect = CollectionsKt.sortedWith(iterableSelect, new SortComparator(21));
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      this.filteredApps = (List) iterableSelect;
      AppListAdapter appListAdapter = this.filteredAdapter;
      if (appListAdapter == null) {
         Intrinsics.throwUninitialized("filteredAdapter");
         throw null;
      }
      List list = this.filteredApps;
      // The adapter receives the sorted, searched list; the count below is taken separately, from
      // allApps and the filter alone.
      appListAdapter.submitList(list);
      // Number of apps matching the filter, before the search query
      FrameworkFilter frameworkFilter2 = this.appFilter;
      int filterMatchCount = 0;
      if (frameworkFilter2 != null) {
         List list2 = this.allApps;
         // An empty allApps skips the loop and leaves the count at 0; a null appFilter leaves it
         // at 0 as well.
         if (list2 == null || !list2.isEmpty()) {
            Iterator it = list2.iterator();
            filterMatchCount = 0;
            while (it.hasNext()) {
               // A count that would pass Int.MAX_VALUE throws instead of wrapping to a negative
               // number.
               if (frameworkFilter2.matches((AppInfo) it.next()) && (filterMatchCount = filterMatchCount + 1) < 0) {
                  CollectionsKt.throwCountOverflow();
                  throw null;
               }
            }
         } else {
            filterMatchCount = 0;
         }
      }
      int size = this.filteredApps.size();
      ui.binding.SdkListBinding views = this.binding;
      views.getClass();
      TextView textView = (TextView) views.b;
      // Example: filter matches 12 and the search leaves 5, giving "5 of 12 apps". With no query
      // and default sort, size equals filterMatchCount, so just "12 apps".
      String summary = size + " of " + filterMatchCount + " apps";
      if (this.searchQuery.length() <= 0) {
         SortOrder sortOrder = this.sortOrder;
         SortOrder.SORT_ORDER_KEY.getClass();
         if (sortOrder == SortOrder.DEFAULT_ORDER) {
            summary = size + " apps";
         }
      }
      textView.setText(summary);
      // The summary is hidden when nothing is listed.
      textView.setVisibility(size > 0 ? 0 : 8);
      ui.binding.SdkListBinding views2 = this.binding;
      views2.getClass();
      ((TextView) views2.d).setVisibility(this.filteredApps.isEmpty() ? 0 : 8);
      if (this.filteredApps.isEmpty() && this.searchQuery.length() > 0) {
         ui.binding.SdkListBinding views3 = this.binding;
         views3.getClass();
         ((TextView) views3.d).setText("No apps found\n\nNo apps match \"" + this.searchQuery + "\"");
      }
      AppUtils appUtils = LogSettings.logger;
      appUtils.getClass();
      // Logs the number of listed apps.
      AppUtils.logDebug(new Object[]{Integer.valueOf(this.filteredApps.size())});
   }
}
