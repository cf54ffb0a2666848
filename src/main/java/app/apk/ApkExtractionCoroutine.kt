package app.apk

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.work.ListenableWorker
import app.details.AppDetailsSheet
import app.details.ExportApksToFolder
import com.google.android.material.snackbar.Snackbar
import constraints.StopConditionSource
import jobs.WorkDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLog
import ia.AppInfo
import n3.x_2
import prefs.PrefsMigration
import prefs.PrefsView
import tasks.StopReasonTask
import workers.StopReasonException
import workers.WorkerTags
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutine that extracts APKs.
 * Controls UI state around the extraction process.
 */
class ApkExtractionCoroutine(
    private val resolver: ContentResolver,
    private val context: Context,
    private val uri: Uri,
    private val appInfo: AppInfo,
    private val sheet: AppDetailsSheet,
    private val apkPaths: List<String>
) {
    
    /**
     * An early return here still runs the finally block, which clears sheet.apkPaths.
     */
    suspend fun extract() {
        try {
            val binding = sheet.binding ?: return
            binding.extractButton.isEnabled = false
            sheet.binding?.extractButton?.text = "Extracting..."

            val exporter = ExportApksToFolder(
                resolver = resolver,
                context = context,
                docTreeUri = uri,
                completion = null,
                appInfo = appInfo,
                apkPaths = apkPaths,
                sheet = sheet
            )
            
            // The export runs on the IO dispatcher so file copying stays off the main thread; its
            // result is the number of APKs exported.
            val exportedCount = withContext(Dispatchers.IO, exporter)
            
            // The sheet may have been dismissed during the export, so the message is shown only
            // while its binding still exists.
            if (sheet.binding != null) {
                val archiveName = AppDetailsSheet.buildArchiveName(sheet, appInfo)
                // A count of 1 gives the singular message; 3 gives "3 APKs extracted to …".
                val message = if (exportedCount == 1) {
                    "APK extracted to $archiveName"
                } else {
                    "$exportedCount APKs extracted to $archiveName"
                }
                
                sheet.binding?.snackbarHost?.let { host ->
                    Snackbar.make(host, message, Snackbar.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            ErrorLog.warn("Failed to extract APKs", e)
            sheet.binding?.snackbarHost?.let { host ->
                Snackbar.make(host, "Failed to extract: ${e.message}", Snackbar.LENGTH_LONG).show()
            }
            // adPending is cleared only when extraction fails.
            sheet.adPending = false
        } finally {
            // The button is restored and the paths are cleared after success, failure or an early
            // return alike.
            sheet.binding?.extractButton?.isEnabled = true
            sheet.binding?.extractButton?.text = "Extract APK"
            sheet.apkPaths = null
        }
    }
}

/**
 * Runs each migration that asks for it on the data, queuing a clean-up task for every one that ran.
 */
class MigrationRunner(
    private val migrations: List<PrefsMigration>,
    private val cleanUps: ArrayList<Any?>
) {

    suspend fun run(startingData: Any?): Any? {
        var data = startingData
        for (migration in migrations) {
            // Migrations run in list order, and each one is checked against the data produced by
            // the ones before it.
            if (migration.shouldMigrate(data)) {
                // The clean-up is queued before migrate runs, so it stays queued even if migrate
                // throws.
                cleanUps.add(CleanUpTask(migration, null, 0))
                data = migration.migrate(PrefsView(migration.sharedPrefs.value, migration.keys), data)
            }
        }
        return data
    }
}

/**
 * Starts the delegate worker and waits for its result while a watch task records why it may be stopped.
 */
class DelegatedWorkRunner(
    private val delegate: ListenableWorker,
    private val conditions: StopConditionSource,
    private val definition: WorkDefinition
) {

    suspend fun run(scope: CoroutineScope): ListenableWorker.Result {
        // -256 means no stop reason has been recorded
        val stopReason = AtomicInteger(-256)
        val future = delegate.startWork()
        // The watch task may record a stop reason while the delegate's future is pending.
        val watchJob = scope.launch(block = StopReasonTask(conditions, definition, stopReason, future, null, 7))
        try {
            return future.await()
        } catch (e: CancellationException) {
            x_2.e().b(WorkerTags.TAG, "Delegated worker " + delegate.javaClass + " was cancelled", e)
            val stopped = stopReason.get() != -256
            // Cancellation becomes a StopReasonException only if the future itself was cancelled
            // and a reason was recorded; otherwise it is rethrown as is.
            if (future.isCancelled && stopped) {
                throw StopReasonException(stopReason.get())
            }
            throw e
        } catch (e: Throwable) {
            x_2.e().b(WorkerTags.TAG, "Delegated worker " + delegate.javaClass + " threw exception in startWork.", e)
            throw e
        } finally {
            // The watch task is cancelled on every exit path, so it never outlives this call.
            watchJob.cancel()
        }
    }
}
