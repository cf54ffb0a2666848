/*
 * Starts the generic fragment host with a fragment class name and a title in its intent extras,
 * then checks that the activity takes that title and shows the named fragment's views.
 */
package com.dalvivik.android.developertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.tools.HardwareFragment;

@RunWith(RobolectricTestRunner.class)
public class GenericFragmentActivityTest {
    @Test
    public void showsTheNamedFragmentUnderItsTitle() {
        // The fragment is passed by its fully qualified class name as a string, so the host has to
        // build it from that name. The title extra becomes the activity title checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericFragmentActivity.class)
                .putExtra("extra_fragment_class_name", HardwareFragment.class.getName())
                .putExtra("extra_title", "Hardware");
        GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().get();

        assertEquals("Hardware", activity.getTitle().toString());
        TextView battery = activity.findViewById(R.id.textView_battery_info);
        assertNotNull(battery);
        assertEquals("Battery information", battery.getText().toString());
        assertNotNull(activity.findViewById(R.id.textView_cpu_info));
    }
}
