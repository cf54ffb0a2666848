/*
 * Acts as a menu action that either opens another app through AppLauncher, with a package name and
 * a tag string, or opens a system settings screen. The action code fixed at construction picks
 * which. Codes 0, 1, 4 and 5 launch apps, 2 opens developer settings, 3 opens application
 * settings, and any other value launches the last app. It returns UnitValue.INSTANCE so it can
 * serve as a Function0 callback, such as the one a MainMenuItem carries.
 */
package app.devtools;

import core.SynchronizedLazy;
import core.UnitValue;

import app.store.AppLauncher;

import com.dalvivik.android.developertools.ui.activity.MainActivity;

import kotlin.jvm.functions.Function0;

import settings.SettingsLauncher;

public final class MoreAppsAction implements Function0<Object> {
    public final int action;
    public final DeveloperToolsFragment fragment;

    public MoreAppsAction(DeveloperToolsFragment developerToolsFragment, int action) {
        this.action = action;
        this.fragment = developerToolsFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        // The fragment is kept rather than its activity, so getActivity() is read when the action
        // runs and uses whatever activity hosts the fragment at that moment.
        DeveloperToolsFragment developerToolsFragment = this.fragment;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Every case passes the fragment's activity as the context, so one instance per code can
        // be built up front and run later.
        switch(action) {
            case 0: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                SynchronizedLazy lazyInstance = AppLauncher.LOG;
                AppLauncher.launchApp(developerToolsFragment.getActivity(), "com.example.android.deviceinfo", "tv_hardware");
                break;
            }
            case 1: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                SynchronizedLazy lazyInstance = AppLauncher.LOG;
                AppLauncher.launchApp(developerToolsFragment.getActivity(), "com.example.android.wifianalyzer", "tv_connectivity");
                break;
            }
            case 2: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                int zero = MainActivity.ZERO;
                // Codes 2 and 3 hand off to SettingsLauncher instead of AppLauncher; neither uses
                // a tag string.
                SettingsLauncher.openDevelopmentSettings(developerToolsFragment.getActivity());
                break;
            }
            case 3: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                int zero = MainActivity.ZERO;
                SettingsLauncher.openApplicationSettings(developerToolsFragment.getActivity());
                break;
            }
            case 4: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                SynchronizedLazy lazyInstance = AppLauncher.LOG;
                AppLauncher.launchApp(developerToolsFragment.getActivity(), "com.example.couchtrivia", "tv_more");
                break;
            }
            case 5: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                SynchronizedLazy lazyInstance = AppLauncher.LOG;
                AppLauncher.launchApp(developerToolsFragment.getActivity(), "com.example.couchdraw", "tv_more");
                break;
            }
            // Negative codes and codes above 5 all land here, so an unknown code still launches
            // this app.
            default: {
                int defaultPosition = DeveloperToolsFragment.DEFAULT_POSITION;
                SynchronizedLazy lazyInstance = AppLauncher.LOG;
                AppLauncher.launchApp(developerToolsFragment.getActivity(), "com.example.couchpuzzles", "tv_more");
                break;
            }
        }
        return unitValue;
    }
}
