package app.devtools;

import reflection.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j0_2;
import androidx.leanback.app.b0_2;
import androidx.leanback.app.d0_2;
import androidx.leanback.app.k_2;
import androidx.leanback.app.p0_2;
import androidx.leanback.app.u_2;
import androidx.leanback.widget.a_2;
import androidx.leanback.widget.d1_2;
import androidx.leanback.widget.e0_2;
import androidx.leanback.widget.e1_2;
import androidx.leanback.widget.h0_2;
import androidx.leanback.widget.o0_2;
import androidx.leanback.widget.q2_2;
import androidx.leanback.widget.r0_2;
import androidx.leanback.widget.r2_2;
import androidx.leanback.widget.z1_2;

import com.google.android.gms.internal.consent_sdk.x2_2;
import com.google.android.gms.internal.consent_sdk.z6_2;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.feature.systemfeatures.SystemFeaturesFragment;
import com.dalvivik.android.developertools.feature.systemproperties.SystemPropertiesFragment;

import app.about.AboutAppFragment;
import app.cast.CastFragment;
import app.compat.ValueWriter;
import app.db.AppUtils;
import app.db.RequestParams;
import app.fragments.RecyclerFragment;
import app.handler.BatteryInfoFragment;
import app.renneza.NetworkInfoFragment;
import app.tools.MemInfoFragment;

import bluetooth.ui.BluetoothListFragment;

import build.BuildDetailsFragment;

import callbacks.ConsentCallback;

import cpufrequency.CpuFrequencyFragment;

import dc.n_2;

import envvars.EnvironmentVariablesFragment;

import errors.Failure;

import feedback.FeedbackFragment;

import guards.StateGuard;

import handlers.ConsentErrorCallback;

import listeners.ItemClickListener;

import playservices.GoogleApiAvailabilityFragment;

import qualifiers.ResourceQualifiersFragment;


import logging.ErrorLog;

import screen.ScreenDimensionsFragment;

import sensors.EnvironmentalSensorFragment;
import sensors.MotionSensorFragment;
import sensors.PositionSensorFragment;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main menu screen: builds rows of MainMenuItem entries under section headers, wires the click
 * listener, then starts the consent update.
 */
public final class DeveloperToolsFragment extends d0_2 {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Atomic so only the first call to requestAds can flip it from false to true. It is never
     * reset, so later calls return early.
     */
    public final AtomicBoolean adsRequested = new AtomicBoolean(false);

    public int savedPosition;

    /**
     * Stays null until A runs with an activity attached.
     */
    public DisplayMetrics mMetrics;

