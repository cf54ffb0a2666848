/*
 * Runs one app scan on the given scope. It lists the installed package names and runs a fast pass
 * over them in transactions of 10. If fullScan is set, it then runs a deep pass in transactions of
 * 20, and finally prunes stale entries. The fast batches share the seen set and counter, so
 * cleanup must run last to see every analysed name. Any exception is logged and then rethrown.
 */
package app.packages

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.db.AppUtils
import kotlin.jvm.internal.Ref.IntRef
import logging.ErrorLog
import scanjobs.DeepPackageScanCoroutine

class AppScanCoroutine(
    private val scanner: AppScanner,
    private val fullScan: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val startTime = System.currentTimeMillis()
            val packageNames = scanner.listInstalledPackageNames()
            val seen = mutableSetOf<String>()
            val result = IntRef()

            AppUtils.logDebug(packageNames.size)

            // Each chunk commits in its own transaction: for example, 25 packages give batches of
            // 10, 10 and 5.
            for (batch in packageNames.chunked(10)) {
                val database = scanner.database
                database.withTransaction(
                    FastPackageScanCoroutine(batch, scanner, seen, result)
                )
            }
            AppUtils.logDebug(System.currentTimeMillis() - startTime)

            if (fullScan) {
                val scanStartTime = System.currentTimeMillis()

                for (batch in packageNames.chunked(20)) {
                    val database = scanner.database
                    database.withTransaction(
                        DeepPackageScanCoroutine(batch, scanner)
                    )
                    // Pause between batches on devices with many packages
                    if (packageNames.size > 100) {
                        delay(50L)
                    }
                }
                val deepScanTime = System.currentTimeMillis() - scanStartTime
                AppUtils.logDebug(deepScanTime)
            } else {
                AppUtils.logDebug()
            }

            val database = scanner.database
            // Uses the scan's start time as the cutoff. Names whose lookup returned null, or whose
            // analysis threw, are absent from seen.
            database.withTransaction(
                StaleEntryCleanup(scanner, seen, startTime)
            )
            val scanTime = System.currentTimeMillis() - startTime
            AppUtils.logDebug(scanTime, seen.size)
        } catch (e: Exception) {
            ErrorLog.warn("Error during app scan", e)
            // Rethrown after logging so the caller still sees the failure.
            throw e
        }
    }


}
