package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

/** The environment variables screen lists the process's environment, sorted by name. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentVariablesTest {
    @Test
    public void environmentVariablesRowListsTheEnvironmentSorted() throws Exception {
        // The input is this process's environment (PATH, HOME ...), which no shadow replaces.
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_environmentVariables)));

        Map<String, String> expected = new TreeMap<>(System.getenv());
        assertEquals(expected.toString(), rows.toString());
    }
}
