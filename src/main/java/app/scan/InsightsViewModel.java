/*
 * Gets or creates one process-wide AppScanner, then exposes screen state as LiveData: the stored
 * app list read from the scanner's DAO, a scanning flag, an error message, a view state and a
 * loading flag. Some public fields are second references to the same LiveData object, so a write
 * through one is seen through the other.
 */
package app.scan;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.packages.AppScanner;

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;

import app.db.AppInfo;

import java.util.List;
import java.util.Objects;

import app.state.LoadingState;
import app.state.ViewState;

/**
 * The App Analyzer's shared view model (activity-scoped): the stored apps, whether a scan runs,
 * the last scan error, the screen state and whether a scan is still required.
 */
public final class InsightsViewModel extends AndroidViewModel {
    public final AppScanner scanner;
    public final SharedPreferences prefs;

    public final LiveData<List<AppInfo>> apps;

    public final MutableLiveData<Boolean> isScanning;

    public final MutableLiveData<Boolean> scanning;

    public final MutableLiveData<String> errorState;

    public final MutableLiveData<ViewState> mutableViewState;

    public final MutableLiveData<ViewState> viewState;

    public final MutableLiveData<Boolean> loadingState;

    public InsightsViewModel(Application application) {
        super(application);
        // AppScanner.comparator serves as the monitor for creating the shared instance.
        Object lock = AppScanner.comparator;
        AppScanner appScanner = AppScanner.instance;
        // Double-checked creation of the shared scanner
        if (appScanner == null) {
            synchronized (lock) {
                // Reading the instance again inside the lock stops two view models created at once
                // from each building a scanner.
                appScanner = AppScanner.instance;
                if (appScanner == null) {
                    // Fails with NullPointerException if the application context is null.
                    appScanner = new AppScanner(Objects.requireNonNull(application.getApplicationContext()),
                            AppAnalyzerDatabase.Companion.getInstance(application));
                    AppScanner.instance = appScanner;
                }
            }
        }
        this.scanner = appScanner;
        this.prefs = application.getSharedPreferences("app_analyzer_prefs", 0);
        // The DAO's flow is turned into LiveData, so each database change delivers the full list
        // again while the LiveData is observed.
        this.apps = FlowLiveDataConversions.asLiveData(this.scanner.getAppDao().observeAll());
        this.isScanning = new MutableLiveData<>(Boolean.FALSE);
        this.scanning = isScanning;
        // Starts with no value, so getValue returns null until an error is set.
        this.errorState = new MutableLiveData<>();
        this.mutableViewState = new MutableLiveData<>(LoadingState.INITIAL);
        this.viewState = mutableViewState;
        // Starts true, so the screen counts as loading before any result is set.
        this.loadingState = new MutableLiveData<>(Boolean.TRUE);
    }
}
