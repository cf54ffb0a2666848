package app.scan

import app.packages.AppScanCoroutine
import app.state.ScanError
import app.state.ScanLoading
import app.state.ScanSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InstalledAppsScanCoroutine(private val parent: InsightsViewModel, private val deep: Boolean) {

    suspend fun invokeSuspend() {

                val prefs = parent.prefs
                val startTime = System.currentTimeMillis()
                // Written at start and again on success, so a failed scan still leaves its start
                // time recorded.
                prefs.edit().putLong("last_scan_time", startTime).apply()
                if (deep) {
                    prefs.edit().putLong("last_deep_scan_time", startTime).apply()
                }

                parent.isScanning.value = true
                parent.errorMessage.value = null
                // Keep showing the known apps while scanning, if there are any
                if (!parent.apps.value.isNullOrEmpty()) {
                    parent.scanState.value = ScanSuccess
                } else {
                    parent.scanState.value = ScanLoading
                }

                // isScanning is set before this block, so the finally below always clears it, even
                // when the scan throws.
                try {
                    withContext(Dispatchers.IO) {
                        val appScanner = parent.appScanner
                        withContext(Dispatchers.IO, AppScanCoroutine(appScanner, deep, null))
                    }

                    ha.p_2.g(arrayOf<Any>())
                    parent.scanState.value = ScanSuccess
                    // Only cleared on success; a failed scan leaves scanRequired as it was.
                    parent.scanRequired.value = false

                    val finishTime = System.currentTimeMillis()
                    prefs.edit().putLong("last_scan_time", finishTime).apply()
                    if (deep) {
                        prefs.edit().putLong("last_deep_scan_time", finishTime).apply()
                    }
                } catch (e: Exception) {
                    f3.a_2.w("Error scanning installed apps", e)
                    parent.errorMessage.value = e.message ?: "Failed to scan apps"
                    // With apps already listed, a failure keeps them visible and reports only
                    // through errorMessage.
                    if (!parent.apps.value.isNullOrEmpty()) {
                        parent.scanState.value = ScanSuccess
                    } else {
                        parent.scanState.value = ScanError(e.message ?: "An unexpected error occurred", e)
                    }
                } finally {
                    parent.isScanning.value = false
                }

    }
}
