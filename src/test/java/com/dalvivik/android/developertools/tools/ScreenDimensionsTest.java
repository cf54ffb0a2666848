/*
 * Opens the screen dimensions screen from tab 1 under a w400dp-h500dp-xxhdpi configuration and
 * checks each derived row. At xxhdpi the density is 3.00 and 480 dpi, so 400 x 500 dp becomes 3 x
 * 400 by 3 x 500, or 1200 x 1500 px.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The screen dimensions screen shows the display's size, density and dpi. */
@RunWith(RobolectricTestRunner.class)
public class ScreenDimensionsTest {
    @Test
    @Config(qualifiers = "w400dp-h500dp-xxhdpi")
    public void screenDimensionsRowShowsTheDisplay() throws Exception {
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.openRow(1, R.id.textView_screen_dimensions)));

        assertEquals("1200 x 1500 px", rows.get("Resolution"));
        assertEquals("400 x 500 dp", rows.get("Size"));
        // sqrt(2.5 * 2.5 + 3.125 * 3.125) inches at 480 dpi
        assertEquals("4.0 in", rows.get("Diagonal"));
        assertEquals("3.00", rows.get("Density"));
        assertEquals("480", rows.get("Density dpi"));
        // Exact dpi is shown per axis with one decimal, and here both axes report 480.
        assertEquals("480.0 / 480.0", rows.get("Exact dpi (x / y)"));
    }
}
