package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedHashSet;

import app.db.AppUtils;
import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import kotlin.jvm.internal.Ref;

/**
 * Follows the App Analyzer's tabs: each page selected for the first time is added to the visited
 * positions, the count of visited pages goes up and the visit is logged.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final LinkedHashSet positions;
    public final Ref.IntRef visitedCount;
    public final AppAnalyzerActivity activity;

    public PageChangeCallback(LinkedHashSet positions, Ref.IntRef visitedCount, AppAnalyzerActivity activity) {
        this.positions = positions;
        this.visitedCount = visitedCount;
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // A page seen before changes nothing.
        if (this.positions.add(Integer.valueOf(position))) {
            this.visitedCount.element++;
            AppUtils.logDebug(new Object[]{Integer.valueOf(position), Integer.valueOf(this.visitedCount.element)});
        }
    }
}
