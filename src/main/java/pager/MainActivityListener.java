/*
 * Labels each tab as TabLayoutMediator builds it, reading the text from the activity by the tab's
 * position.
 */
package pager;

import androidx.annotation.NonNull;

import com.dalvivik.android.developertools.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names MainActivity's tabs: tab i gets the activity's tabTitles[i].
 */
public final class MainActivityListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public MainActivityListener(@NonNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Needs at least one tabTitles entry per pager page, or a missing index throws.
        tab.setText(activity.tabTitles[position]);
    }
}
