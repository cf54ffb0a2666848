/*
 * Builds a TV browse screen of five titled rows of menu cards: software, hardware, connectivity,
 * system settings and more. Cards either name a fragment class to open or carry a MoreAppsAction
 * with an index. The rows adapter, the click listener and the screen colours are all set in
 * onActivityCreated, before the browse views exist. The same method then asks the UMP consent SDK
 * for an update and may call requestAds. The adsRequested flag is shared by every call to
 * requestAds, so its work runs at most once per fragment instance.
 */
package app.devtools;

import reflection.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.SearchOrbView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.feature.systemfeatures.SystemFeaturesFragment;
import com.dalvivik.android.developertools.feature.systemproperties.SystemPropertiesFragment;

import app.about.AboutAppFragment;
import app.cast.CastFragment;
import app.compat.ValueWriter;
import app.db.AppUtils;
import app.fragments.RecyclerFragment;
import app.handler.BatteryInfoFragment;
import app.network.NetworkInfoFragment;
import app.tools.MemInfoFragment;

import bluetooth.ui.BluetoothListFragment;

import builddetails.BuildDetailsFragment;

import listeners.ConsentUpdateListener;

import cpufrequency.CpuFrequencyFragment;

import environment.EnvironmentVariablesFragment;

import feedback.FeedbackFragment;

import handlers.ConsentErrorCallback;

import listeners.ItemClickListener;

import playservices.GoogleApiAvailabilityFragment;

import resourcequalifiers.ResourceQualifiersFragment;


import logging.ErrorLog;

import screen.ScreenDimensionsFragment;

import sensors.EnvironmentalSensorFragment;
import sensors.MotionSensorFragment;
import sensors.PositionSensorFragment;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

/**
 * Everything is wired in onActivityCreated, so this class needs it to run before its views are
 * created. The only other behaviour is a title view that falls back to a hidden view when
 * inflation fails.
 */
