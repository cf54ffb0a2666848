package app.db

import androidx.room.util.performSuspending
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl
import dispatch.SwitchingFunction
import app.db.AppUninstallEvent

/**
 * The uninstall history (table app_events) kept by DispatchHolder kind 0: records one event
 * (SwitchingFunction kind 1).
 */
suspend fun DispatchHolder.insertUninstall(event: AppUninstallEvent) {
    performSuspending(first as AppAnalyzerDatabase_Impl, false, true, SwitchingFunction(1, this, event))
}
