/*
 * Robolectric tests that drive the App Analyzer screen the way a user would. Each test installs
 * packages through the package manager's shadow, opens the screen from MainActivity, waits for the
 * scan, then reads the visible texts of the five tabs and the view model's app list. install()
 * gives every app an APK with a crafted dex header and chosen entries, so sizes, hashes, SDK
 * levels, times and frameworks are known ahead of time. The scan runs off the main thread, so
 * every check goes through idle(), waitFor() or type(), which pump the main looper and sleep
 * briefly so that posted results land. Scans are forced or skipped by writing the last_scan_time
 * and last_deep_scan_time preferences before a new activity is built.
 */
package com.dalvivik.android.appanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;
import com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity;
import com.dalvivik.android.appanalyzer.ui.view.StateView;
import com.dalvivik.android.developertools.ui.activity.MainActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.TestSupport;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.scan.InsightsViewModel;
import app.state.ErrorState;
import app.db.AppInfo;

/**
 * App Analyzer, opened from MainActivity's App Analyzer row after four packages are
 * installed through the package manager's shadow, each with an APK file written here. With the app
 * itself the scan finds five apps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAnalyzerActivityTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000. It is a long so that day offsets
     * like 1100 × DAY don't overflow int.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Gives each test a fresh temporary directory for its APK files; JUnit deletes it after the
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Taken when JUnit creates the instance for each test, before installPackages runs, so every
     * install time and the scan-time check compare against the same clock reading.
     */
    private final long now = System.currentTimeMillis();
    /**
     * Kept so the scan test can compare the stored size and SHA-256 against the real file.
     */
    private File flutterApk;

    @Before
    public void installPackages() throws Exception {
        // A 1600dp-tall screen lets each list lay out all of its rows at once. rows() reads only
        // the children a RecyclerView has created, so a shorter screen would drop rows from the
        // counts.
        RuntimeEnvironment.setQualifiers("+h1600dp");
        TestSupport.bindDeclaredServices();
        // Flutter Shop: target 34, min 26, installed 2 days and updated 1 day ago, 1 permission,
        // no exported activities, with a Flutter engine library and Flutter assets in its APK.
        flutterApk = install("com.example.flutter", "Flutter Shop", 34, 26, 2, 1, 0, 1, 0,
                "lib/arm64-v8a/libflutter.so", "assets/flutter_assets/kernel_blob.bin");
        // Old Notes: target 28 and min 16, updated 1000 days ago (over 2 years), and flagged
        // debuggable; it has no native libraries.
        install("com.example.notes", "Old Notes", 28, 16, 1100, 1000, ApplicationInfo.FLAG_DEBUGGABLE, 2, 0);
        // Exposed Hub: 40 permissions and 21 exported activities reach the insights' 40+ and 20+
        // thresholds, and being installed 10 days ago also makes it recent.
        install("com.example.hub", "Exposed Hub", 34, 26, 10, 0, 0, 40, 21, "lib/x86_64/libreactnativejni.so");
        // System Clock: target 35, flagged as a system app, with five small asset entries that
        // make its APK the largest of the four.
        install("com.example.clock", "System Clock", 35, 26, 400, 400, ApplicationInfo.FLAG_SYSTEM, 0, 0,
                "assets/tz/a", "assets/tz/b", "assets/tz/c", "assets/tz/d", "assets/tz/e");
    }

    @Test
    public void opensFromTheRowWithFiveTabsAndScansUnlessTheLastScanIsRecent() throws Exception {
        AppAnalyzerActivity activity = open();
        assertEquals("All|Insights|Target|Minimum|Frameworks", tabs(activity));
        // The progress indicator is gone because open() has already waited for the scan to end.
        assertEquals(View.GONE, activity.binding.progressIndicator.getVisibility());
        // The scan stamps last_scan_time with the current time, which can't be earlier than now,
        // read before the scan started.
        assertTrue(viewModel(activity).prefs.getLong("last_scan_time", 0) >= now);

        // Within 2 minutes of that scan a new package stays unseen; older, the next start lists it.
        install("com.example.later", "Later App", 33, 24, 0, 0, 0, 0, 0);
        // The new activity gets its own view model. With last_scan_time under 2 minutes old, it
        // reports not scanning right after setup, so the listed apps can only come from what the
        // first scan saved.
        AppAnalyzerActivity again = Robolectric.buildActivity(AppAnalyzerActivity.class).setup().get();
        assertEquals(Boolean.FALSE, viewModel(again).isScanning.getValue());
        waitFor(() -> scanned(again, 5));
        assertFalse(texts(again).toString(), texts(again).contains("Later App"));
        // Moving the stamp back 3 minutes (180,000 ms) puts it outside the 2-minute window, so the
        // third activity rescans and finds Later App.
        viewModel(again).prefs.edit().putLong("last_scan_time", now - 3 * 60_000).commit();
        AppAnalyzerActivity third = Robolectric.buildActivity(AppAnalyzerActivity.class).setup().get();
        waitFor(() -> texts(third).contains("Later App"));
    }

    @Test
    public void scanStoresPackagesWithDeepFieldsAndPrunesUninstalledOnes() throws Exception {
        AppAnalyzerActivity activity = open();
        AppInfo flutter = app(activity, "com.example.flutter");
        assertEquals(34, flutter.targetSdk);
        assertEquals(26, flutter.minSdk);
        // install() set firstInstallTime to now − 2 × DAY and lastUpdateTime to now − 1 × DAY;
        // both are expected back unchanged.
        assertEquals(now - 2 * DAY, flutter.installTime);
        assertEquals(now - DAY, flutter.lastUpdateTime);
        assertEquals(flutterApk.length(), flutter.apkSize);
        assertEquals(sha256(flutterApk), flutter.apkSha256);
        // 1234 is the method count install() writes into the dex header, so this value proves the
        // deep scan read classes.dex.
        assertEquals(1234, flutter.dexMethodCount);
        assertEquals("FLUTTER", flutter.framework);
        assertEquals(85, flutter.frameworkConfidence);
        AppInfo hub = app(activity, "com.example.hub");
        // All 21 activities were created exported, so the exported count equals the activity
        // count.
        assertEquals(40, hub.permissionCount);
        assertEquals(21, hub.activityCount);
        assertEquals(21, hub.exportedComponentCount);
        assertEquals("REACT_NATIVE", hub.framework);
        // Its APK has no framework entries, so it falls back to NATIVE.
        assertEquals("NATIVE", app(activity, "com.example.notes").framework);
        assertTrue(app(activity, "com.example.clock").isSystemApp);

        // Removing the package and zeroing last_scan_time forces the next activity to rescan with
        // one package fewer.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.notes");
        viewModel(activity).prefs.edit().putLong("last_scan_time", 0).commit();
        AppAnalyzerActivity again = Robolectric.buildActivity(AppAnalyzerActivity.class).setup().get();
        waitFor(() -> scanned(again, 4));
        assertFalse(texts(again).contains("Old Notes"));
        // The pruned package leaves exactly one app_events row, which carries the version code 1
        // it was installed with.
        try (Cursor events = AppAnalyzerDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT packageName, fromVersionCode FROM app_events")) {
            assertTrue(events.moveToFirst());
            assertEquals("com.example.notes", events.getString(0));
            assertEquals(1, events.getLong(1));
            assertEquals(1, events.getCount());
        }
    }

    @Test
    public void allListsEveryAppWithSearchSortCountAndStates() throws Exception {
        AppAnalyzerActivity activity = open();
        // Position 0 is the All tab.
        View all = page(activity, 0);
        TextView count = all.findViewById(R.id.appCountChip);
        assertEquals("5 apps", count.getText().toString());
        List<String> rows = rows(all.findViewById(R.id.recyclerView));
        assertEquals(5, rows.size()); // no ad rows: the ad stand-in has no fill
        // Each row reads name, formatted APK size, package, version name and the badge that
        // applies. size() formats the file length the same way, so the texts match.
        assertHas(rows, "Old Notes|" + size("com.example.notes") + "|com.example.notes|1.0|Debuggable");
        assertHas(rows, "System Clock|" + size("com.example.clock") + "|com.example.clock|1.0|System");
        assertNotNull(((StateView) all.findViewById(R.id.stateView)).loadingView); // shown while scanning

        // Search ignores case: CLOCK finds System Clock, and the count switches to the "shown of
        // total" form.
        type(all, "CLOCK");
        assertEquals("1 of 5 apps", count.getText().toString());
        assertEquals(1, rows(all.findViewById(R.id.recyclerView)).size());
        type(all, "zzz");
        assertHas(texts(all), "No apps match \"zzz\"");
        // Clearing the search brings back all five rows before sorting.
        type(all, "");

        all.findViewById(R.id.sortButton).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the sort dialog is the size-descending option, and clicking position 3 picks
        // it.
        assertEquals("Size (largest first)", dialog.getListView().getAdapter().getItem(3).toString());
        dialog.getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals("5 of 5 apps", count.getText().toString());
        List<String> sorted = rows(all.findViewById(R.id.recyclerView));
        // Largest first: the app's own APK, then System Clock with five extra entries, then
        // Flutter Shop with two.
        assertTrue(sorted.get(0).startsWith("Developer Tools|") && sorted.get(1).startsWith("System Clock|")
                && sorted.get(2).startsWith("Flutter Shop|"));

        // A failed scan with nothing listed shows the error; Retry scans again.
        install("com.example.later", "Later App", 33, 24, 0, 0, 0, 0, 0);
        // Setting the view state directly shows the error without a real failure. Later App was
        // installed just before, so the retry's scan has something new to find.
        viewModel(activity).mutableViewState.setValue(new ErrorState("disk full", new IllegalStateException("disk full")));
        idle();
        assertHas(texts(all), "Failed to scan apps");
        all.findViewById(R.id.buttonRetry).performClick();
        waitFor(() -> texts(all).contains("Later App"));
    }

    @Test
    public void insightCardsFilterTheListAndBackClosesIt() throws Exception {
        AppAnalyzerActivity activity = open();
        // Position 1 is Insights.
        View insights = page(activity, 1);
        List<String> overview = texts(insights);
        assertHas(overview, "Analyzed 5 installed apps");
        // Old Notes is the only app targeting 28 or lower, and it is also the only debuggable one.
        assertHas(overview, "1 app targets SDK 28 or lower");
        assertHas(overview, "1 app can be debugged and memory dumped");
        assertHas(overview, "2 user apps not updated in over 2 years"); // Old Notes and the app itself (time 0)
        // Flutter Shop (2 days) and Exposed Hub (10 days) are the two apps installed within the
        // last 30 days.
        assertHas(overview, "2 apps installed in the last 30 days");
        // Exposed Hub alone has 21 exported components and 40 permissions.
        assertHas(overview, "1 app with 20+ exported components");
        assertHas(overview, "1 user app requesting 40+ permissions");

        // A card click adds its chip and shows the filtered list in place of the overview.
        insights.findViewById(R.id.cardRecentlyInstalled).performClick();
        idle();
        assertEquals(2, rows(insights.findViewById(R.id.filteredRecyclerView)).size());
        // A second card adds a second chip, and the list keeps only apps matching both: Exposed
        // Hub is the one recent app with 20+ exported components.
        insights.findViewById(R.id.cardHighlyExposed).performClick();
        idle();
        assertEquals("Recently installed|Highly exposed apps", chips(insights));
        List<String> both = rows(insights.findViewById(R.id.filteredRecyclerView));
        assertEquals(1, both.size());
        assertTrue(both.get(0).startsWith("Exposed Hub|"));

        // Closing the second chip drops the exposure filter, which leaves the two recent apps.
        ChipGroup chipGroup = insights.findViewById(R.id.chipGroup);
        ((Chip) chipGroup.getChildAt(1)).performCloseIconClick();
        idle();
        assertEquals(2, rows(insights.findViewById(R.id.filteredRecyclerView)).size());
        // Search narrows within the filtered list: of Flutter Shop and Exposed Hub, only one
        // matches "shop".
        type(insights, "shop");
        assertEquals("1 of 2 apps", ((TextView) insights.findViewById(R.id.appCountChip)).getText().toString());

        // Back first closes the filtered list; the activity keeps running and the overview
        // returns.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, insights.findViewById(R.id.overviewContainer).getVisibility());
        assertEquals(View.GONE, insights.findViewById(R.id.filteredContainer).getVisibility());
    }

    @Test
    public void targetCardsPerLevelOpenTheirList() throws Exception {
        AppAnalyzerActivity activity = open();
        // Position 2 is Target.
        View target = page(activity, 2);
        List<String> cards = rows(target.findViewById(R.id.recyclerView));
        // The first row is the explanation card. Level cards follow, highest API first, each with
        // its share of the five apps: 1 of 5 is 20% and 3 of 5 is 60%.
        assertEquals("Target SDK levels", cards.get(0).split("\\|")[0]);
        assertEquals(List.of("API 35|Android 15|1 app|20%", "API 34|Android 14|3 apps|60%",
                "API 28|Android 9 Pie|1 app|20%"), cards.subList(1, cards.size()));

        // The API 34 card holds Flutter Shop, Exposed Hub and the app itself, listed under a
        // "Target SDK 34" chip.
        openCard(target, "API 34");
        assertEquals("Target SDK 34", chips(target));
        assertEquals(3, rows(target.findViewById(R.id.filteredRecyclerView)).size());
        // The count takes the "shown of total" form within the card's three apps.
        type(target, "hub");
        assertEquals("1 of 3 apps", ((TextView) target.findViewById(R.id.appCountChip)).getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        // After back, the card list is visible again and the filtered panel is hidden.
        assertEquals(View.GONE, target.findViewById(R.id.filteredContainer).getVisibility());
        assertEquals(View.VISIBLE, target.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void minimumCardsPerLevelOpenTheirList() throws Exception {
        AppAnalyzerActivity activity = open();
        // Position 3 is Minimum.
        View minimum = page(activity, 3);
        List<String> cards = rows(minimum.findViewById(R.id.recyclerView));
        assertEquals("Minimum SDK levels", cards.get(0).split("\\|")[0]);
        // Three installed apps have min 26; the app itself is the one at 23 and Old Notes the one
        // at 16.
        assertEquals(List.of("API 26|Android 8.0 Oreo|3 apps|60%", "API 23|Android 6.0 Marshmallow|1 app|20%",
                "API 16|Android 4.1 Jelly Bean|1 app|20%"),
                cards.subList(1, cards.size()));

        openCard(minimum, "API 26");
        assertEquals("Min SDK 26", chips(minimum));
        List<String> apps = rows(minimum.findViewById(R.id.filteredRecyclerView));
        assertEquals(3, apps.size());
        assertTrue(apps.get(0).startsWith("Exposed Hub|"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, minimum.findViewById(R.id.filteredContainer).getVisibility());
    }

    @Test
    public void frameworkCardsFromTheApkSignaturesOpenTheirList() throws Exception {
        AppAnalyzerActivity activity = open();
        // Position 4 is Frameworks.
        View frameworks = page(activity, 4);
        List<String> cards = rows(frameworks.findViewById(R.id.recyclerView));
        assertEquals("Development frameworks", cards.get(0).split("\\|")[0]);
        // NATIVE comes first, with three apps (Old Notes, System Clock and the app itself), and
        // its row ends with the ~20% confidence note.
        assertEquals("NATIVE", cards.get(1).split("\\|")[0]);
        assertTrue(cards.get(1), cards.get(1).endsWith("|~20% confidence|3 apps|60%"));
        // The other framework cards show the Framework enum's description text.
        assertHas(cards, "FLUTTER|" + app.apk.Framework.FLUTTER.description + "|1 app|20%");
        assertHas(cards, "REACT_NATIVE|" + app.apk.Framework.REACT_NATIVE.description + "|1 app|20%");

        // Opening FLUTTER lists only Flutter Shop.
        openCard(frameworks, "FLUTTER");
        List<String> apps = rows(frameworks.findViewById(R.id.filteredRecyclerView));
        assertEquals(1, apps.size());
        assertTrue(apps.get(0), apps.get(0).startsWith("Flutter Shop|"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.GONE, frameworks.findViewById(R.id.filteredContainer).getVisibility());
    }

    // ---- the rules the jobs rest on

    @Test
    public void everySortLabelOrdersEachListAsItSays() throws Exception {
        // Checks the All list first, then the abandoned apps of Insights (Old Notes and the app
        // itself), then one open card on each grouped tab, so every list with a sort button is
        // covered.
        AppAnalyzerActivity activity = open();
        assertSortLabels(activity, page(activity, 0), R.id.recyclerView);
        View insights = page(activity, 1);
        insights.findViewById(R.id.cardAbandonedApps).performClick();
        idle();
        assertSortLabels(activity, insights, R.id.filteredRecyclerView);
        // Positions 2 to 4 open API 34, API 26 and NATIVE, and each of these holds three apps.
        for (int position = 2; position <= 4; position++) {
            View page = page(activity, position);
            openCard(page, position == 4 ? "NATIVE" : position == 3 ? "API 26" : "API 34");
            assertSortLabels(activity, page, R.id.filteredRecyclerView);
        }
    }

    @Test
    public void insightChipsCountOnceAndTheLastOneClosesTheList() throws Exception {
        AppAnalyzerActivity activity = open();
        View insights = page(activity, 1);
        // Clicking the same card twice still gives one chip, so a repeated click neither
        // duplicates nor removes its filter.
        insights.findViewById(R.id.cardLegacyApps).performClick();
        insights.findViewById(R.id.cardLegacyApps).performClick();
        idle();
        assertEquals("Legacy apps", chips(insights));
        // With no match, the list shows a single text holding a title and the search-specific
        // line.
        type(insights, "zzz");
        assertHas(texts(insights), "No apps found\n\nNo apps match \"zzz\"");

        ((Chip) ((ChipGroup) insights.findViewById(R.id.chipGroup)).getChildAt(0)).performCloseIconClick();
        idle();
        // Closing the only chip returns to the overview and empties the search field.
        assertEquals(View.VISIBLE, insights.findViewById(R.id.overviewContainer).getVisibility());
        assertEquals("", ((EditText) insights.findViewById(R.id.searchEditText)).getText().toString());
        // with no list open, back is the activity's again
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScanWithin15MinutesOfADeepOneSkipsTheDeepPassAndAnUpdateRebuildsTheRow() throws Exception {
        AppAnalyzerActivity activity = open();
        // This hash comes from the first scan's deep pass, and is checked later to show the hashes
        // existed before the update.
        String oldHash = app(activity, "com.example.flutter").apkSha256;
        // Later App carries a Flutter library but arrives while the deep pass is skipped, so
        // nothing is detected for it.
        install("com.example.later", "Later App", 33, 24, 0, 0, 0, 0, 0, "lib/armeabi-v7a/libflutter.so");
        PackageInfo update = activity.getPackageManager().getPackageInfo("com.example.flutter", 0);
        update.versionName = "2.0";
        update.setLongVersionCode(2);
        // Appending three bytes changes the APK's content, and version code 2 with name 2.0 marks
        // the package as updated.
        Files.write(new File(update.applicationInfo.sourceDir).toPath(), new byte[] {1, 2, 3}, java.nio.file.StandardOpenOption.APPEND);
        shadowOf(activity.getPackageManager()).installPackage(update);
        // last_scan_time 0 forces a scan, while a deep scan 10 minutes ago falls within 15
        // minutes, so this scan stays shallow.
        viewModel(activity).prefs.edit().putLong("last_scan_time", 0).putLong("last_deep_scan_time", now - 10 * 60_000).commit();

        AppAnalyzerActivity again = Robolectric.buildActivity(AppAnalyzerActivity.class).setup().get();
        waitFor(() -> scanned(again, 6));
        AppInfo later = app(again, "com.example.later");
        // Hash and framework come only from a deep pass, so the new app has neither.
        assertEquals(null, later.apkSha256);
        assertEquals(null, later.framework);
        AppInfo flutter = app(again, "com.example.flutter");
        assertEquals("2.0", flutter.versionName);
        assertEquals(null, flutter.apkSha256); // the new version waits for the next deep pass
        assertEquals("FLUTTER", flutter.framework); // the detected framework is kept
        // Apps that didn't change keep the hashes from the earlier deep pass.
        assertTrue(oldHash != null && app(again, "com.example.hub").apkSha256 != null);
        List<String> cards = rows(page(again, 4).findViewById(R.id.recyclerView));
        // Later App's missing framework shows as Unknown/native. 1 of 6 apps is 16.7%, shown as
        // 16%, so the share is cut off, not rounded.
        assertTrue(cards.toString(), cards.contains("Unknown/native|" + app.apk.Framework.NATIVE.description + "|1 app|16%"));
    }

    @Test
    public void aNativeLibraryCountsOnlyUnderItsOwnFileName() throws Exception {
        AppAnalyzerActivity activity = open();
        // Its only extra entry is a native library under its own unusual file name, and the
        // expected NATIVE checks that no framework claims it.
        install("com.example.lookalike", "Look Alike", 34, 26, 2, 1, 0, 1, 0, "lib/arm64-v8a/mylibapp.so");
        // Zeroing both stamps makes the next start run both a full scan and a deep scan.
        viewModel(activity).prefs.edit().putLong("last_scan_time", 0).putLong("last_deep_scan_time", 0).commit();
        AppAnalyzerActivity again = Robolectric.buildActivity(AppAnalyzerActivity.class).setup().get();
        // Only the deep pass sets the hash, so waiting for it makes sure the deep pass reached the
        // lookalike before its framework is read.
        waitFor(() -> scanned(again, 6) && app(again, "com.example.lookalike").apkSha256 != null);
        assertEquals("FLUTTER", app(again, "com.example.flutter").framework);
        assertEquals("NATIVE", app(again, "com.example.lookalike").framework);
    }

    /**
     * For each of the 8 sort options, picks it from the dialog and checks the list against the
     * view model's apps, sorted by Name, Size, Install or otherwise last update, and reversed for
     * Z-A, largest or newest.
     */
    private static void assertSortLabels(AppAnalyzerActivity activity, View page, int list) {
        List<String> shown = names(rows(page.findViewById(list)));
        // It needs at least two rows, because with one row any order would pass.
        assertTrue(shown.toString(), shown.size() >= 2);
        // The dialog is reopened each round and the latest one is read, so positions 0 to 7 are
        // picked in turn.
        for (int i = 0; i < 8; i++) {
            page.findViewById(R.id.sortButton).performClick();
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String label = dialog.getListView().getAdapter().getItem(i).toString();
            dialog.getListView().performItemClick(null, i, i);
            idle();
            // Expected rows start from the names shown before any pick, each mapped to its
            // AppInfo; the names are unique across the test's apps.
            List<AppInfo> expected = new ArrayList<>();
            for (String name : shown) {
                for (AppInfo app : viewModel(activity).apps.getValue()) {
                    if (app.name.equals(name)) {
                        expected.add(app);
                    }
                }
            }
            java.util.Comparator<AppInfo> order = label.startsWith("Name") ? java.util.Comparator.comparing(a -> a.name)
                    : label.startsWith("Size") ? java.util.Comparator.comparingLong(a -> a.apkSize)
                    : label.startsWith("Install") ? java.util.Comparator.comparingLong(a -> a.installTime)
                    : java.util.Comparator.comparingLong(a -> a.lastUpdateTime);
            // List.sort is stable, so ties keep the order in which the names were first shown.
            expected.sort(label.contains("Z-A") || label.contains("largest") || label.contains("newest") ? order.reversed() : order);
            List<String> names = new ArrayList<>();
            expected.forEach(app -> names.add(app.name));
            // The label leads the failure message, so a failing option is named.
            assertEquals(label, names, names(rows(page.findViewById(list))));
        }
    }

    /**
     * Keeps the first field of each row, the app name.
     */
    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        rows.forEach(row -> names.add(row.split("\\|")[0]));
        return names;
    }

    // ---- the app's start and its screen

    private AppAnalyzerActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Robolectric records the started intent instead of launching it, so the intent is taken
        // and used to build the analyzer activity.
        main.findViewById(R.id.textView_appAnalyzer).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AppAnalyzerActivity activity = Robolectric.buildActivity(AppAnalyzerActivity.class, intent).setup().get();
        // Five apps: the four installed packages plus the app itself.
        waitFor(() -> scanned(activity, 5));
        return activity;
    }

    /** The scan is over and the All tab lists its apps. */
    private static boolean scanned(AppAnalyzerActivity activity, int apps) {
        List<AppInfo> stored = viewModel(activity).apps.getValue();
        // All three must hold: scanning has ended, the view model holds exactly the expected
        // number of apps, and some visible text reads exactly "N apps". A filtered form such as "1
        // of 5 apps" doesn't count, because contains compares whole texts.
        return Boolean.FALSE.equals(viewModel(activity).isScanning.getValue()) && stored != null
                && stored.size() == apps && texts(activity).contains(apps + " apps");
    }

    private static InsightsViewModel viewModel(AppAnalyzerActivity activity) {
        // Returns the view model scoped to this activity; it is created on the first request, and
        // later requests return the same instance.
        return new ViewModelProvider(activity).get(InsightsViewModel.class);
    }

    private static AppInfo app(AppAnalyzerActivity activity, String packageName) {
        // Linear search of the view model's current list; an unknown package fails the test with
        // an AssertionError.
        for (AppInfo app : viewModel(activity).apps.getValue()) {
            if (app.packageName.equals(packageName)) {
                return app;
            }
        }
        throw new AssertionError("No row for " + packageName);
    }

    private static View page(AppAnalyzerActivity activity, int position) {
        // Clicking the tab pages to it, and the page's fragment is then found by the tag "f" plus
        // the position.
        activity.binding.tabLayout.getTabAt(position).view.performClick();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // read effectively final locals.
        Fragment[] fragment = new Fragment[1];
        // Waits until the fragment exists, has a view, and that view is shown, so texts() can see
        // it.
        waitFor(() -> (fragment[0] = activity.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && fragment[0].getView() != null && fragment[0].getView().isShown());
        idle();
        return fragment[0].requireView();
    }

    private static void openCard(View page, String title) {
        // Cards match only on a whole text equal to title, so "API 34" never matches "API 3". The
        // test fails when no laid-out card has that text.
        ViewGroup cards = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains(title)) {
                cards.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("No card " + title);
    }

    private static void type(View page, String text) {
        ((EditText) page.findViewById(R.id.searchEditText)).setText(text);
        // the search waits for typing to pause before it filters
        for (int i = 0; i < 8; i++) {
            // Eight rounds of 100 ms on the main looper's clock (800 ms) let the delayed filter
            // run, and each 25 ms sleep lets background work post its results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            sleep();
        }
    }

    /**
     * Tab titles in order, joined by "|".
     */
    private static String tabs(AppAnalyzerActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.binding.tabLayout.getTabCount(); i++) {
            titles.add(activity.binding.tabLayout.getTabAt(i).getText().toString());
        }
        return String.join("|", titles);
    }

    /**
     * Chip texts in group order, joined by "|".
     */
    private static String chips(View page) {
        ChipGroup group = page.findViewById(R.id.chipGroup);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            chips.add(((Chip) group.getChildAt(i)).getText().toString());
        }
        return String.join("|", chips);
    }

    /** The visible rows of a list, each as its visible texts joined by "|". */
    private static List<String> rows(ViewGroup list) {
        // Idles first so pending adapter updates get laid out; only the children the RecyclerView
        // has created are read.
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /**
     * Reads everything visible in the window, through its decor view.
     */
    private static List<String> texts(AppAnalyzerActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // EditTexts are skipped so that typed search text never shows up, and empty TextViews are
        // skipped too. Buttons and chips extend TextView, so their labels are included.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void assertHas(List<String> texts, String text) {
        // Requires an exact element match, not a substring; the failure message prints the whole
        // list.
        assertTrue(text + " not in " + texts, texts.contains(text));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 400 rounds of idle, check and a 25 ms sleep, which is about 10 seconds of real
        // time before it fails with "timed out".
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The check runs after the idle, so results posted by background threads have already
            // been handled.
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("timed out");
    }

    private static void idle() {
        // Three idle-and-sleep rounds give background threads 75 ms to post, and a final idle then
        // runs whatever they posted.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // An interruption becomes an assertion failure, so the test stops instead of going on
            // early.
            throw new AssertionError(e);
        }
    }

    // ---- the device: installed packages and their APK files

    /**
     * Installs a package whose APK holds a classes.dex of 1234 methods plus the named entries, with
     * the given number of requested permissions and exported activities; times are days ago.
     */
    private File install(String packageName, String label, int targetSdk, int minSdk, int installedDaysAgo,
            int updatedDaysAgo, int flags, int permissions, int exportedActivities, String... entries) throws Exception {
        // Each file is named after its package inside the per-test folder, so every package has
        // its own APK.
        File apk = folder.newFile(packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // 112 bytes (0x70) is the size of a dex file header, and its first 8 bytes are the dex
            // magic with format version 035.
            byte[] dex = new byte[112];
            System.arraycopy("dex\n035\0".getBytes("US-ASCII"), 0, dex, 0, 8);
            // Offset 88 of the header holds the method-ids count, little-endian: 1234 = 0x04D2, so
            // byte 88 is 0xD2 and byte 89 is 0x04.
            dex[88] = (byte) (1234 & 0xff);
            dex[89] = (byte) (1234 >> 8);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
            // Each extra entry holds the package name's bytes, so entries add size and give the
            // scan names to find.
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(packageName.getBytes("US-ASCII"));
            }
        }
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.targetSdkVersion = targetSdk;
        app.minSdkVersion = minSdk;
        app.flags = flags;
        // size() later reads the file length through sourceDir.
        app.sourceDir = apk.getPath();
        app.publicSourceDir = apk.getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        // Version code 1 is the from-version that the pruned-app event records.
        info.setLongVersionCode(1);
        info.applicationInfo = app;
        // An int number of days times the long DAY multiplies in long: 1100 × 86,400,000 =
        // 95,040,000,000, which is past int's range.
        info.firstInstallTime = now - installedDaysAgo * DAY;
        info.lastUpdateTime = now - updatedDaysAgo * DAY;
        // Permission names are unique per package, for example com.example.hub.permission.P0
        // through P39.
        info.requestedPermissions = new String[permissions];
        for (int i = 0; i < permissions; i++) {
            info.requestedPermissions[i] = packageName + ".permission.P" + i;
        }
        // Every activity is exported, so the exported count equals the array length.
        info.activities = new ActivityInfo[exportedActivities];
        for (int i = 0; i < exportedActivities; i++) {
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = packageName;
            activity.name = packageName + ".Activity" + i;
            activity.exported = true;
            activity.applicationInfo = app;
            info.activities[i] = activity;
        }
        // Installs into the application's package manager, the same one the activities query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return apk;
    }

    /**
     * Formats the APK's length with the platform's file-size formatter, which matches the size
     * text a row shows for that app.
     */
    private static String size(String packageName) throws Exception {
        String path = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        return android.text.format.Formatter.formatFileSize(RuntimeEnvironment.getApplication(), new File(path).length());
    }

    /**
     * Lowercase hex of the SHA-256 of the whole file, two digits per byte, for comparing with the
     * stored hash.
     */
    private static String sha256(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
