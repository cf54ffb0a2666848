/*
 * Feeds the memory screen through the shadow ActivityManager: setMemory() installs a MemoryInfo
 * with 8 GiB total, a 256 MiB threshold and the given free amount and low flag. The first test
 * reads the formatted rows, then changes the info and waits until the screen's own refresh shows
 * the new values. The second registers a settings activity for the APP_MEMORY_USAGE action, so the
 * extra row appears and its tap starts that action. closeScreens() runs after each test.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.adapter.AdapterItem;

/** The memory screen shows the activity manager's memory info, refreshed every 800 ms. */
@RunWith(RobolectricTestRunner.class)
public class MemInfoTest {
    /**
     * 1L << 30 is 1073741824; the long operand keeps 8 * GIB, which is 2^33, from overflowing int.
     */
    private static final long GIB = 1L << 30;

    @After
    public void close() {
        // Closes the screens this test opened so they do not stay open into the next test.
        ToolScreen.closeScreens();
    }

    private static void setMemory(long available, boolean low) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = available;
        info.totalMem = 8 * GIB;
        // 256L << 20 is 268435456 bytes, shown below as 256 MB.
        info.threshold = 256L << 20;
        info.lowMemory = low;
        // The shadow sits on the application's ActivityManager, which is the one the screen reads.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
    }

    @Test
    public void memoryRowShowsTheMemoryInfoAndFollowsItsChanges() throws Exception {
        setMemory(2 * GIB, false);
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_mem_info);

        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        // 2 GiB free of 8 GiB total gives 25%.
        assertEquals("2 GB (25%)", rows.get("Free memory"));
        assertEquals("8 GB", rows.get("Total memory"));
        assertEquals("No", rows.get("Is low memory"));
        assertEquals("256 MB", rows.get("Threshold for low memory"));
        // No app memory usage screen on this device: no settings row.
        assertFalse(rows.containsKey("App memory usage"));

        setMemory(4 * GIB, true);
        // No refresh is forced: the wait ends once the screen's own refresh shows 4 GiB of 8 GiB,
        // which is 50%.
        rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.list(screen),
                items -> "4 GB (50%)".equals(ToolScreen.texts(items).get("Free memory"))));
        assertEquals("Yes", rows.get("Is low memory"));
    }

    @Test
    public void aDeviceWithAppMemoryUsageGetsItsRowWhichOpensIt() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName usage = new ComponentName("com.android.settings", "com.android.settings.AppMemoryUsage");
        // An implicit start resolves only to an activity whose filter has the action and
        // CATEGORY_DEFAULT, so both the activity and that filter are registered.
        shadowOf(pm).addActivityIfNotPresent(usage);
        IntentFilter filter = new IntentFilter("android.settings.APP_MEMORY_USAGE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(usage, filter);
        setMemory(2 * GIB, false);
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_mem_info);

        // Waits for the row, since it may arrive after the first rows.
        List<AdapterItem> rows = ToolScreen.rows(ToolScreen.list(screen), items -> ToolScreen.has(items, "App memory usage"));
        assertEquals("Screen inside Developer Options", ToolScreen.texts(rows).get("App memory usage"));

        ToolScreen.tap(screen, "App memory usage");
        assertEquals("android.settings.APP_MEMORY_USAGE", shadowOf(screen).getNextStartedActivity().getAction());
    }
}
