/*
 * Exports the given APK paths into a folder tree from a details sheet. The sheet's extract button
 * is disabled while the exporter runs on the IO dispatcher. The returned count picks the singular
 * or plural snackbar text. Failures are logged and shown in a snackbar, while cancellation is
 * rethrown. The finally block restores the button and clears sheet.apkPaths on every exit,
 * including the early return when there is no binding.
 */
package app.apk

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.View
import app.details.AppDetailsSheet
import app.details.ExportApksToFolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.db.AppInfo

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
    
    suspend fun extract() {
        try {
            // Without a binding nothing is exported, but the finally block below still runs and
            // clears apkPaths.
            val binding = sheet.binding ?: return
            (binding.buttonExtractApk as MaterialButton).isEnabled = false
            (sheet.binding?.buttonExtractApk as MaterialButton?)?.text = "Extracting..."

            val exporter = ExportApksToFolder(
                resolver, // resolver
                context, // context
                uri, // treeUri
                null, // completion
                appInfo, // appInfo
                apkPaths, // apkPaths
                sheet // sheet
            )
            
            // The exporter is run as a suspend receiver lambda on the IO pool, and its Int? result
            // is taken as the number of exported APKs.
            val exportedCount = withContext(Dispatchers.IO, exporter as suspend CoroutineScope.() -> Int?)
            
            // The binding is checked again because it may have become null while the IO work was
            // suspended.
            if (sheet.binding != null) {
                val archiveName = AppDetailsSheet.buildArchiveName(sheet, appInfo)
                // Only a count of exactly one gets the singular wording; a count of 3, for
                // example, gives "3 APKs extracted to" followed by the archive name.
                val message = if (exportedCount == 1) {
                    "APK extracted to $archiveName"
                } else {
                    "$exportedCount APKs extracted to $archiveName"
                }
                
                (sheet.binding?.root as View?)?.let { host ->
                    Snackbar.make(host, message, Snackbar.LENGTH_LONG).show()
                }
            }
        } catch (e: CancellationException) {
            // This rethrow lets cancellation propagate instead of being caught and reported as an
            // extraction failure below.
            throw e
        } catch (e: Exception) {
            ErrorLog.warn("Failed to extract APKs", e)
            (sheet.binding?.root as View?)?.let { host ->
                Snackbar.make(host, "Failed to extract: ${e.message}", Snackbar.LENGTH_LONG).show()
            }
            // Only the failure path resets adPending; a successful export leaves it unchanged.
            sheet.adPending = false
        } finally {
            (sheet.binding?.buttonExtractApk as MaterialButton?)?.isEnabled = true
            (sheet.binding?.buttonExtractApk as MaterialButton?)?.text = "Extract APK"
            // apkPaths is cleared after success, failure, cancellation and early return alike.
            sheet.apkPaths = null
        }
    }
}
