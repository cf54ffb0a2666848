/*
 * Launches three tool screens by explicit intent on a fixed 400x600 dp portrait xhdpi
 * configuration and collects the visible texts of each window. The helper keeps polling until an
 * expected text appears, because the screens fill their rows after setup. The test then compares
 * the collected texts with the values the configuration implies.
 */
package com.dalvivik.android.developertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivik.android.developertools.ui.activity.ResourceQualifiersActivity;
import com.dalvivik.android.developertools.ui.activity.ScreenDimensionsActivity;
import com.dalvivik.android.developertools.ui.activity.SystemFeaturesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * O1: the screens of other versions, each started by an explicit intent, show their tool
 * fragment's rows for the device the test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-port-xhdpi")
public class OtherVersionScreensTest {

    /**
     * Polls at most 50 times, 100 ms apart, so about five seconds, and idles the main looper each
     * round so posted work runs. It returns the last collected texts even if the awaited one never
     * appeared, so a failing assertion shows what was actually on screen.
     */
    private static List<String> shown(Class<? extends Activity> screen, String awaited) throws InterruptedException {
        Intent explicit = new Intent(RuntimeEnvironment.getApplication(), screen);
        Activity activity = Robolectric.buildActivity(screen, explicit).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains(awaited); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            texts = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        return texts;
    }

    /**
     * Depth-first walk that adds the text of each TextView that is shown and recurses into view
     * groups. A TextView is never recursed into, and a TextView that is not shown is skipped.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void eachScreenShowsItsToolFragment() throws Exception {
        List<String> qualifiers = shown(ResourceQualifiersActivity.class, "xhdpi (320 dpi)");
        assertTrue(qualifiers.toString(), qualifiers.containsAll(List.of("sw400dp", "w400dp", "h600dp", "port", "xhdpi (320 dpi)")));

        FeatureInfo wifi = new FeatureInfo();
        wifi.name = PackageManager.FEATURE_WIFI;
        // Exactly one available feature is registered, so the list should hold only that name and
        // can be compared with a single-item list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(wifi);
        List<String> features = shown(SystemFeaturesActivity.class, PackageManager.FEATURE_WIFI);
        assertEquals(List.of(PackageManager.FEATURE_WIFI), features);

        List<String> dimensions = shown(ScreenDimensionsActivity.class, "800 x 1200 px");
        // At xhdpi the density is 2.00 and 320 dpi, so 400 x 600 dp comes to 800 x 1200 px.
        assertTrue(dimensions.toString(), dimensions.containsAll(List.of("800 x 1200 px", "400 x 600 dp", "2.00", "320")));
    }
}
