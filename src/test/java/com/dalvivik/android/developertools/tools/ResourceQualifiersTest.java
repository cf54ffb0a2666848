/*
 * Runs one Robolectric test that opens the resource qualifiers screen from tab 0 under a fixed
 * qualifier string and checks each info row's text by its title. ToolScreen.openRow starts
 * MainActivity, taps the row and starts the screen the tap asked for; rows waits until the list is
 * not empty, and texts maps each title to its text.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The resource qualifiers screen shows the qualifiers the current configuration matches. */
@RunWith(RobolectricTestRunner.class)
public class ResourceQualifiersTest {
    @Test
    @Config(qualifiers = "fr-rCA-w560dp-h360dp-long-land-night-xhdpi")
    public void resourceQualifiersRowShowsTheConfiguration() throws Exception {
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_resource_qualifiers)));

        assertEquals("fr-CA", rows.get("Locale"));
        // The qualifiers give no smallest width; the row shows sw360dp, the smaller of the two
        // given sides, 560 and 360.
        assertEquals("sw360dp", rows.get("Smallest width"));
        assertEquals("w560dp", rows.get("Available width"));
        assertEquals("h360dp", rows.get("Available height"));
        assertEquals("long", rows.get("Screen aspect"));
        assertEquals("land", rows.get("Screen orientation"));
        assertEquals("night", rows.get("Night mode"));
        // The density bucket is shown together with its dpi, 320 for xhdpi.
        assertEquals("xhdpi (320 dpi)", rows.get("Screen pixel density"));
        // The qualifiers name no platform version, so this value is the SDK level Robolectric runs
        // the test at.
        assertEquals("v35", rows.get("Platform version"));
    }
}