public final class DeveloperToolsFragment extends BrowseSupportFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Starts false and flips to true, for good, on the first requestAds call that finds an
     * activity attached.
     */
    public final AtomicBoolean adsRequested = new AtomicBoolean(false);

    public int savedPosition;

    /**
     * Stays null until onActivityCreated runs with an activity attached.
     */
    public DisplayMetrics mMetrics;

    /**
     * Covers the deprecated onActivityCreated, getDefaultDisplay and getMetrics calls below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {

            // Reuse the background manager kept by the retained background fragment, if any;
            // without one, a fresh one is built for this activity.
            BackgroundManager backgroundManager = BackgroundManager.getInstance(activity);

            // Attach the background manager to the window's decor view. If the window is already
            // attached, this throws IllegalStateException and skips metrics, title, rows, click
            // listener and consent.
            backgroundManager.attach(activity.getWindow());

            // Filled from the default display's size and density. It stays unset when no activity
            // is attached.
            mMetrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(mMetrics);
        }

        // Title, header state and colours are applied only while a context is attached. The
        // getString calls for the row headers further down are not inside this check, and
        // Fragment.getString goes through requireContext.
        Context context = getContext();
        if (context != null) {
            String title = getString(R.string.app_name);
            // Kept even when the title view does not exist yet; it is shown once it does.
            setTitle(title);
            // HEADERS_ENABLED shows the header column next to the rows. Enabling the back
            // transition lets Back move focus from the rows to the headers.
            setHeadersState(HEADERS_ENABLED);
            setHeadersTransitionOnBackEnabled(true);

            // Brand color, also applied to the headers fragment when it exists
            int brandColor = context.getColor(R.color.fastlane_background);
            setBrandColor(brandColor);

            int searchColor = context.getColor(R.color.search_opaque);
            // Colours are ARGB ints. The icon colour of 0 has zero alpha, so it is fully
            // transparent, and both orb states use the same search colour.
            SearchOrbView.Colors searchAffordanceColors = new SearchOrbView.Colors(searchColor, searchColor, 0);
            setSearchAffordanceColors(searchAffordanceColors);
        }


        // Boxed as Integer because MainMenuItem's second argument is either a string resource or
        // null. The fragment cards below pass null.
        Integer mightBeUnavailableStringResource = R.string.might_be_unavailable_for_tv;
        Integer separateAppStringResource = R.string.separate_app;

        // One row per list, medium focus zoom, shadows, rounded corners: the presenter's defaults.
        ListRowPresenter scopeGameListRowRowPresenterS = new ListRowPresenter();

        // Rows are added in the order software, hardware, connectivity, system settings, more.
        // That order comes only from the sequence of add calls below.
        ArrayObjectAdapter mRowsAdapter = new ArrayObjectAdapter(scopeGameListRowRowPresenterS);

        // One card presenter instance is shared by all five row adapters.
        MenuItemPresenter cardPresenter = new MenuItemPresenter();

        // These two variables are reassigned for each row. Each ListRow keeps the adapter it was
        // built with, so reassigning after an add leaves earlier rows unchanged.
        HeaderItem headerItem;
        ArrayObjectAdapter listRowAdapter;

        // Every header in this method is built with id 0, so rows are told apart by position and
        // title, not by id.
        headerItem = new HeaderItem(0, getString(R.string.software));

        listRowAdapter = new ArrayObjectAdapter(cardPresenter);
        // Items that open a fragment pass its class name, a null action and 16. Items that run an
        // action pass a null class name, a MoreAppsAction and 8. Keep each item on one of these
        // two patterns.
        String name0 = BuildDetailsFragment.class.getName();
        MainMenuItem buildDetails =
                new MainMenuItem(R.string.build_details, null, R.drawable.ic_android_24dp, name0, null, 16);
        listRowAdapter.add(buildDetails);

        String name1 = ResourceQualifiersFragment.class.getName();
        MainMenuItem resourceQualifiers =
                new MainMenuItem(R.string.resource_qualifiers, null, R.drawable.ic_phone_android_24dp, name1,
                        null, 16);
        listRowAdapter.add(resourceQualifiers);

        String name2 = SystemPropertiesFragment.class.getName();
        MainMenuItem systemProperties =
                new MainMenuItem(R.string.system_properties, null, R.drawable.baseline_assignment_24,
                        name2, null, 16);
        listRowAdapter.add(systemProperties);

        String name3 = EnvironmentVariablesFragment.class.getName();
        MainMenuItem environmentVariables =
                new MainMenuItem(R.string.environment_variables, null,
                        R.drawable.baseline_blur_circular_24, name3, null, 16);
        listRowAdapter.add(environmentVariables);

        String name4 = SystemFeaturesFragment.class.getName();
        MainMenuItem systemFeatures =
                new MainMenuItem(
                        R.string.system_features, null, R.drawable.ic_check_circle_24dp, name4, null, 16);
        listRowAdapter.add(systemFeatures);

        String name5 = GoogleApiAvailabilityFragment.class.getName();
        MainMenuItem getServices =
                new MainMenuItem(
                        R.string.google_play_services, null, R.drawable.icons8_puzzle, name5, null, 16);
        listRowAdapter.add(getServices);

        // Closes the software row with six cards, in the order they were added.
        mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));

        headerItem = new HeaderItem(0, getString(R.string.hardware));

        listRowAdapter = new ArrayObjectAdapter(cardPresenter);
        String name6 = ScreenDimensionsFragment.class.getName();
        MainMenuItem screenDimensions =
                new MainMenuItem(R.string.screen_dimensions, null, R.drawable.ic_stay_current_portrait_24dp,
                        name6, null, 16);
        listRowAdapter.add(screenDimensions);

        String name7 = CpuFrequencyFragment.class.getName();
        MainMenuItem cpuInformation =
                new MainMenuItem(R.string.cpu_information, null, R.drawable.baseline_memory_24, name7, null, 16);
        listRowAdapter.add(cpuInformation);

        String name13 = MemInfoFragment.class.getName();
        MainMenuItem memoryInfo =
                new MainMenuItem(R.string.memory_information, null, R.drawable.baseline_memory_alt_24,
                        name13, null, 16);
        listRowAdapter.add(memoryInfo);

        String name12 = BatteryInfoFragment.class.getName();
        MainMenuItem batteryInfo =
                new MainMenuItem(R.string.battery_information, null, R.drawable.baseline_battery_charging_full_24,
                        name12, null, 16);
        listRowAdapter.add(batteryInfo);

        String name8 = MotionSensorFragment.class.getName();
        MainMenuItem motionSensors =
                new MainMenuItem(
                        R.string.motion_sensors, null, R.drawable.motion_sensor_active_24px, name8, null, 16);
        listRowAdapter.add(motionSensors);

        String name9 = PositionSensorFragment.class.getName();
        MainMenuItem positionSensors =
                new MainMenuItem(
                        R.string.position_sensors, null, R.drawable.edgesensor_low_24px, name9, null, 16);
        listRowAdapter.add(positionSensors);

        String name10 = EnvironmentalSensorFragment.class.getName();
        MainMenuItem environmentSensors =
                new MainMenuItem(R.string.environment_sensors, null, R.drawable.baseline_sensors_24,
                        name10, null, 16);
        listRowAdapter.add(environmentSensors);

        // Each MoreAppsAction gets a distinct index: 0 device info, 1 Wi-Fi analyzer, 2 developer
        // options, 3 apps, and 4, 5 or 6 for the game. A new action needs an unused index.
        MoreAppsAction action = new MoreAppsAction(this, 0);
        MainMenuItem deviceInfo =
                new MainMenuItem(R.string.device_info_title, separateAppStringResource,
                        R.drawable.ic_device_info_large, null, action, 8);

        listRowAdapter.add(deviceInfo);

        mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));

        headerItem = new HeaderItem(0, getString(R.string.connectivity));

        listRowAdapter = new ArrayObjectAdapter(cardPresenter);
        // The connectivity row holds four fragment cards followed by the Wi-Fi analyzer action.
        String name11 = NetworkInfoFragment.class.getName();
        MainMenuItem networkInformation =
                new MainMenuItem(R.string.network_information, null, R.drawable.baseline_network_wifi_24, name11,
                        null, 16);
        listRowAdapter.add(networkInformation);

        String name14 = BluetoothListFragment.class.getName();
        MainMenuItem bluetooth =
                new MainMenuItem(
                        R.string.bluetooth, null, R.drawable.baseline_bluetooth_24, name14, null, 16);
        listRowAdapter.add(bluetooth);

        String name15 = RecyclerFragment.class.getName();
        // The WebView card opens RecyclerFragment. It and the Chromecast card are the only
        // fragment cards whose second argument is the might-be-unavailable note rather than null.
        MainMenuItem webViewInfo = new MainMenuItem(R.string.webview_info, mightBeUnavailableStringResource,
                R.drawable.baseline_language_24, name15, null, 16);
        listRowAdapter.add(webViewInfo);

        String name16 = CastFragment.class.getName();
        MainMenuItem chromecast = new MainMenuItem(R.string.chromecast, mightBeUnavailableStringResource,
                R.drawable.baseline_cast_24, name16, null, 16);
        listRowAdapter.add(chromecast);

        MoreAppsAction wifiAnalyzerAction = new MoreAppsAction(this, 1);
        MainMenuItem wifiAnalyzer =
                new MainMenuItem(R.string.wifi_analyzer, separateAppStringResource,
                        R.drawable.ic_wifi_analyzer_large, null, wifiAnalyzerAction, 8);
        listRowAdapter.add(wifiAnalyzer);

        mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));

        // The system settings row holds only action cards: index 2 with a description resource and
        // index 3 without one.
        headerItem = new HeaderItem(0, getString(R.string.system_settings));

        listRowAdapter = new ArrayObjectAdapter(cardPresenter);

        MoreAppsAction developerOptionsAction = new MoreAppsAction(this, 2);
        MainMenuItem developerOptions =
                new MainMenuItem(R.string.developer_options, R.string.developer_options_description,
                        R.drawable.data_object_24px, null, developerOptionsAction, 8);

        listRowAdapter.add(developerOptions);

        MoreAppsAction appsAction = new MoreAppsAction(this, 3);
        listRowAdapter.add(new MainMenuItem(R.string.apps, null, R.drawable.baseline_apps_24, null, appsAction, 8));

        mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));

        headerItem = new HeaderItem(0, getString(R.string.more));

        listRowAdapter = new ArrayObjectAdapter(cardPresenter);
        String name17 = FeedbackFragment.class.getName();
        MainMenuItem feedback =
                new MainMenuItem(
                        R.string.feedback, null, R.drawable.baseline_alternate_email_24, name17, null, 16);
        listRowAdapter.add(feedback);

        // The suggested game depends on the device language
        String language = Locale.getDefault().getLanguage();
        if (Intrinsics.areEqual(language, "en")) {
            MoreAppsAction action3 = new MoreAppsAction(this, 4);
            listRowAdapter.add(new MainMenuItem(R.string.couch_trivia_title, R.string.couch_trivia_description,
                    R.drawable.ic_account_question, null, action3, 8));
        } else {
            // Any language not in this list and not "en", such as "ja", falls through to index 6,
            // the puzzle card.
            if (CollectionsKt.listOf(new String[]{"de", "es", "fr", "pt", "nb"}).contains(language)) {
                MoreAppsAction action4 = new MoreAppsAction(this, 5);
                listRowAdapter.add(new MainMenuItem(R.string.couch_draw_title, R.string.couch_draw_description,
                        R.drawable.ic_draw_24, null, action4, 8));
            } else {
                MoreAppsAction action5 = new MoreAppsAction(this, 6);
                listRowAdapter.add(new MainMenuItem(R.string.couch_puzzle_title, R.string.tv_friendly_game,
                        R.drawable.baseline_sports_esports_24, null, action5, 8));
            }
        }

        // About is added after the language-dependent game card, so it is always the last card of
        // the last row.
        String name18 = AboutAppFragment.class.getName();
        MainMenuItem aboutApp =
                new MainMenuItem(R.string.about_app, null, R.drawable.baseline_info_24, name18, null, 16);
        listRowAdapter.add(aboutApp);

        mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));

        // BrowseSupportFragment needs a presenter selector to render rows, so an adapter without
        // one is rejected here before anything is attached.
        PresenterSelector presenterSelector = mRowsAdapter.getPresenterSelector();
        if (presenterSelector != null) {
            // Wraps the adapter's presenters with an extra invisible row presenter, and hands the
            // rows to the headers fragment once the views exist.
            setAdapter(mRowsAdapter);

            // Must happen before views are created. Otherwise IllegalStateException is thrown and
            // consent is never requested.
            ItemClickListener itemClickedListener = new ItemClickListener(16, this);
            setOnItemViewClickedListener(itemClickedListener);

            // Update the consent information; ads are requested once consent allows it
            FragmentActivity activity2 = this.getActivity();
            if (activity2 != null) {

                // Builder with no options set, so the request uses the SDK's defaults.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

                // Reads the consent state the SDK keeps for this app, tied to the given activity.
                ConsentInformation consentForm = UserMessagingPlatform.getConsentInformation(activity2);

                // The success listener gets the activity, the consent information and this
                // fragment. The error callback gets only this fragment, each with its own integer
                // argument.
                ConsentUpdateListener onConsentFormDismissed = new ConsentUpdateListener(activity2, consentForm, this, 4);
                ConsentErrorCallback onConsentError = new ConsentErrorCallback(6, this);

                // The update runs asynchronously. Its result reaches the two callbacks later,
                // after this method has returned.
                consentForm.requestConsentInfoUpdate(
                        activity2,
                        params,
                        onConsentFormDismissed,
                        onConsentError);

                // Only when consentForm.canRequestAds() returns true is requestAds called directly
                // from here.
                if (consentForm.canRequestAds()) {
                    requestAds();
                }
            }
        } else {
            // Thrown only when the rows adapter has no presenter selector. It also skips the click
            // listener and the consent request.
            throw new IllegalArgumentException("Adapter.getPresenterSelector() is null");
        }
    }

    /**
     * Wraps the default title inflation so that a failure hides the title instead of propagating
     * out of view creation.
     */
    @Override
    public final View onInflateTitleView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // Calling getClass on a null inflater throws NullPointerException here. This line is
        // outside the try, so that exception is not caught below.
        inflater.getClass();
        try {
            View it = super.onInflateTitleView(inflater, container, savedInstanceState);
            // A null result from super throws NullPointerException here. The catch below turns it
            // into the hidden fallback view.
            it.getClass();
            return it;
        } catch (Exception e) {
            // Catches any Exception from inflation or the null check. The fallback view is created
            // with getContext(), and GONE keeps it from taking any layout space.
            ErrorLog.warn("Failed to inflate title view, returning empty view", e);
            View it = new View(getContext());
            it.setVisibility(View.GONE);
            return it;
        }
    }

    /**
     * Runs its body at most once per fragment instance. A call made while no activity is attached
     * leaves the flag untouched, so a later call can still proceed.
     */
    public final void requestAds() {
        // Logs with an empty argument array, so nothing from the current state goes into the
        // message.
        AppUtils.logDebug(new Object[0]);

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // getAndSet reads and sets the flag in one atomic step. If two callers race, exactly one
        // sees false and continues.
        if (adsRequested.getAndSet(true)) return;

        // The result only decides whether the warning below is logged. Nothing else in this method
        // depends on it.
        boolean enabled = ValueWriter.isPackageEnabled(activity);

        if (!enabled) {
            AppUtils.logWarn();
        }
    }
}
