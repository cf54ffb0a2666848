package app.tools

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.widget.NestedScrollView
import app.details.AppDetailsSheet
import app.details.SharedApkCopier
import app.db.AppInfo
import ui.binding.BottomSheetAppDetailsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import com.dalvivik.android.developertools.R
import app.db.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.webview.InfoRow
import app.webview.SectionHeader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Runs one share of an app's APK files from the details sheet: it disables the extract button,
 * copies the APKs on the IO dispatcher, and builds a send intent. It then opens a chooser and
 * shows a snackbar with the result, and it restores the button whatever happens.
 */
class ApkShareCoroutine(
    private val context: Context,
    private val holder: AppDetailsSheet,
    private val appInfo: AppInfo,
    private val packageName: String,
    private val apkList: List<Uri>
) {

    /**
     * Must be called from a coroutine on the main thread, since it touches views before and after
     * the IO copy.
     */
    suspend fun share() {
        // This local is used only before the copy. Every step after the suspension reads
        // holder.binding again, so it acts on whatever binding the sheet holds at that moment.
        val binding: BottomSheetAppDetailsBinding? = holder.binding
        try {
            binding?.let {
                (it.buttonExtractApk as MaterialButton).isEnabled = false
            }
            binding?.let {
                (it.buttonExtractApk as MaterialButton).text = "Preparing..."
            }

            // SharedApkCopier is the copying suspend block; it runs on the IO dispatcher.
            @Suppress("UNCHECKED_CAST")
            val sharedUris = withContext(
                Dispatchers.IO,
                SharedApkCopier(
                    context,
                    null,
                    appInfo,
                    packageName,
                    apkList,
                    holder
                ) as suspend CoroutineScope.() -> List<Uri>
            )

            // An empty result goes through the generic catch below, so the user sees the failure
            // snackbar and adPending is reset to false.
            if (sharedUris.isEmpty()) {
                throw Exception("No APK files could be prepared for sharing")
            }

            // If the sheet lost its binding during the copy, no chooser is started. The finally
            // block then finds no binding and changes nothing.
            val currentBinding = holder.binding ?: return

            val shareIntent = if (sharedUris.size == 1) {
                Intent(Intent.ACTION_SEND).apply {
                    type = "application/vnd.android.package-archive"
                    putExtra(Intent.EXTRA_STREAM, sharedUris[0])
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        "${appInfo.name}.apk"
                    )
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The read-permission flag applies to URIs in the intent's ClipData, so the
                    // single stream URI is also placed there.
                    clipData = ClipData.newUri(context.contentResolver, "apk", sharedUris[0])
                }
            } else {
                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "*/*"
                    putParcelableArrayListExtra(
                        Intent.EXTRA_STREAM,
                        ArrayList(sharedUris)
                    )
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        "${appInfo.name} APKs"
                    )
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val clipData = ClipData.newUri(context.contentResolver, "apks", sharedUris[0])
                    // The loop starts at index 1 because newUri already holds the first URI. Every
                    // shared URI therefore ends up in the ClipData and is covered by the read
                    // grant.
                    for (i in 1 until sharedUris.size) {
                        clipData.addItem(ClipData.Item(sharedUris[i]))
                    }
                    this.clipData = clipData
                }
            }

            val chooser = Intent.createChooser(
                shareIntent,
                if (sharedUris.size == 1) "Share APK" else "Share ${sharedUris.size} APKs"
            )
            // The flag is set before the chooser opens. Only the failure path below sets it back
            // to false.
            holder.adPending = true
            holder.startActivity(chooser)

            holder.binding?.let { (it.buttonExtractApk as MaterialButton).isEnabled = true }
            holder.binding?.let { (it.buttonExtractApk as MaterialButton).text = ("Extract APK") }

            val message = if (sharedUris.size == 1) "Select an app to share the APK" else "Select an app to share ${sharedUris.size} APK files"
            (holder.binding?.root as NestedScrollView?)?.let { root ->
                Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the cancelled coroutine stops instead of being
            // reported as a share failure. The finally block still restores the button.
            throw e
        } catch (e: Exception) {
            // Any other exception, including the empty-list case, is logged and shown with its
            // message in a long snackbar.
            ErrorLog.warn("Failed to share APK files", e)
            (holder.binding?.root as NestedScrollView?)?.let { root ->
                Snackbar.make(root, "Failed to share: ${e.message}", Snackbar.LENGTH_LONG).show()
            }
            holder.adPending = false
        } finally {
            // The button is restored whatever the outcome
            holder.binding?.let { (it.buttonExtractApk as MaterialButton).isEnabled = true }
            holder.binding?.let { (it.buttonExtractApk as MaterialButton).text = "Extract APK" }
        }
    }
}

