package app.scan

import app.db.AppUtils
import app.packages.AppScanCoroutine
import app.state.ContentState
import app.state.ErrorState
import app.state.LoadingState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog

/**
 * The installed-apps scan, launched in the view model's scope: runs AppScanCoroutine (deep adds the
 * costly fields) and reports through the view model's scanning flag, error and view state.
 */
class InstalledAppsScanCoroutine(private val parent: InsightsViewModel, private val deep: Boolean) :
    suspend (CoroutineScope) -> Unit {

    /** The form the launching activities use: completion and arity are not needed here. */
    constructor(parent: InsightsViewModel, deep: Boolean, completion: Continuation<*>?, arity: Int) : this(parent, deep)

    override suspend fun invoke(scope: CoroutineScope) {

                val prefs = parent.prefs
                val startTime = System.currentTimeMillis()
                // Written at start and again on success, so a failed scan still leaves its start
                // time recorded.
                prefs.edit().putLong("last_scan_time", startTime).apply()
                if (deep) {
                    prefs.edit().putLong("last_deep_scan_time", startTime).apply()
                }

                parent.isScanning.value = true
                parent.errorState.value = null
                // Keep showing the known apps while scanning, if there are any
                if (!parent.apps.value.isNullOrEmpty()) {
                    parent.mutableViewState.value = ContentState.INSTANCE
                } else {
                    parent.mutableViewState.value = LoadingState.INITIAL
                }

                // isScanning is set before this block, so the finally below always clears it, even
                // when the scan throws.
                try {
                    withContext(Dispatchers.IO) {
                        val appScanner = parent.scanner
                        withContext(Dispatchers.IO, AppScanCoroutine(appScanner, deep))
                    }

                    AppUtils.logDebug(*arrayOf<Any>())
                    parent.mutableViewState.value = ContentState.INSTANCE
                    // Only cleared on success; a failed scan leaves loadingState as it was.
                    parent.loadingState.value = false

                    val finishTime = System.currentTimeMillis()
                    prefs.edit().putLong("last_scan_time", finishTime).apply()
                    if (deep) {
                        prefs.edit().putLong("last_deep_scan_time", finishTime).apply()
                    }
                } catch (e: Exception) {
                    ErrorLog.warn("Error scanning installed apps", e)
                    parent.errorState.value = e.message ?: "Failed to scan apps"
                    // With apps already listed, a failure keeps them visible and reports only
                    // through errorState.
                    if (!parent.apps.value.isNullOrEmpty()) {
                        parent.mutableViewState.value = ContentState.INSTANCE
                    } else {
                        parent.mutableViewState.value = ErrorState(e.message ?: "An unexpected error occurred", e)
                    }
                } finally {
                    parent.isScanning.value = false
                }

    }
}
