/*
 * Keeps direct non-null references to the app bar, progress indicator, tab layout, toolbar and
 * view pager of the main layout for the code that drives them. Nothing here links the tabs to the
 * pager.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class MainLayoutBinding {
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final LinearProgressIndicator progressIndicator;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final MaterialToolbar toolbar;
   @NonNull
   public final ViewPager2 viewPager;

   // The root layout is accepted but not kept.
   public MainLayoutBinding(@NonNull AppBarLayout appBar, @NonNull LinearProgressIndicator progressIndicator, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
      // The unused coordinatorLayout argument sits between progressIndicator and tabLayout, so
      // callers must still pass six views in that exact order even though only five are stored.
      this.appBar = appBar;
      this.progressIndicator = progressIndicator;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
   }
}
