/*
 * Scans one component kind of an app's package and shows the result: the handler number picks a
 * PackageManager flag, AppDetailsActivity.runInBackground does the lookup with a ScanRequest for
 * that handler and yields a count, and a positive count is handed to ChipGroupSetup on the main
 * dispatcher.
 */
package app.details

import android.content.pm.PackageManager
import app.db.AppInfo
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
class DetailsScanCoroutine(
    private val callingContext: AppDetailsActivity,
    private val appInfoFlags: AppInfo,
    private val handler: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the activity launches. The completion is not used: launch supplies the
     * continuation.
     */
    constructor(callingContext: AppDetailsActivity, appInfoFlags: AppInfo, completion: Continuation<*>?, handler: Int) : this(callingContext, appInfoFlags, handler)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()


    suspend fun invokeSuspend() {

            // Handler 0 to 3 select activities, services, receivers and providers; any other
            // value, such as 4 or -1, falls back to permissions.
            val flags = when (handler) {
                0 -> PackageManager.GET_ACTIVITIES
                1 -> PackageManager.GET_SERVICES
                2 -> PackageManager.GET_RECEIVERS
                3 -> PackageManager.GET_PROVIDERS
                else -> PackageManager.GET_PERMISSIONS
            }

        // If runInBackground returns a value other than the suspended marker, that value is the
        // count at once; otherwise the coroutine waits until the continuation is resumed.
        val arrayCount = suspendCoroutineUninterceptedOrReturn<Any?> { AppDetailsActivity.runInBackground(
                callingContext,
                appInfoFlags.packageName,
                flags,
                ScanRequest(handler),
                it
            ) } as Int

            // A count of zero or less ends the scan without any main-thread work.
            if (arrayCount <= 0) return

            // Update the UI on the main thread once there is something to show
            withContext(Dispatchers.Main, ChipGroupSetup(callingContext, arrayCount, null, handler) as suspend CoroutineScope.() -> Any?)
        }

    }
