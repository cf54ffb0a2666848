/*
 * Opens the About row from the main screen's More list. Checks the screen's title and version
 * line, and that the changelog text equals the CHANGELOG.txt asset decoded as UTF-8.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The More tab's About row shows the version, then the changelog from the assets. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
    @Test
    public void aboutRowShowsTheVersionAndTheChangelog() throws Exception {
        MainActivity main = ToolScreen.startMain();
        ToolScreen.tap(ToolScreen.moreList(main), "About this app");
        FragmentActivity screen = ToolScreen.open(shadowOf(main).getNextStartedActivity());

        assertEquals("About this app", screen.getTitle().toString());
        assertEquals("Version 1.0 (119)", ((TextView) screen.findViewById(R.id.textView_version)).getText().toString());
        String changelog;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("CHANGELOG.txt")) {
            changelog = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TextView shown = screen.findViewById(R.id.textView_changelog);
        // The changelog is filled in after the screen opens, so the loop idles and waits up to
        // five seconds for any text before comparing. If time runs out the text stays empty and
        // the assertion fails.
        long end = System.currentTimeMillis() + 5000;
        while (shown.getText().length() == 0 && System.currentTimeMillis() < end) {
            ToolScreen.idle();
            Thread.sleep(20);
        }
        assertEquals(changelog, shown.getText().toString());
    }
}
