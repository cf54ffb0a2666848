package callbacks;

import app.scan.InsightsViewModel;
import app.scan.InstalledAppsScanCoroutine;
import app.analyzer.AppListFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback shared by several screens (the shrinker merged their lambdas into this one class). kind
 * picks the action and target is what it acts on: 5 the sensor screens' SensorManager, 10 the end
 * of the app details sheet's interstitial ad, 13 the app list's "Retry" after a failed scan, which
 * starts the installed-apps scan again.
 */
public final class ScreenCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ScreenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 5: // the sensor screens' SensorManager (sensors.SensorViewModel)
                return ((sensors.SensorViewModel) this.target).appContext.getSystemService("sensor");
            case 10: // the app details sheet's interstitial ad has closed: nothing is left to do
                return Unit.INSTANCE;
            case 13: {
                AppListFragment appListFragment = (AppListFragment) this.target;
                InsightsViewModel viewModel = (InsightsViewModel) appListFragment.viewModel.getValue();
                // The same rule as the first scan: the deep pass runs unless one ran in the last
                // 15 minutes.
                long lastDeepScan = viewModel.prefs.getLong("last_deep_scan_time", 0);
                boolean skipSdkAnalysis = lastDeepScan > System.currentTimeMillis() - 15 * 60 * 1000;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new InstalledAppsScanCoroutine(viewModel, !skipSdkAnalysis, null, 1));
                return Unit.INSTANCE;
            }
            default:
                // Every kind in use has its case above; another one is a caller's slip.
                throw new IllegalArgumentException("No action for kind " + this.kind);
        }
    }
}
