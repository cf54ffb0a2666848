package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.adapter.AdapterItem;
import app.adapter.ModelAdapter;
import app.webview.ButtonRow;
import app.webview.InfoRow;
import app.webview.MenuRow;

/**
 * What the tool-screen tests do as a user: start MainActivity, pick a tab, tap a row, open the
 * screen the tap started, wait for its rows and tap one of them.
 */
final class ToolScreen {
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private ToolScreen() {
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void showTab(MainActivity main, int tab) {
        ((ViewPager2) main.findViewById(R.id.viewPager2)).setCurrentItem(tab, false);
        idle();
    }

    /** Taps a row of a tab and returns the intent it started (null if none). */
    static Intent tapRow(MainActivity main, int tab, int rowId) {
        showTab(main, tab);
        View row = main.findViewById(rowId);
        assertNotNull("row on tab " + tab, row);
        row.performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the activity of an intent of this app, as the system would. */
    @SuppressWarnings("unchecked")
    static FragmentActivity open(Intent intent) throws ClassNotFoundException {
        assertNotNull("no activity started", intent);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Screens of earlier tests belong to their own (reset) application.
        OPENED.removeIf(opened -> opened.get().getApplication() != RuntimeEnvironment.getApplication());
        OPENED.add(controller);
        idle();
        return (FragmentActivity) controller.get();
    }

    /** Closes the screens open() opened, which stops their refresh loops (call it in an @After). */
    static void closeScreens() {
        for (ActivityController<? extends Activity> controller : OPENED) {
            if (controller.get().getApplication() == RuntimeEnvironment.getApplication()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        idle();
    }

    /** MainActivity, then the row of the tab, then the screen it opens. */
    static FragmentActivity openRow(int tab, int rowId) throws ClassNotFoundException {
        return open(tapRow(startMain(), tab, rowId));
    }

    /** The More tab's list (ListFragment, the pager's fragment "f3") once it holds its two rows. */
    static RecyclerView moreList(MainActivity main) {
        showTab(main, 3);
        RecyclerView list = list(main.getSupportFragmentManager().findFragmentByTag("f3").getView());
        rows(list, items -> items.size() == 2);
        return list;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /** The rows of a list once they satisfy until (the loaders run off the main thread). */
    static List<AdapterItem> rows(RecyclerView list, Predicate<List<AdapterItem>> until) {
        ModelAdapter adapter = (ModelAdapter) list.getAdapter();
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            List<AdapterItem> items = new ArrayList<>(adapter.getItems());
            if (until.test(items)) {
                return items;
            }
            if (System.currentTimeMillis() > end) {
                fail("rows never matched: " + items);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static List<AdapterItem> rows(Activity activity) {
        return rows(list(activity), items -> !items.isEmpty());
    }

    /** Title to text of the info rows (a title shown twice keeps its first text). */
    static Map<String, String> texts(List<AdapterItem> items) {
        Map<String, String> texts = new LinkedHashMap<>();
        for (AdapterItem item : items) {
            if (item instanceof InfoRow) {
                texts.putIfAbsent(((InfoRow) item).title, ((InfoRow) item).text);
            }
        }
        return texts;
    }

    static boolean has(List<AdapterItem> items, String title) {
        return texts(items).containsKey(title);
    }

    /** Taps the row with this title (for the button row: "button") as a user would. */
    static void tap(RecyclerView list, String title) {
        List<AdapterItem> items = ((ModelAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            AdapterItem item = items.get(i);
            boolean button = item instanceof ButtonRow && title.equals("button");
            if (button || item instanceof InfoRow && title.equals(((InfoRow) item).title)
                    || item instanceof MenuRow && title.equals(((MenuRow) item).title)) {
                list.scrollToPosition(i);
                idle();
                View view = list.findViewHolderForAdapterPosition(i).itemView;
                (button ? view.findViewById(R.id.button) : view).performClick();
                idle();
                return;
            }
        }
        fail("no row " + title + " in " + items);
    }

    static void tap(Activity activity, String title) {
        tap(list(activity), title);
    }
}
