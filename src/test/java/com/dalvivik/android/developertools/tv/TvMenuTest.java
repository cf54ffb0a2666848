/*
 * Runs the app in a landscape television configuration and follows MainActivity's hand-off to
 * MainTvActivity, whose browse fragment shows card rows. startOnTelevision must run first: it sets
 * the consent answer, builds both activities and stores tv and menu, which row, tap and the tests
 * use. Headers and card titles are read by walking the view tree. Cards are clicked by title and
 * the intent each click starts is checked. The consent fields outlive a test, so the After method
 * resets them.
 */
package com.dalvivik.android.developertools.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.RowHeaderView;

import app.devtools.DeveloperToolsFragment;

import builddetails.BuildDetailsFragment;

import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.feature.leanback.MainTvActivity;
import com.dalvivik.android.developertools.ui.activity.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity on a television -> MainTvActivity's card rows, their screens and actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w960dp-h540dp-land-television")
public class TvMenuTest {
    /**
     * Both set by startOnTelevision; null before it.
     */
    private MainTvActivity tv;
    private DeveloperToolsFragment menu;

    /** The consent stand-in lives as long as the process: back to its defaults for other tests. */
    @After
    public void resetConsent() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        consent.canRequestAdsAnswer = false;
        consent.updateError = null;
    }

    private void startOnTelevision(boolean consentAllowsAds) {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        // No update error for this start; canRequestAdsAnswer is the value the tests vary.
        consent.updateError = null;
        consent.canRequestAdsAnswer = consentAllowsAds;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a television MainActivity only forwards: it finishes, and its next started intent
        // names MainTvActivity.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTvActivity.class.getName(), next.getComponent().getClassName());
        // The TV activity is built from that same intent, so whatever the intent carries reaches
        // MainTvActivity.
        tv = Robolectric.buildActivity(MainTvActivity.class, next).setup().get();
        // Runs posted work so the fragment and its rows exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        menu = (DeveloperToolsFragment) tv.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
    }

    /** Moves the focus to a row, as the D-pad does, and returns the card titles it shows. */
    private List<String> row(int position) {
        // Selecting the position and idling lets the fragment bind that row's cards. The returned
        // titles are those of every card in the window, not only that row, so callers check
        // membership.
        menu.setSelectedPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        collect(tv.getWindow().getDecorView(), titles, null);
        return titles;
    }

    /**
     * Cards are collected whether shown or not. Headers are collected only when the list is
     * non-null and the header is shown, so row passes null to skip them. Card subtrees are not
     * searched.
     */
    private static void collect(View view, List<String> cards, List<String> headers) {
        if (view instanceof ImageCardView) {
            cards.add(((ImageCardView) view).getTitleText().toString());
        } else if (view instanceof RowHeaderView && headers != null && view.isShown()) {
            headers.add(((RowHeaderView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards, headers);
            }
        }
    }

    private Intent tap(String title) {
        View card = find(tv.getWindow().getDecorView(), title);
        assertNotNull(title, card);
        card.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap sees only its own
        // start; null if the click started nothing.
        return shadowOf(tv).getNextStartedActivity();
    }

    private static View find(View view, String title) {
        if (view instanceof ImageCardView) {
            // contentEquals compares characters, so a styled title still matches; a card with
            // another title ends the search in that subtree.
            return title.contentEquals(((ImageCardView) view).getTitleText()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void televisionShowsTheCardRowsThatOpenScreensAndSettings() {
        startOnTelevision(true);
        List<String> headers = new ArrayList<>();
        collect(tv.getWindow().getDecorView(), new ArrayList<>(), headers);
        // Exact order, so position 3 is System settings and position 4 is More.
        assertEquals(Arrays.asList("Software", "Hardware", "Connectivity", "System settings", "More"), headers);
        // The consent stand-in allows ads, so the fragment went on to its ad step.
        assertTrue(menu.adsRequested.get());

        Intent screen = tap("Build details");
        assertEquals(BuildDetailsFragment.class.getName(), screen.getStringExtra("extra_fragment_class_name"));
        Activity opened = Robolectric.buildActivity(GenericFragmentActivity.class, screen).setup().get();
        assertEquals("Build details", opened.getTitle().toString());

        // Position 3 is the System settings row, from the header order checked above.
        assertTrue(row(3).containsAll(Arrays.asList("Developer options", "Apps")));
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, tap("Developer options").getAction());
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, tap("Apps").getAction());
    }

    @Test
    public void gameCardStartsTheInstalledTvAppElseItsStorePage() {
        startOnTelevision(false);
        assertFalse(menu.adsRequested.get());
        assertTrue(row(4).contains("Couch Trivia"));
        // Without the game installed, the card opens its store page with tracking parameters.
        assertEquals("market://details?id=com.example.couchtrivia&utm_source=developertools_app"
                + "&utm_medium=promo_button&utm_campaign=tv_more", tap("Couch Trivia").getDataString());

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.couchtrivia";
        // Installs the game and adds an activity with a leanback launcher filter, so a launch
        // intent for the package can resolve.
        shadowOf(tv.getPackageManager()).installPackage(game);
        ComponentName gameActivity = new ComponentName(game.packageName, game.packageName + ".TvActivity");
        shadowOf(tv.getPackageManager()).addActivityIfNotPresent(gameActivity);
        IntentFilter leanback = new IntentFilter(Intent.ACTION_MAIN);
        leanback.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        shadowOf(tv.getPackageManager()).addIntentFilterForActivity(gameActivity, leanback);
        // The same card now launches the game instead: its package, the leanback category and no
        // store URI.
        Intent launch = tap("Couch Trivia");
        assertEquals(game.packageName, launch.getPackage());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
        assertNull(launch.getData());
    }

    @Test
    @Config(qualifiers = "de-w960dp-h540dp-land-television")
    public void otherLanguagesGetAnotherGame() {
        // Same row as in the English test; only the language qualifier differs, and the game card
        // changes with it.
        startOnTelevision(false);
        List<String> more = row(4);
        assertTrue(more.contains("Couch Draw"));
        assertFalse(more.contains("Couch Trivia"));
    }
}