/**
 * Polls ActivityManager for memory figures and emits them as a list of rows to
 * memoryTool.memoryItems. It keeps going until the given scope stops being active.
 */
class MemoryInfoUpdater(private val memoryTool: MemoryFormatter) {

    // Publishes the current memory info every 800 ms while the scope is active
    suspend fun run(scope: CoroutineScope) {
        val activityManager = memoryTool.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // US symbols keep separators and percent signs the same on every device locale.
        val symbols = DecimalFormatSymbols(Locale.US)
        // The pattern multiplies by 100 and rounds to a whole percent. For example, 2,000,000,000
        // free of 8,000,000,000 total gives 0.25, which prints as "25%".
        val percentFormat: NumberFormat = DecimalFormat("#,##0%", symbols)
        AppUtils.logDebug()
        // Activity is checked once per pass. Cancellation can also end the loop inside delay,
        // which is a cancellable suspension.
        while (scope.isActive) {
            val items = ArrayList<Any>()
            try {
                val info = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(info)
                val free = memoryTool.formatBytes(info.availMem, symbols)
                val freeWithPercent = free + " (" + percentFormat.format(info.availMem.toDouble() / info.totalMem) + ")"
                items.add(InfoRow("Free memory", freeWithPercent))
                items.add(InfoRow("Total memory", memoryTool.formatBytes(info.totalMem, symbols)))
                // advertisedMem is only read on API level 34 and above.
                if (Build.VERSION.SDK_INT >= 34) {
                    items.add(InfoRow("Advertised memory", memoryTool.formatBytes(info.advertisedMem, symbols)))
                }
                items.add(InfoRow("Is low memory", if (info.lowMemory) "Yes" else "No"))
                items.add(InfoRow("Threshold for low memory", memoryTool.formatBytes(info.threshold, symbols)))

                // Whether the system offers the app memory usage screen is looked up only once
                val hasAppMemoryUsageScreen: Boolean
                if (memoryTool.appMemoryUsageChecked) {
                    hasAppMemoryUsageScreen = memoryTool.hasAppMemoryUsageScreen
                } else {
                    // The flag is set before the query, so a query that throws is not retried. In
                    // that case hasAppMemoryUsageScreen keeps the value memoryTool already held.
                    memoryTool.appMemoryUsageChecked = true
                    try {
                        val activities = memoryTool.context.packageManager
                            .queryIntentActivities(Intent("android.settings.APP_MEMORY_USAGE"), 65536)
                        memoryTool.hasAppMemoryUsageScreen = !activities.isEmpty()
                    } catch (e: Exception) {
                        ErrorLog.warn(null, e)
                    }
                    hasAppMemoryUsageScreen = memoryTool.hasAppMemoryUsageScreen
                }
                if (hasAppMemoryUsageScreen) {
                    items.add(SectionHeader("System settings"))
                    val title = memoryTool.context.getString(R.string.app_memory_usage)
                    items.add(InfoRow(title, "Screen inside Developer Options", false))
                }
            } catch (e: Exception) {
                val message = e.message ?: "Unknown error"
                items.add(InfoRow("Error while trying to get memory info", message))
            }
            memoryTool.memoryItems.emit(items)
            // The wait starts after the emit, so the real interval is 800 ms plus the time each
            // pass takes.
            delay(800L)
        }
    }
}
