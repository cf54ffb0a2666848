/*
 * Hosts the app's main screen on phones and tablets: on a television it hands off to
 * MainTvActivity at once, and otherwise it builds a four-tab pager, the toolbar, a consent request
 * and, when consent allows, a banner ad. The layout decides the mode: if it contains
 * fragmentContainerView the activity runs two-pane, and onListItemClicked swaps detail fragments
 * into that container; otherwise each detail screen opens in GenericFragmentActivity through
 * genericFragmentStart. twoPane is the state shared between setup and click handling, so onCreate
 * must run before any click is handled. Screen views go to Firebase Analytics on every resume and
 * on each two-pane detail change.
 */
package com.dalvivik.android.developertools.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import ads.affiliate.AffiliateBanners;
import app.handler.BatteryInfoFragment;
import bluetooth.ui.BluetoothListFragment;
import builddetails.BuildDetailsFragment;
import app.cast.CastFragment;
import cpufrequency.CpuFrequencyFragment;
import device.DeviceUtils;
import environment.EnvironmentVariablesFragment;
import handlers.ConsentErrorCallback;
import listeners.ConsentUpdateListener;
import logging.ErrorLog;
import app.tools.MemInfoFragment;
import app.network.NetworkInfoFragment;
import pager.DemoCollectionAdapter;
import pager.MainActivityListener;
import ui.tools.ConnectivityFragment;
import ui.tools.HardwareFragment;
import ui.tools.ListFragment;
import playservices.GoogleApiAvailabilityFragment;
import resourcequalifiers.ResourceQualifiersFragment;
import screen.ScreenDimensionsFragment;
import sensors.EnvironmentalSensorFragment;
import sensors.MotionSensorFragment;
import sensors.PositionSensorFragment;
import settings.SettingsLauncher;
import support.Support;
import app.store.AppLauncher;
import app.fragments.RecyclerFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.feature.leanback.MainTvActivity;
import com.dalvivik.android.developertools.feature.mainscreen.SoftwareFragment;
import com.dalvivik.android.developertools.feature.systemfeatures.SystemFeaturesFragment;
import com.dalvivik.android.developertools.feature.systemproperties.SystemPropertiesFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainActivity extends AppCompatActivity {
    public static final int ZERO = 0;
    /**
     * Set once in onCreate from whether the inflated layout has fragmentContainerView;
     * onListItemClicked reads it on every click to pick in-place fragments or a separate activity.
     */
    public boolean twoPane;
    /**
     * Four titles listed in the same order as the four fragment classes below, so index i of each
     * array refers to the same tab.
     */
    public final String[] tabTitles = {"Software", "Hardware", "Connectivity", "More"};
    /**
     * Handed to DemoCollectionAdapter in onCreate; the order here is the order of the pages in the
     * ViewPager2.
     */
    public final Class<?>[] tabFragments = {SoftwareFragment.class, HardwareFragment.class, ConnectivityFragment.class, ListFragment.class};
    /**
     * Both are assigned in onCreate after the television check, so they stay null when the
     * activity redirects to MainTvActivity and finishes.
     */
    public DemoCollectionAdapter pagerAdapter;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before any content is set, so the layout draws behind the system bars; the
        // insets listener attached below is the step that keeps content clear of them.
        EdgeToEdge.enable(this);

        // finish() removes this activity, so Back from the TV screen does not return here. The
        // return stops the phone layout from being inflated and wired up for an activity that is
        // already closing.
        if (DeviceUtils.isTelevision(this, true)) {
            startActivity(new Intent(this, MainTvActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        // Falls back to the window's content root when the layout in use has no coordinatorLayout,
        // so the insets listener always gets a non-null view.
        View mainView = findViewById(R.id.coordinatorLayout);
        if (mainView == null) {
            mainView = findViewById(android.R.id.content);
        }
        Support listener =
                new Support(20);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, listener);

        // Two-pane is detected purely from the layout resource that was picked, so adding or
        // removing fragmentContainerView in a layout variant switches the mode without any code
        // change.
        twoPane = findViewById(R.id.fragmentContainerView) != null;

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // In two-pane layouts the plain toolbar carries the app name. In single-pane layouts the
        // CollapsingToolbarLayout is given the title instead, because that layout draws the title
        // itself.
        if (twoPane) {
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
        } else {
            final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
            collapsingToolbarLayout.setTitle(getString(R.string.app_name));
        }

        // In single-pane layouts this is the only place where the toolbar becomes the action bar.
        setSupportActionBar(toolbar);

        // Only API 23 exactly gets a black navigation bar here; other versions keep whatever
        // EdgeToEdge and the theme applied.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            final Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }

        // The adapter gets the activity and tabFragments. The mediator is handed a
        // MainActivityListener built on this activity as its tab-configuration strategy, and
        // attach() links the tabs to the pager's pages.
        pagerAdapter = new DemoCollectionAdapter(this, tabFragments);
        viewPager = findViewById(R.id.viewPager2);
        viewPager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        new TabLayoutMediator(tabLayout, viewPager, new MainActivityListener(this)).attach();

        // requestConsentInfoUpdate returns before the update finishes, and its outcome is handled
        // in ConsentUpdateListener or ConsentErrorCallback. This method therefore does not wait
        // for the result.
        final ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentUpdateListener(7, this, consentInformation),
                new ConsentErrorCallback(6, this));

        // Read right after the asynchronous request starts, so it reflects consent already stored
        // from earlier sessions. When nothing is stored it is false, and no ad is set up from this
        // point.
        final boolean canShowAds = consentInformation.canRequestAds();
        final AtomicBoolean adsStarted = AffiliateBanners.started;
        // The consent result is stored in AffiliateBanners.initialized before any ad setup,
        // whether it is true or false.
        AffiliateBanners.initialized = canShowAds;
        if (canShowAds) {
            final AdView adView = findViewById(R.id.adView);
            AffiliateBanners.initializeAds(this, adView, false);
        }
    }

    /**
     * Handles each tap with two switches over the view id. The first covers items that leave this
     * screen, such as another activity, another app, or system settings. The second covers detail
     * screens. No id appears in both switches, so each tap triggers at most one action, and an id
     * missing from both does nothing.
     */
    public final void onListItemClicked(final View view) {
        final int viewId = view.getId();

        switch (viewId) {
            case R.id.textView_appAnalyzer:
                // setClassName with a Context resolves the class name inside this app's own
                // package.
                final Intent intent = new Intent();
                intent.setClassName(this, "com.dalvivik.android.appanalyzer.ui.activity.AppAnalyzerActivity");
                startActivity(intent);
                break;
            case R.id.textView_device_info:
                // AppLauncher receives the activity, a target package name and the tab label the
                // item sits under, for example "hardware_tab" for the device and GPS items.
                AppLauncher.launchApp(this, "com.example.android.deviceinfo", "hardware_tab");
                break;
            case R.id.textView_gps_info:
                AppLauncher.launchApp(this, "com.example.android.gpsinfo", "hardware_tab");
                break;
            case R.id.textView_settings_apps:
                SettingsLauncher.openApplicationSettings(this);
                break;
            case R.id.textView_settings_development:
                SettingsLauncher.openDevelopmentSettings(this);
                break;
            case R.id.textView_wifi_analyzer:
                AppLauncher.launchApp(this, "com.example.android.wifianalyzer", "connectivity_tab");
                break;
            default:
                break;
        }

        // Both stay null for any id not matched below, including the ids already handled by the
        // first switch, and then nothing more happens.
        Fragment fragment = null;
        String title = null;

        if (twoPane) {
            switch (viewId) {
                case R.id.textView_battery_info:
                    fragment = new BatteryInfoFragment();
                    title = getString(R.string.battery_information);
                    break;
                case R.id.textView_bluetooth_info:
                    fragment = new BluetoothListFragment();
                    title = getString(R.string.bluetooth);
                    break;
                case R.id.textView_buildDetails:
                    fragment = new BuildDetailsFragment();
                    title = getString(R.string.build_details);
                    break;
                case R.id.textView_cast_info:
                    fragment = new CastFragment();
                    title = getString(R.string.chromecast);
                    break;
                case R.id.textView_cpu_info:
                    fragment = new CpuFrequencyFragment();
                    title = getString(R.string.cpu_information);
                    break;
                case R.id.textView_envSensors:
                    fragment = new EnvironmentalSensorFragment();
                    title = getString(R.string.environment_sensors);
                    break;
                case R.id.textView_environmentVariables:
                    fragment = new EnvironmentVariablesFragment();
                    title = getString(R.string.environment_variables);
                    break;
                case R.id.textView_googleApiAvailability:
                    fragment = new GoogleApiAvailabilityFragment();
                    title = getString(R.string.google_play_services);
                    break;
                case R.id.textView_mem_info:
                    fragment = new MemInfoFragment();
                    title = getString(R.string.memory_information);
                    break;
                case R.id.textView_motionSensors:
                    fragment = new MotionSensorFragment();
                    title = getString(R.string.motion_sensors);
                    break;
                case R.id.textView_network_info:
                    fragment = new NetworkInfoFragment();
                    title = getString(R.string.network_information);
                    break;
                case R.id.textView_posSensors:
                    fragment = new PositionSensorFragment();
                    title = getString(R.string.position_sensors);
                    break;
                case R.id.textView_resource_qualifiers:
                    fragment = new ResourceQualifiersFragment();
                    title = getString(R.string.resource_qualifiers);
                    break;
                case R.id.textView_screen_dimensions:
                    fragment = new ScreenDimensionsFragment();
                    title = getString(R.string.screen_dimensions);
                    break;
                case R.id.textView_systemFeatures:
                    fragment = new SystemFeaturesFragment();
                    title = getString(R.string.system_features);
                    break;
                case R.id.textView_systemProperties:
                    fragment = new SystemPropertiesFragment();
                    title = getString(R.string.system_properties);
                    break;
                case R.id.textView_webView:
                    fragment = new RecyclerFragment();
                    title = getString(R.string.webview_info);
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                // In two-pane mode the detail fragment is placed into fragmentContainerView of
                // this activity instead of starting a new one. The final call on the transaction
                // commits it.
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Reordering lets the FragmentManager optimise the operations inside this
                // transaction. That is allowed here because it holds a single replace.
                transaction.setReorderingAllowed(true);
                // Replace removes whatever detail fragment is showing. Nothing is added to the
                // back stack, so Back leaves the activity instead of going back to the previous
                // detail.
                transaction.replace(R.id.fragmentContainerView, fragment);
                transaction.setTransition(4099);
                // commit() is carried out asynchronously on the main thread, so the new fragment
                // is not attached yet when the analytics event below is logged.
                transaction.commit();

                if (title != null) {
                    // Analytics
                    try {
                        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                        final Bundle analyticsBundle = new Bundle();
                        // Detail screens are reported under their localized title, with
                        // MainActivity as the screen class, because in two-pane mode they never
                        // get their own activity.
                        analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, title);
                        analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MainActivity.class.getSimpleName());
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, analyticsBundle);
                    } catch (Exception exception) {
                        ErrorLog.warn(null, exception);
                    }
                }
            }
        } else {
            // Single-pane mode: each screen opens in its own activity.
            switch (viewId) {
                // Each case passes the same fragment class and title string as the matching
                // two-pane case. A new detail screen needs an entry in both switches, or it opens
                // in only one of the modes.
                case R.id.textView_battery_info:
                    genericFragmentStart(this, BatteryInfoFragment.class, getString(R.string.battery_information));
                    break;
                case R.id.textView_bluetooth_info:
                    genericFragmentStart(this, BluetoothListFragment.class, getString(R.string.bluetooth));
                    break;
                case R.id.textView_buildDetails:
                    genericFragmentStart(this, BuildDetailsFragment.class, getString(R.string.build_details));
                    break;
                case R.id.textView_cast_info:
                    genericFragmentStart(this, CastFragment.class, getString(R.string.chromecast));
                    break;
                case R.id.textView_cpu_info:
                    genericFragmentStart(this, CpuFrequencyFragment.class, getString(R.string.cpu_information));
                    break;
                case R.id.textView_envSensors:
                    genericFragmentStart(this, EnvironmentalSensorFragment.class, getString(R.string.environment_sensors));
                    break;
                case R.id.textView_environmentVariables:
                    genericFragmentStart(this, EnvironmentVariablesFragment.class, getString(R.string.environment_variables));
                    break;
                case R.id.textView_googleApiAvailability:
                    genericFragmentStart(this, GoogleApiAvailabilityFragment.class, getString(R.string.google_play_services));
                    break;
                case R.id.textView_mem_info:
                    genericFragmentStart(this, MemInfoFragment.class, getString(R.string.memory_information));
                    break;
                case R.id.textView_motionSensors:
                    genericFragmentStart(this, MotionSensorFragment.class, getString(R.string.motion_sensors));
                    break;
                case R.id.textView_network_info:
                    genericFragmentStart(this, NetworkInfoFragment.class, getString(R.string.network_information));
                    break;
                case R.id.textView_posSensors:
                    genericFragmentStart(this, PositionSensorFragment.class, getString(R.string.position_sensors));
                    break;
                case R.id.textView_resource_qualifiers:
                    genericFragmentStart(this, ResourceQualifiersFragment.class, getString(R.string.resource_qualifiers));
                    break;
                case R.id.textView_screen_dimensions:
                    genericFragmentStart(this, ScreenDimensionsFragment.class, getString(R.string.screen_dimensions));
                    break;
                case R.id.textView_systemFeatures:
                    genericFragmentStart(this, SystemFeaturesFragment.class, getString(R.string.system_features));
                    break;
                case R.id.textView_systemProperties:
                    genericFragmentStart(this, SystemPropertiesFragment.class, getString(R.string.system_properties));
                    break;
                case R.id.textView_webView:
                    genericFragmentStart(this, RecyclerFragment.class, getString(R.string.webview_info));
                    break;
                default:
                    break;
            }
        }
    }

    // Opens the given fragment full screen inside GenericFragmentActivity
    public static void genericFragmentStart(final Context context, final Class<?> fragmentClass, final String title) {
        final Intent intent = new Intent(context, GenericFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", fragmentClass.getName());
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    @Override
    public final void onResume() {
        // Runs on every return to the foreground, including after a detail activity is closed, so
        // one visit can log several MainActivity screen views.
        super.onResume();

        // Analytics
        try {
            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            final Bundle analyticsBundle = new Bundle();
            // Both screen name and screen class are the activity's simple name here. The two-pane
            // detail events above use the localized title for the name, which keeps the two kinds
            // apart in reports.
            analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, MainActivity.class.getSimpleName());
            analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MainActivity.class.getSimpleName());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, analyticsBundle);
        } catch (Exception exception) {
            ErrorLog.warn(null, exception);
        }
    }
}
