/*
 * Registers four system features with the shadow PackageManager and checks that the system
 * features screen, opened from tab 0, lists exactly those. The expected order puts the OpenGL ES
 * row first, then the named features in alphabetical order, even though they were added in a
 * different order. A feature without a name is shown by the GL ES version it requires. A feature
 * with version 0 has no text, and a nonzero version is written after the word Version.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import com.dalvivik.android.developertools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The system features screen lists the package manager's system features. */
@RunWith(RobolectricTestRunner.class)
public class SystemFeaturesTest {
    /**
     * Builds a FeatureInfo from the given values; a null name with a nonzero glEsVersion models
     * the OpenGL ES entry.
     */
    private static FeatureInfo feature(String name, int version, int glEsVersion) {
        FeatureInfo feature = new FeatureInfo();
        feature.name = name;
        feature.version = version;
        feature.reqGlEsVersion = glEsVersion;
        return feature;
    }

    @Test
    public void systemFeaturesRowListsTheDeviceFeaturesSortedByName() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addSystemAvailableFeature(feature(PackageManager.FEATURE_WIFI, 0, 0));
        shadowOf(pm).addSystemAvailableFeature(feature(PackageManager.FEATURE_VULKAN_DEQP_LEVEL, 132317953, 0));
        // The OpenGL ES entry has no name, only the version it requires.
        shadowOf(pm).addSystemAvailableFeature(feature(null, 0, 0x00030002));
        shadowOf(pm).addSystemAvailableFeature(feature(PackageManager.FEATURE_CAMERA, 0, 0));

        // texts returns a LinkedHashMap, so keySet keeps the order in which the rows are
        // displayed.
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(ToolScreen.openRow(0, R.id.textView_systemFeatures)));

        assertEquals(List.of("OpenGL ES 3.2", "android.hardware.camera", "android.hardware.wifi",
                "android.software.vulkan.deqp.level"), new ArrayList<>(rows.keySet()));
        // Wifi has version 0, so its row has no text and its key maps to null.
        assertNull(rows.get("android.hardware.wifi"));
        // A nonzero version is shown as the number after "Version".
        assertEquals("Version 132317953", rows.get("android.software.vulkan.deqp.level"));
    }
}
