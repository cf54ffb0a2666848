/*
 * Sets a test system property, opens the system properties screen from tab 0 and checks that the
 * JVM's properties, including the new one, are listed with their values in name order.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;

import com.dalvivik.android.developertools.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The system properties screen lists every system property, sorted by name. */
@RunWith(RobolectricTestRunner.class)
public class SystemPropertiesTest {
    /**
     * Removes the property after each test, because System properties are shared by every test
     * that runs in the same JVM.
     */
    @After
    public void clear() {
        System.clearProperty("developertools.answer");
    }

    @Test
    public void systemPropertiesRowListsThePropertiesSorted() throws Exception {
        // Set before the screen opens, so it is among the properties the screen reads.
        System.setProperty("developertools.answer", "42");

        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_systemProperties)));

        assertEquals("42", rows.get("developertools.answer"));
        assertEquals(System.getProperty("java.version"), rows.get("java.version"));
        List<String> sorted = new ArrayList<>(rows.keySet());
        // sort(null) sorts the names by their natural String order; the displayed order must equal
        // it.
        sorted.sort(null);
        assertEquals(sorted, new ArrayList<>(rows.keySet()));
    }
}
