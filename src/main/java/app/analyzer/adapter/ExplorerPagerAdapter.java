/*
 * Supplies the pages of a ViewPager2: position 0 is AppListFragment, 1 is InsightsFragment, 2 is
 * TalleTroFragment, 3 is AppsFragment and 4 is FrameworksFragment. FragmentStateAdapter calls
 * createFragment when it needs a page, and any other position throws IllegalArgumentException.
 */
package app.analyzer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.analyzer.AppListFragment;
import app.analyzer.AppsFragment;
import app.analyzer.FrameworksFragment;
import app.analyzer.InsightsFragment;
import app.analyzer.TalleTroFragment;

public final class ExplorerPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Must equal the number of positions that createFragment handles.
        return 5;
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            return new FrameworksFragment();
                        }
                        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Invalid position: " + i);
                        return null;
                    }
                    return new AppsFragment();
                }
                return new TalleTroFragment();
            }
            return new InsightsFragment();
        }
        return new AppListFragment();
    }

    public ExplorerPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
