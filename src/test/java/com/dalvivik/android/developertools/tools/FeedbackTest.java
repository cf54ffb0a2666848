/*
 * Reaches the feedback screen the way a user does: openFeedback() starts MainActivity, taps the
 * Feedback row in the More list and opens the intent that tap started. The first test checks the
 * two rows and the intents their taps start, a mailto SENDTO with the app's name and version as
 * subject and a Play Store link. The second makes activity starts fail when nothing resolves them,
 * so the mail tap shows a toast instead.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The More tab's Feedback row opens the feedback screen: an e-mail or a rating. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static FragmentActivity openFeedback() throws Exception {
        MainActivity main = ToolScreen.startMain();
        // The tap only records the started intent; open() turns that intent into a running screen.
        ToolScreen.tap(ToolScreen.moreList(main), "Feedback");
        return ToolScreen.open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackRowOpensTheFeedbackScreenWhoseRowsWriteAnEmailOrRate() throws Exception {
        FragmentActivity screen = openFeedback();
        assertEquals("Feedback", screen.getTitle().toString());
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        assertEquals("Write an e-mail with a question, an idea or a problem", rows.get("Send feedback"));
        assertEquals("Leave a rating or a review on Google Play", rows.get("Rate the app"));

        ToolScreen.tap(screen, "Send feedback");
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The subject is compared as one exact string, so it has to change whenever the app's name
        // or version changes.
        assertEquals("Developer Tools 1.0 (119)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        ToolScreen.tap(screen, "Rate the app");
        // The link carries the running package name and fixed utm parameters.
        assertEquals("market://details?id=" + screen.getPackageName() + "&utm_source=developertools_app&utm_medium=feedback",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAMailAppAToastSaysSo() throws Exception {
        FragmentActivity screen = openFeedback();
        // The rows are loaded before activity checking is switched on, so that only the tap below
        // meets it.
        ToolScreen.rows(screen);
        // With checkActivities(true), starting an activity that nothing resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        ToolScreen.tap(screen, "Send feedback");
        // The failed start leaves no recorded intent; the screen shows the toast instead.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Unable to open an e-mail app.", ShadowToast.getTextOfLatestToast());
    }
}
