/*
 * Keeps the insights screen's views in final fields, all assigned once by the constructor from
 * arguments in the same order, with no lookups or logic of its own. The screen switches between
 * two panels, the card overview and the filtered list, through their containers' visibility. The
 * cards, chips, search field and sort button together decide which apps the list shows.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the insights screen (fragment_insights): the overview of insight cards and
 * the filtered list with its chips, search and sort. The dangerous-permissions count is looked up
 * but not kept.
 */
public final class InsightsBinding {
   @NonNull
   public final FrameLayout root;
   /**
    * Shows the list's count, either as "N apps" or, once a search narrows it, as "shown of total",
    * for example "1 of 2 apps".
    */
   @NonNull
   public final TextView appCountChip;
   /**
    * The card fields are the overview's tappable insights. A click adds that card's filter chip
    * and opens the filtered list, and clicks on several cards combine their filters, so the list
    * keeps only apps that match all of them.
    */
   @NonNull
   public final MaterialCardView cardAbandonedApps;
   @NonNull
   public final MaterialCardView cardDangerousPermissions;
   @NonNull
   public final MaterialCardView cardHighlyExposed;
   @NonNull
   public final MaterialCardView cardLegacyApps;
   @NonNull
   public final MaterialCardView cardPermissionHeavy;
   @NonNull
   public final MaterialCardView cardRecentlyInstalled;
   @NonNull
   public final MaterialCardView cardTrackerApps;
   /**
    * Holds one closable chip per active filter. Closing the last one returns to the overview.
    */
   @NonNull
   public final ChipGroup chipGroup;
   @NonNull
   public final TextView emptyFilterText;
   @NonNull
   public final HorizontalScrollView filterChipsContainer;
   /**
    * filteredContainer and overviewContainer are shown one at a time: while the overview is up,
    * the filtered container is GONE and the overview is VISIBLE.
    */
   @NonNull
   public final LinearLayout filteredContainer;
   @NonNull
   public final RecyclerView filteredRecyclerView;
   @NonNull
   public final NestedScrollView overviewContainer;
   /**
    * Search works within the filtered list and is emptied when the last chip closes.
    */
   @NonNull
   public final TextInputEditText searchEditText;
   @NonNull
   public final MaterialButton sortButton;
   @NonNull
   public final TextView textAbandonedCount;
   @NonNull
   public final TextView textHighlyExposedCount;
   @NonNull
   public final TextView textInsightsSummary;
   @NonNull
   public final TextView textLegacyCount;
   @NonNull
   public final TextView textPermissionHeavyCount;
   @NonNull
   public final TextView textRecentlyInstalledCount;
   @NonNull
   public final TextView textTrackerCount;

   /**
    * Stores its 24 views in parameter order. When a view is added to the layout, keep the field
    * list and the parameter list in step, because nothing here matches them by name.
    */
   public InsightsBinding(@NonNull FrameLayout root, @NonNull TextView appCountChip, @NonNull MaterialCardView cardAbandonedApps, @NonNull MaterialCardView cardDangerousPermissions, @NonNull MaterialCardView cardHighlyExposed, @NonNull MaterialCardView cardLegacyApps, @NonNull MaterialCardView cardPermissionHeavy, @NonNull MaterialCardView cardRecentlyInstalled, @NonNull MaterialCardView cardTrackerApps, @NonNull ChipGroup chipGroup, @NonNull TextView emptyFilterText, @NonNull HorizontalScrollView filterChipsContainer, @NonNull LinearLayout filteredContainer, @NonNull RecyclerView filteredRecyclerView, @NonNull NestedScrollView overviewContainer, @NonNull TextInputEditText searchEditText, @NonNull MaterialButton sortButton, @NonNull TextView textAbandonedCount, @NonNull TextView textHighlyExposedCount, @NonNull TextView textInsightsSummary, @NonNull TextView textLegacyCount, @NonNull TextView textPermissionHeavyCount, @NonNull TextView textRecentlyInstalledCount, @NonNull TextView textTrackerCount) {
      this.root = root;
      this.appCountChip = appCountChip;
      this.cardAbandonedApps = cardAbandonedApps;
      this.cardDangerousPermissions = cardDangerousPermissions;
      this.cardHighlyExposed = cardHighlyExposed;
      this.cardLegacyApps = cardLegacyApps;
      this.cardPermissionHeavy = cardPermissionHeavy;
      this.cardRecentlyInstalled = cardRecentlyInstalled;
      this.cardTrackerApps = cardTrackerApps;
      this.chipGroup = chipGroup;
      this.emptyFilterText = emptyFilterText;
      this.filterChipsContainer = filterChipsContainer;
      this.filteredContainer = filteredContainer;
      this.filteredRecyclerView = filteredRecyclerView;
      this.overviewContainer = overviewContainer;
      this.searchEditText = searchEditText;
      this.sortButton = sortButton;
      this.textAbandonedCount = textAbandonedCount;
      this.textHighlyExposedCount = textHighlyExposedCount;
      this.textInsightsSummary = textInsightsSummary;
      this.textLegacyCount = textLegacyCount;
      this.textPermissionHeavyCount = textPermissionHeavyCount;
      this.textRecentlyInstalledCount = textRecentlyInstalledCount;
      this.textTrackerCount = textTrackerCount;
   }
}
