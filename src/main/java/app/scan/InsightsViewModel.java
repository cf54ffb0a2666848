package app.scan;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.i0;
import androidx.lifecycle.u0_2;

import app.packages.AppScanner;

import com.google.android.gms.internal.measurement.y3_2;
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl;

import coroutines.MappedFlow;

import flows.FlowStep;

import java.util.Objects;

import mappers.RowMapper;

import queries.QueryFlow;

import registry.ScannerRegistry;

import state.LoadingState;

public final class InsightsViewModel extends AndroidViewModel {
    public final AppScanner scanner;
    public final SharedPreferences preferences;

    public final h_2 appsLiveData;

    public final i0 flagState;

    public final i0 flag;

    public final i0 errorState;

    public final i0 itemsState;

    public final i0 items;

    public final i0 loadingState;

    public InsightsViewModel(Application application) {
        super(application);
        ScannerRegistry lock = AppScanner.comparator;
        AppScanner appScanner = AppScanner.instance;
        // Double-checked creation of the shared scanner
        if (appScanner == null) {
            synchronized (lock) {
                appScanner = AppScanner.instance;
                if (appScanner == null) {
                    appScanner = new AppScanner(Objects.requireNonNull(application.getApplicationContext()),
                            AppAnalyzerDatabase.Companion.getInstance(application));
                    AppScanner.instance = appScanner;
                }
            }
        }
        this.scanner = appScanner;
        // Mode 0 is private, so only this app can read these preferences.
        this.preferences = application.getSharedPreferences("app_analyzer_prefs", 0);
        // The query is tied to the "apps" table, and its rows are mapped before being turned into
        // LiveData.
        QueryFlow queryFlow = y3_2.g((AppAnalyzerDatabase_Impl) this.scanner.appDao.database, new String[]{"apps"}, new RowMapper(5));
        MappedFlow mappedFlow = new MappedFlow(new RowMapper(3), queryFlow, null);
        FlowStep flowStep = new FlowStep(2, mappedFlow);
        this.appsLiveData = u0_2.a(new FlowStep(4, flowStep), null, 3);
        this.flagState = new i0(Boolean.FALSE);
        this.flag = flagState;
        this.errorState = new i0();
        // Items start in the initial state and loading starts true, so the screen shows loading
        // until the first result arrives.
        this.itemsState = new i0(LoadingState.INITIAL);
        this.items = itemsState;
        this.loadingState = new i0(Boolean.TRUE);
    }
}
