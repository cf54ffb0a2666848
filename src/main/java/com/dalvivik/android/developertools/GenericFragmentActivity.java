/*
 * Generic host screen built from two intent extras: extra_title sets the title, and
 * extra_fragment_class_name names a Fragment class that is created by reflection and placed in
 * fragmentContainer. It draws edge to edge with a toolbar as its action bar, and the toolbar's Up
 * button goes back. On each resume it logs a screen_view analytics event named after the current
 * title.
 */
package com.dalvivik.android.developertools;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.ErrorLog;

import logging.LogSettings;

import support.Support;

public final class GenericFragmentActivity extends AppCompatActivity {
  /**
   * Constant of the activity's companion, read by callers that start it.
   */
  public static final int defaultValue = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    LogSettings.logger.logDebug();
    super.onCreate(savedInstanceState);

    EdgeToEdge.enable(this);

    setContentView(R.layout.activity_generic_fragment);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    ViewCompat.setOnApplyWindowInsetsListener(
        findViewById(android.R.id.content), new Support(29));

    String fragmentTitle = getIntent().getStringExtra("extra_title");
    setTitle(fragmentTitle);

    String fragmentClassNameString =
      getIntent().getStringExtra("extra_fragment_class_name");
    // Without this extra no fragment is created, and the container stays as the layout defines it.
    if (fragmentClassNameString != null) {
      try {
        // Needs an accessible no-argument constructor. An unknown class, a constructor that
        // throws, or a class that is not a Fragment all end in the catch, which leaves the
        // container without a fragment.
        Fragment fragment = (Fragment) Class.forName(fragmentClassNameString).getDeclaredConstructor().newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        // Runs on every onCreate, including recreation, so a fresh instance replaces any fragment
        // the manager restored into the container.
        fragmentTransaction.commit();
      } catch (Exception e) {
        ErrorLog.warn(
            "Failed to create Fragment from class name ["
                + fragmentClassNameString
                + "] with title ["
                + getTitle()
                + "].",
            e);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Respond to the action bar's Up/Home button
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The title set in onCreate becomes the screen name. getTitle returns null when a null title
    // was set, and then no event is logged.
    CharSequence screenNameCharSequence = getTitle();
    if (screenNameCharSequence != null) {
      String screenName = screenNameCharSequence.toString();
      if (screenName != null) {
        try {
          FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
          Bundle bundle = new Bundle();
          bundle.putString("screen_name", screenName);
          bundle.putString("screen_class", "GenericFragmentActivity");
          firebaseAnalytics.logEvent("screen_view", bundle);
        } catch (Exception e) {
          ErrorLog.warn(null, e);
        }
      }
    }
  }
}
