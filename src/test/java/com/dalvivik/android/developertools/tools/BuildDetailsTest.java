/*
 * Sets Build fields through Robolectric, opens the build details row, and checks the five section
 * headers in order along with the values of chosen rows.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.AdapterItem;
import app.webview.SectionHeader;

/** The build details screen shows the device's Build fields in five sections. */
@RunWith(RobolectricTestRunner.class)
public class BuildDetailsTest {
    @Test
    public void buildDetailsRowShowsTheBuildFieldsInFiveSections() throws Exception {
        // Each value set here must appear unchanged in its row.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Rocket 9");
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setHardware("rocketchip");
        ShadowBuild.setFingerprint("acme/rocket/9:15/AP1/42:user/release-keys");
        // A field the device leaves unset shows as an empty text.
        ShadowBuild.setRadioVersion(null);

        List<AdapterItem> rows = ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_buildDetails));

        // Collects only the section header texts, in list order, so the assertion checks both the
        // names and their order.
        List<String> sections = new ArrayList<>();
        for (AdapterItem item : rows) {
            if (item instanceof SectionHeader) {
                sections.add(((SectionHeader) item).text);
            }
        }
        assertEquals(List.of("Device identification", "Version information", "Hardware details",
                "Build and configuration", "Architectural support"), sections);
        Map<String, String> texts = ToolScreen.texts(rows);
        assertEquals("Acme", texts.get("Manufacturer"));
        assertEquals("Rocket 9", texts.get("Model"));
        assertEquals("15", texts.get("Android version"));
        // The API level is not set here, so it comes from the SDK the test runs against.
        assertEquals("35", texts.get("API level"));
        assertEquals("rocketchip", texts.get("Hardware"));
        assertEquals("", texts.get("Radio"));
        assertEquals("acme/rocket/9:15/AP1/42:user/release-keys", texts.get("Fingerprint"));
    }
}
