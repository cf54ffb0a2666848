/*
 * Checks the TV app details screen against a package installed through Robolectric's shadow
 * package manager. The first test gives that package a label, version, SDK levels, the debuggable
 * flag and two activities. It opens the screen with the package name as the package_name extra and
 * polls the shown texts until the activity count appears. It then checks each expected text and
 * the intent of the app-info button. The second test opens the screen with no extra and expects it
 * to finish.
 */
package com.dalvivik.android.developertools.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** AppDetailsActivity with the extra package_name, on a package this test installs. */
@RunWith(RobolectricTestRunner.class)
public class TvAppDetailsTest {
    private static final String PKG = "com.example.tvsample";

    /**
     * Adds the text of each shown TextView, depth-first in child order, to out and returns out;
     * hidden TextViews are skipped.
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
    public void showsTheInstalledAppAfterTheScanAndOpensItsAppInfo() throws Exception {
        TestSupport.bindDeclaredServices();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionName = "2.5";
        // With versionName 2.5 this gives the expected line v2.5 (25).
        info.setLongVersionCode(25);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "TV Sample";
        info.applicationInfo.targetSdkVersion = 33;
        info.applicationInfo.minSdkVersion = 26;
        info.applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE;
        info.activities = new ActivityInfo[] {new ActivityInfo(), new ActivityInfo()};
        for (ActivityInfo activity : info.activities) {
            activity.packageName = PKG;
            // The hash code suffix gives the two activities different names.
            activity.name = PKG + ".Screen" + activity.hashCode();
            activity.applicationInfo = info.applicationInfo;
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("package_name", PKG);
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        // The database starts empty, so the screen runs the installed-apps scan and binds the app
        // it finds there; the component counts come after.
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds: run the main looper's queued work, wait 100 ms for work off the main
        // thread, then reread the texts, about 10 seconds at most. If the count never shows, the
        // loop just ends and the assertion below fails with the texts as its message.
        for (int i = 0; i < 100 && !shown.contains("Activities (2)"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("TV Sample", PKG, "v2.5 (25)", "33", "26", "Debuggable", "Activities (2)")));

        activity.findViewById(R.id.buttonAppInfo).performClick();
        Intent appInfo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals("package:" + PKG, appInfo.getDataString());
    }

    @Test
    public void withoutAPackageNameTheScreenCloses() {
        // Setup runs the lifecycle through resume, yet without the extra the screen must already
        // be finishing.
        assertTrue(Robolectric.buildActivity(AppDetailsActivity.class).setup().get().isFinishing());
    }
}