    /**
     * Covers the deprecated getFragmentManager, getDefaultDisplay and getMetrics calls below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void A() {
        b0 = true;

        j0_2 activity = e();
        if (activity != null) {

            // Reuse the background manager kept by the retained background fragment, if any
            androidx.leanback.app.a_2 fragment = (androidx.leanback.app.a_2) activity.getFragmentManager()
                    .findFragmentByTag("androidx.leanback.app.k");
            k_2 backgroundManager =
                    fragment == null ? null : fragment.w;

            // Without a retained manager, a fresh one is built for this activity.
            if (backgroundManager == null) {
                backgroundManager = new k_2(activity);
            }

            View view = activity.getWindow().getDecorView();

            // Attach the background manager to the window's decor view
            if (!backgroundManager.f) {
                backgroundManager.c = view;
                backgroundManager.f = true;
                backgroundManager.b();
            } else {
                // If the window is already attached, this return skips metrics, title, rows, click
                // listener and consent for this call.
                StateGuard.fail(backgroundManager.c, "Already attached to ");
                return;
            }

            mMetrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(mMetrics);
        }

        // With no context, title and colors are skipped but the rows are still built.
        Context context = j();
        if (context != null) {
            String title = t(R.string.app_name);
            // Stored before the x0 check, so the title is kept even when x0 is still null. It is
            // pushed to the title view only when x0 exists.
            v0 = title;
            r2_2 titleViewAdapter = x0;
            if (titleViewAdapter != null) {
                ((q2_2) titleViewAdapter).a.setTitle(title);
            }
            q0(1);
            i1 = true;

            // Brand color, also applied to the headers fragment when it exists
            int brandColor = context.getColor(R.color.fastlane_background);
            e1 = brandColor;
            f1 = true;
            androidx.leanback.app.j0_2 headersFragment = Y0;
            if (headersFragment != null) {
                headersFragment.G0 = brandColor;
                headersFragment.H0 = true;
                View headersView = headersFragment.v0;
                if (headersView != null) {
                    headersView.setBackgroundColor(brandColor);
                    headersFragment.o0(headersFragment.G0);
                }
            }

            int searchColor = context.getColor(R.color.search_opaque);
            z1_2 searchAffordanceColors = new z1_2(searchColor, searchColor, 0);
            y0 = searchAffordanceColors;
            z0 = true;
            r2_2 searchTitleViewAdapter = x0;
            if (searchTitleViewAdapter != null) {
                ((q2_2) searchTitleViewAdapter).a.setSearchAffordanceColors(searchAffordanceColors);
            }
        }


        // Boxed so they can fill the same nullable argument that most items leave null.
        Integer mightBeUnavailableStringResource = R.string.might_be_unavailable_for_tv;
        Integer separateAppStringResource = R.string.separate_app;

        r0_2 scopeGameListRowRowPresenterS = new r0_2();
        scopeGameListRowRowPresenterS.d = 1;
        scopeGameListRowRowPresenterS.f = true;
        scopeGameListRowRowPresenterS.g = -1;
        scopeGameListRowRowPresenterS.h = true;
        scopeGameListRowRowPresenterS.i = true;
        scopeGameListRowRowPresenterS.j = new HashMap<>();
        scopeGameListRowRowPresenterS.e = 2;

        // Rows are added in the order software, hardware, connectivity, system settings, more.
        // That order comes only from the sequence of z calls below.
        a_2 mRowsAdapter = new a_2(scopeGameListRowRowPresenterS);

        MenuItemPresenter cardPresenter = new MenuItemPresenter();

        e0_2 headerItem;
        a_2 listRowAdapter;

        // Every header in this method is created with id 0.
        headerItem = new e0_2(t(R.string.software), 0);

        listRowAdapter = new a_2(cardPresenter);
        // Items that open a fragment pass its class name, a null action and 16. Items that run an
        // action pass a null class name, a MenuItemAction and 8. Keep each item on one of these
        // two patterns.
        String name0 = BuildDetailsFragment.class.getName();
        MainMenuItem buildDetails =
                new MainMenuItem(R.string.build_details, null, R.drawable.ic_android_24dp, name0, null, 16);
        listRowAdapter.z(buildDetails);

        String name1 = ResourceQualifiersFragment.class.getName();
        MainMenuItem resourceQualifiers =
                new MainMenuItem(R.string.resource_qualifiers, null, R.drawable.ic_phone_android_24dp, name1,
                        null, 16);
        listRowAdapter.z(resourceQualifiers);

        String name2 = SystemPropertiesFragment.class.getName();
        MainMenuItem systemProperties =
                new MainMenuItem(R.string.system_properties, null, R.drawable.baseline_assignment_24,
                        name2, null, 16);
        listRowAdapter.z(systemProperties);

        String name3 = EnvironmentVariablesFragment.class.getName();
        MainMenuItem environmentVariables =
                new MainMenuItem(R.string.environment_variables, null,
                        R.drawable.baseline_blur_circular_24, name3, null, 16);
        listRowAdapter.z(environmentVariables);

        String name4 = SystemFeaturesFragment.class.getName();
        MainMenuItem systemFeatures =
                new MainMenuItem(
                        R.string.system_features, null, R.drawable.ic_check_circle_24dp, name4, null, 16);
        listRowAdapter.z(systemFeatures);

        String name5 = GoogleApiAvailabilityFragment.class.getName();
        MainMenuItem getServices =
                new MainMenuItem(
                        R.string.google_play_services, null, R.drawable.icons8_puzzle, name5, null, 16);
        listRowAdapter.z(getServices);

        mRowsAdapter.z(new o0_2(headerItem, listRowAdapter));

        headerItem = new e0_2(t(R.string.hardware), 0);

        listRowAdapter = new a_2(cardPresenter);
        String name6 = ScreenDimensionsFragment.class.getName();
        MainMenuItem screenDimensions =
                new MainMenuItem(R.string.screen_dimensions, null, R.drawable.ic_stay_current_portrait_24dp,
                        name6, null, 16);
        listRowAdapter.z(screenDimensions);

        String name7 = CpuFrequencyFragment.class.getName();
        MainMenuItem cpuInformation =
                new MainMenuItem(R.string.cpu_information, null, R.drawable.baseline_memory_24, name7, null, 16);
        listRowAdapter.z(cpuInformation);

        String name13 = MemInfoFragment.class.getName();
        MainMenuItem memoryInfo =
                new MainMenuItem(R.string.memory_information, null, R.drawable.baseline_memory_alt_24,
                        name13, null, 16);
        listRowAdapter.z(memoryInfo);

        String name12 = BatteryInfoFragment.class.getName();
        MainMenuItem batteryInfo =
                new MainMenuItem(R.string.battery_information, null, R.drawable.baseline_battery_charging_full_24,
                        name12, null, 16);
        listRowAdapter.z(batteryInfo);

        String name8 = MotionSensorFragment.class.getName();
        MainMenuItem motionSensors =
                new MainMenuItem(
                        R.string.motion_sensors, null, R.drawable.motion_sensor_active_24px, name8, null, 16);
        listRowAdapter.z(motionSensors);

        String name9 = PositionSensorFragment.class.getName();
        MainMenuItem positionSensors =
                new MainMenuItem(
                        R.string.position_sensors, null, R.drawable.edgesensor_low_24px, name9, null, 16);
        listRowAdapter.z(positionSensors);

        String name10 = EnvironmentalSensorFragment.class.getName();
        MainMenuItem environmentSensors =
                new MainMenuItem(R.string.environment_sensors, null, R.drawable.baseline_sensors_24,
                        name10, null, 16);
        listRowAdapter.z(environmentSensors);

        // Each MenuItemAction gets a distinct index: 0 device info, 1 Wi-Fi analyzer, 2 developer
        // options, 3 apps, and 4, 5 or 6 for the game. A new action needs an unused index.
        MenuItemAction action = new MenuItemAction(this, 0);
        MainMenuItem deviceInfo =
                new MainMenuItem(R.string.device_info_title, separateAppStringResource,
                        R.drawable.ic_device_info_large, null, action, 8);

        listRowAdapter.z(deviceInfo);

        mRowsAdapter.z(new o0_2(headerItem, listRowAdapter));

        headerItem = new e0_2(t(R.string.connectivity), 0);

        listRowAdapter = new a_2(cardPresenter);
        String name11 = NetworkInfoFragment.class.getName();
        MainMenuItem networkInformation =
                new MainMenuItem(R.string.network_information, null, R.drawable.baseline_network_wifi_24, name11,
                        null, 16);
        listRowAdapter.z(networkInformation);

        String name14 = BluetoothListFragment.class.getName();
        MainMenuItem bluetooth =
                new MainMenuItem(
                        R.string.bluetooth, null, R.drawable.baseline_bluetooth_24, name14, null, 16);
        listRowAdapter.z(bluetooth);

        String name15 = RecyclerFragment.class.getName();
        MainMenuItem webViewInfo = new MainMenuItem(R.string.webview_info, mightBeUnavailableStringResource,
                R.drawable.baseline_language_24, name15, null, 16);
        listRowAdapter.z(webViewInfo);

        String name16 = CastFragment.class.getName();
        MainMenuItem chromecast = new MainMenuItem(R.string.chromecast, mightBeUnavailableStringResource,
                R.drawable.baseline_cast_24, name16, null, 16);
        listRowAdapter.z(chromecast);

        MenuItemAction wifiAnalyzerAction = new MenuItemAction(this, 1);
        MainMenuItem wifiAnalyzer =
                new MainMenuItem(R.string.wifi_analyzer, separateAppStringResource,
                        R.drawable.ic_wifi_analyzer_large, null, wifiAnalyzerAction, 8);
        listRowAdapter.z(wifiAnalyzer);

        mRowsAdapter.z(new o0_2(headerItem, listRowAdapter));

        headerItem = new e0_2(t(R.string.system_settings), 0);

        listRowAdapter = new a_2(cardPresenter);

        MenuItemAction developerOptionsAction = new MenuItemAction(this, 2);
        MainMenuItem developerOptions =
                new MainMenuItem(R.string.developer_options, R.string.developer_options_description,
                        R.drawable.data_object_24px, null, developerOptionsAction, 8);

        listRowAdapter.z(developerOptions);

        MenuItemAction appsAction = new MenuItemAction(this, 3);
        listRowAdapter.z(new MainMenuItem(R.string.apps, null, R.drawable.baseline_apps_24, null, appsAction, 8));

        mRowsAdapter.z(new o0_2(headerItem, listRowAdapter));

        headerItem = new e0_2(t(R.string.more), 0);

        listRowAdapter = new a_2(cardPresenter);
        String name17 = FeedbackFragment.class.getName();
        MainMenuItem feedback =
                new MainMenuItem(
                        R.string.feedback, null, R.drawable.baseline_alternate_email_24, name17, null, 16);
        listRowAdapter.z(feedback);

        // The suggested game depends on the device language
        String language = Locale.getDefault().getLanguage();
        // English is checked first. Of the other languages, only the five codes listed get the
        // draw item; any other language gets the puzzle item. Exactly one game item is added
        // either way, so this row always holds three items.
        if (Intrinsics.areEqual(language, "en")) {
            MenuItemAction action3 = new MenuItemAction(this, 4);
            listRowAdapter.z(new MainMenuItem(R.string.couch_trivia_title, R.string.couch_trivia_description,
                    R.drawable.ic_account_question, null, action3, 8));
        } else {
            if (n_2.R(new String[]{"de", "es", "fr", "pt", "nb"}).contains(language)) {
                MenuItemAction action4 = new MenuItemAction(this, 5);
                listRowAdapter.z(new MainMenuItem(R.string.couch_draw_title, R.string.couch_draw_description,
                        R.drawable.ic_draw_24, null, action4, 8));
            } else {
                MenuItemAction action5 = new MenuItemAction(this, 6);
                listRowAdapter.z(new MainMenuItem(R.string.couch_puzzle_title, R.string.tv_friendly_game,
                        R.drawable.baseline_sports_esports_24, null, action5, 8));
            }
        }

        String name18 = AboutAppFragment.class.getName();
        MainMenuItem aboutApp =
                new MainMenuItem(R.string.about_app, null, R.drawable.baseline_info_24, name18, null, 16);
        listRowAdapter.z(aboutApp);

        mRowsAdapter.z(new o0_2(headerItem, listRowAdapter));

        b1 = mRowsAdapter;
        // A null selector ends in the illegal-argument branch. The click listener and consent
        // setup are then never reached.
        e1_2 presenterSelector = (e1_2) mRowsAdapter.c;
        if (presenterSelector != null) {
            // Wrap the adapter's presenters with an extra invisible row presenter
            if (presenterSelector != c1) {
                c1 = presenterSelector;
                d1_2[] basePresenters = presenterSelector.b();
                h0_2 presenter = new h0_2();
                presenter.a = null;
                int length = basePresenters.length;
                d1_2[] presenters = new d1_2[length + 1];
                System.arraycopy(presenters, 0, basePresenters, 0, basePresenters.length);
                presenters[length] = presenter;
                b1.q(new u_2(presenterSelector, presenter, presenters));
            }

            // The headers fragment is updated only when d0 is set, and only if it does not already
            // hold this adapter.
            if (d0 != null) {
                x0();
                androidx.leanback.app.j0_2 headersFragment = Y0;
                if (headersFragment.u0 != b1) {
                    headersFragment.u0 = b1;
                    headersFragment.n0();
                }
            }


            // Must happen before views are created. Otherwise the illegal-state branch returns and
            // consent is never requested.
            ItemClickListener itemClickedListener = new ItemClickListener(16, this);
            p1 = itemClickedListener;
            b0_2 fragment = Z0;
            if (fragment != null) {
                p0_2 mainFragmentRowsAdapter = (p0_2) fragment.a;
                mainFragmentRowsAdapter.L0 = itemClickedListener;
                if (mainFragmentRowsAdapter.G0) {
                    Failure.illegalState("Item clicked listener must be set before views are created");
                    return;
                }
            }

            // Update the consent information; ads are requested once consent allows it
            j0_2 activity2 = this.e();
            if (activity2 != null) {

                RequestParams params = new RequestParams(4);

                x2_2 consentForm = (x2_2) ((z6_2) com.google.android.gms.internal.consent_sdk.c_2.i(activity2)
                        .h).c();

                ConsentCallback onConsentFormDismissed = new ConsentCallback(activity2, consentForm, this, 4);
                ConsentErrorCallback onConsentError = new ConsentErrorCallback(6, this);

                // Callbacks are passed so the result can also arrive after this method returns.
                consentForm.b(
                        activity2,
                        params,
                        onConsentFormDismissed,
                        onConsentError);

                // Only when consentForm.a() returns true is requestAds called directly from here.
                if (consentForm.a()) {
                    requestAds();
                }
            }
        } else {
            Failure.illegalArgument("Adapter.getPresenterSelector() is null");
        }
    }

    @Override
    public final View g0(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // getClass on a null reference throws, so a null inflater fails here before the super
        // call.
        inflater.getClass();
        try {
            View it = super.g0(inflater, container, savedInstanceState);
            // A null view from super throws here. The catch below turns that into the hidden
            // placeholder as well.
            it.getClass();
            return it;
        } catch (Exception e) {
            // Any exception from super still leaves the fragment with a view: an empty one with
            // GONE visibility, so it takes no space.
            ErrorLog.warn("Failed to inflate title view, returning empty view", e);
            View it = new View(j());
            it.setVisibility(View.GONE);
            return it;
        }
    }

    /**
     * Runs its checks at most once per fragment instance, whichever caller gets here first.
     */
    public final void requestAds() {
        AppUtils.logDebug(new Object[0]);

        j0_2 activity = e();
        // Returning before the flag is set means a later call made with an activity attached can
        // still proceed.
        if (activity == null) return;

        // getAndSet is atomic, so two concurrent calls cannot both pass this check.
        if (adsRequested.getAndSet(true)) return;

        boolean enabled = ValueWriter.isPackageEnabled(activity);

        if (!enabled) {
            AppUtils.logWarn();
        }
    }
}
