package com.dalvivik.android.developertools.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivik.android.developertools.feature.leanback.MainTvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class H6ScratchTest {
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void dump() {
        MainTvActivity a = Robolectric.buildActivity(MainTvActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dump(a.getWindow().getDecorView(), "");
        app.devtools.DeveloperToolsFragment f = (app.devtools.DeveloperToolsFragment) a.getSupportFragmentManager().getFragments().get(0);
        f.setSelectedPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== after select 3");
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String in) {
        System.out.println(in + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
        }
    }
}
