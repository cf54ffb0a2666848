/*
 * Drives MainActivity's More tab against the fields of the update manager the app obtains, which
 * the tests set directly and reset() restores after each test. withText() finds a view showing a
 * given string, and moreTabAfterUpdateCheck() waits until no load of the tab's model is running,
 * then pauses and resumes so that the About row settles on the update answer. The tests check the
 * rows and which update flow a tap starts: flexible when allowed, immediate otherwise, or the
 * About screen when no update exists. They also cover an in-progress update resumed on start and a
 * downloaded update whose snackbar completes it.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelKt;

import com.dalvivik.android.developertools.ui.activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.adapter.AdapterItem;
import app.webview.MenuRow;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import ui.tools.ListFragment;
import ui.tools.MainViewModel;

/** The More tab's rows and the in-app update they report, start and complete. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    /**
     * The tests change this object's fields to set the update state the app's check will report.
     */
    private final AppUpdateManager update = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication());

    @After
    public void reset() {
        // Restores no update, unknown install status and flexible updates allowed, and clears the
        // recorded flows and completions.
        update.updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        update.installStatus = InstallStatus.UNKNOWN;
        update.flexibleAllowed = true;
        update.startedFlows.clear();
        update.completeUpdateCount = 0;
    }

    private static View withText(View view, String text) {
        // contentEquals compares characters, so styled text matches as well as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The update answer arrives after the first rows: wait until the About row reports it. */
    private static boolean reportsUpdate(List<AdapterItem> items) {
        // The cast assumes the second row is a MenuRow; the marker prefix shows that the update
        // answer has reached the About row.
        return items.size() == 2 && ((MenuRow) items.get(1)).description.startsWith("\uD83D\uDFE2");
    }

    /**
     * Starts MainActivity on the More tab with an update available. The tab's first load and the
     * reload that the update answer starts run side by side, and the first may land last; so once
     * both are done the user leaves and comes back, and the reload of that check runs alone.
     */
    private static ActivityController<MainActivity> moreTabAfterUpdateCheck() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView more = ToolScreen.moreList(controller.get());
        // Looks up the fragment tagged f3 to reach the model behind the More rows.
        MainViewModel model = ((ListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f3")).viewModel;
        // loading() is asked twice because each call idles the main looper first: two idle answers
        // in a row mean the idling started no further load.
        ToolScreen.rows(more, items -> !loading(model) && !loading(model));
        // Leaving and returning starts a reload that runs alone, so the last rows are the ones
        // that report the update.
        controller.pause().resume();
        ToolScreen.rows(ToolScreen.moreList(controller.get()), MoreTabTest::reportsUpdate);
        return controller;
    }

    /** Whether a load of the model runs (rows() idles the main looper, which may start one). */
    private static boolean loading(MainViewModel model) {
        ToolScreen.idle();
        // The children of the viewModelScope job are the coroutines launched in that scope.
        Job scope = JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext());
        // Only coroutine children that are still active count as a running load.
        return SequencesKt.any(scope.getChildren(), job -> job instanceof AbstractCoroutine && job.isActive());
    }

    @Test
    public void moreTabShowsAnAvailableUpdateWhoseTapStartsAFlexibleUpdate() {
        update.updateAvailability = UpdateAvailability.UPDATE_AVAILABLE;
        MainActivity main = moreTabAfterUpdateCheck().get();
        RecyclerView more = ToolScreen.moreList(main);

        // The predicate accepts any rows at all, since the rows were already settled above.
        List<AdapterItem> rows = ToolScreen.rows(more, items -> true);
        assertEquals("Feedback", ((MenuRow) rows.get(0)).title);
        assertEquals("Send a question, an idea or a problem to the developer", ((MenuRow) rows.get(0)).description);
        assertEquals("About this app", ((MenuRow) rows.get(1)).title);
        assertEquals("\uD83D\uDFE2 There's an update available", ((MenuRow) rows.get(1)).description);
        // Checks that the description is drawn in a view, not only held in the adapter's data.
        assertNotNull(withText(more, "\uD83D\uDFE2 There's an update available"));

        ToolScreen.tap(more, "About this app");
        // With flexible updates allowed, the tap starts exactly one flexible flow.
        assertEquals(List.of(AppUpdateType.FLEXIBLE), update.startedFlows);
        // The tap starts the update instead of opening the About screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutFlexibleUpdatesTheTapStartsAnImmediateOneAndNoUpdateOpensAbout() {
        update.updateAvailability = UpdateAvailability.UPDATE_AVAILABLE;
        update.flexibleAllowed = false;
        // With flexible updates refused, the same tap starts an immediate flow.
        ToolScreen.tap(ToolScreen.moreList(moreTabAfterUpdateCheck().get()), "About this app");
        assertEquals(List.of(AppUpdateType.IMMEDIATE), update.startedFlows);

        // From here no update exists, so a fresh main screen shows the plain About description,
        // and the tap opens the About screen titled by its extra.
        update.updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        MainActivity main = ToolScreen.startMain();
        RecyclerView more = ToolScreen.moreList(main);
        assertEquals("Version and changelog", ((MenuRow) ToolScreen.rows(more, items -> true).get(1)).description);
        ToolScreen.tap(more, "About this app");
        assertEquals("About this app", shadowOf(main).getNextStartedActivity().getStringExtra("extra_title"));
    }

    @Test
    public void anUpdateInProgressIsResumedImmediately() {
        update.updateAvailability = UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        // Showing the More tab is enough: the in-progress update is resumed as an immediate flow
        // without any tap.
        ToolScreen.moreList(ToolScreen.startMain());
        assertEquals(List.of(AppUpdateType.IMMEDIATE), update.startedFlows);
    }

    @Test
    public void aDownloadedUpdateShowsASnackbarWhoseRestartCompletesIt() {
        update.installStatus = InstallStatus.DOWNLOADED;
        MainActivity main = ToolScreen.startMain();
        ToolScreen.moreList(main);

        // The snackbar is searched from the window's decor view, outside the More list.
        View root = main.getWindow().getDecorView();
        assertNotNull(withText(root, "An update has just been downloaded."));
        withText(root, "RESTART").performClick();
        // Idles the main looper so the work posted by the click runs before the count is read.
        ToolScreen.idle();
        assertEquals(1, update.completeUpdateCount);
    }
}
