/*
 * Launches one activity of the app under Robolectric and prints a plain-text outline of every
 * screen it reaches. start turns APP_START into an activity class, intent extras, qualifiers and a
 * list of taps, then hands the intent to launch, which prints the screen and follows on when the
 * activity finishes after starting another. Each tap is resolved by find, which searches shown
 * dialog windows before the activity's own window (via roots and dialogs). idle then runs queued
 * main-looper work before print walks the view tree. Taps run in the given order against one
 * current activity, which is replaced whenever a tap opens another activity of this package.
 */
package com.dalvivik.android.developertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.leanback.widget.ImageCardView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: starts the app under Robolectric as its users would and prints what each screen
 * shows. The words of the APP_START environment variable pick the start (see README and start.sh):
 * an activity (simple or full class name; default MainActivity), then key=value intent extras
 * (+ for spaces),
 * qualifiers=... (Robolectric qualifiers, e.g. +television), and tap=... (a view id name, or a
 * visible text with + for spaces) in order. A tap that starts an activity of this app follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestSupport.bindDeclaredServices();
        // The Network screen's public-IP lookup asks the local stand-in server, not the web.
        System.setProperty(app.network.ListenerHolder.URL_SETTING, publicip.PublicIpServer.start());
        String spec = System.getenv("APP_START");
        // After trimming, the words are split on runs of whitespace, so an unset or blank variable
        // leaves the list empty and MainActivity starts with no extras.
        List<String> words = new ArrayList<>();
        if (spec != null) {
            for (String w : spec.trim().split("\\s+")) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
        }
        String activityName = "MainActivity";
        // Only a first word without '=' names the activity: "X tap=ok" starts X, while "tap=ok"
        // keeps MainActivity.
        if (!words.isEmpty() && !words.get(0).contains("=")) {
            activityName = words.remove(0);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), activityClass(activityName)));
        List<String> taps = new ArrayList<>();
        // Every remaining word must contain '=', since indexOf returns -1 otherwise and
        // substring(0, -1) throws; a word splits at its first '=', so "a=b=c" gives key a and
        // value b=c.
        for (String w : words) {
            String key = w.substring(0, w.indexOf('='));
            String value = w.substring(w.indexOf('=') + 1);
            if (key.equals("tap")) {
                taps.add(value);
            } else if (key.equals("qualifiers")) {
                // Qualifiers take effect because the activity is only built after this loop, so
                // their position among the words does not matter.
                RuntimeEnvironment.setQualifiers(value);
            } else {
                // Only extras turn '+' into a space ("title=Hello+world" gives "Hello world"); tap
                // values keep '+' for the id lookup, and find converts them just for text
                // matching.
                intent.putExtra(key, value.replace('+', ' '));
            }
        }
        Activity activity = launch(intent);
        for (String tap : taps) {
            View view = find(activity, tap);
            if (view == null) {
                System.out.println("== no view " + tap);
                continue;
            }
            System.out.println("== tap " + tap);
            // Focus is requested before the click, so views that react to focus see the same state
            // they would on a device.
            view.requestFocus();
            view.performClick();
            idle();
            // getNextStartedActivity removes the intent from the shadow's queue, so a later tap
            // does not see this start again.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("== started " + started + " " + started.getExtras());
                // Only an explicit intent for this package is followed; any other started intent
                // is just reported, and the current screen is printed again.
                if (started.getComponent() != null
                        && started.getComponent().getPackageName().equals(activity.getPackageName())) {
                    activity = launch(started);
                    // Skips print because launch has already printed the new screen.
                    continue;
                }
            }
            print(activity);
        }
    }

    /**
     * A name containing a dot is used as the class name unchanged; otherwise the first manifest
     * activity whose name ends in "." plus the name wins, e.g. "MainActivity" matches
     * "com.dalvivik.android.developertools.MainActivity".
     */
    private static String activityClass(String name) throws Exception {
        if (name.contains(".")) {
            return name;
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("No activity " + name + " in the manifest");
    }

    /**
     * Builds and sets up the activity from the intent's component class, then lets its work run
     * before printing.
     */
    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        System.out.println("== " + cls.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // An activity that finishes after starting another is replaced by that one, recursively; a
        // finishing activity that started nothing is still printed and returned.
        if (activity.isFinishing() && next != null) {
            // Consumes the intent that was only peeked, so it is not reported again after a tap.
            shadowOf(activity).getNextStartedActivity();
            return launch(next);
        }
        print(activity);
        return activity;
    }

    /** Lets the screen's loaders run for 1.5 s (the slowest refreshes every second). */
    private static void idle() {
        // Fifteen rounds of idle plus 100 ms sleep give about 1.5 s; an interrupt returns at once
        // and skips the final idle.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Runs work that was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(Activity activity, String tap) {
        // getIdentifier returns 0 for an unknown name, and then each root is searched by visible
        // text only.
        int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
        // Roots come dialogs first, so a view in a shown dialog wins over one with the same id or
        // text behind it.
        for (View root : roots(activity)) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) {
                view = findText(root, tap.replace('+', ' '));
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ImageCardView && text.contentEquals(((ImageCardView) view).getTitleText())) {
            return view;
        }
        // The whole text must match exactly; the search then climbs to the nearest clickable
        // ancestor so performClick reaches it, and if none up to the root is clickable, the text
        // view itself is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.isClickable() ? v : view;
        }
        // Depth-first in child order, so the first match found is returned.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's window, then the windows of the dialogs and sheets it shows. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        // For an activity that is not a FragmentActivity, only its own window is returned.
        if (activity instanceof FragmentActivity) {
            dialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
        }
        // The decor view is added after the dialog roots, so it always ends up last.
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void dialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    // Each new dialog is inserted at the front, so a dialog found later in the
                    // fragment walk, such as a nested one, is searched and printed before those
                    // found earlier.
                    roots.add(0, dialog.getWindow().getDecorView());
                }
            }
            // Only added fragments are descended into, because getChildFragmentManager throws for
            // a fragment that is not attached.
            if (fragment.isAdded()) {
                dialogs(fragment.getChildFragmentManager().getFragments(), roots);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("title: " + activity.getTitle());
        for (View root : roots(activity)) {
            print(root, "");
        }
    }

    /**
     * Prints one line per toolbar, tab bar, card or non-empty text view without descending into
     * it; other groups are walked with the same indent, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // A pager page (a RecyclerView child inside a ViewPager2) with no visible rectangle on
        // screen is skipped.
        if (view.getParent() instanceof RecyclerView && ((View) view.getParent()).getParent() instanceof ViewPager2
                && !view.getGlobalVisibleRect(new Rect())) {
            return; // a pager's neighbouring page, off the screen
        }
        // A toolbar without a title falls through, and its children are printed instead.
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            System.out.println(indent + "[toolbar] " + ((Toolbar) view).getTitle());
            return;
        } else if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder line = new StringBuilder(indent + "[tabs]");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The selected tab is marked " *" and the others " | ": three tabs with the second
                // selected print "[tabs] | A * B | C".
                line.append(i == tabs.getSelectedTabPosition() ? " *" : " | ").append(tabs.getTabAt(i).getText());
            }
            System.out.println(line);
            return;
        } else if (view instanceof ImageCardView) {
            System.out.println(indent + "[card] " + ((ImageCardView) view).getTitleText());
            return;
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // The id is named only when it is positive and its top byte is 0x7f; e.g. 0x7f0a0012
            // >>> 24 is 0x7f. For clickable views, that name is printed as the tap= word to use.
            String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) : null;
            System.out.println(indent + ((TextView) view).getText()
                    + (name != null && view.isClickable() ? "   [tap=" + name + "]" : ""));
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
