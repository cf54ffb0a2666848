/*
 * Counts one kind of package component for an app and shows the result on a chip in the details
 * sheet. Each instance is a suspend function that takes a CoroutineScope, and invoke picks one of
 * six count methods from kind. Each method counts on the IO dispatcher and then checks whether the
 * sheet is ready. If it is, the method sets the chip's visibility, label and click action, then
 * refreshes visibility for the whole sheet. With the primary constructor, kind stays 0, so
 * activities are counted.
 */
package app.details

import android.content.Context
import androidx.core.view.isVisible
import app.db.AppUtils
import app.db.AppInfo
import com.google.android.material.chip.Chip
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates counts for different manifest elements
 */
class ManifestCountUpdater(
  private val screen: AppDetailsSheet,
  private val scope: AppInfo,
  private val context: Context,
) : suspend (CoroutineScope) -> Unit {

  /**
   * The count this instance runs when launched: 0 activities, 1 features, 2 permissions,
   * 3 providers, 4 receivers, 5 services.
   */
  private var kind = 0

  /**
   * The form the sheet launches, one instance per count. The completion is not used: launch
   * supplies the continuation.
   */
  constructor(screen: AppDetailsSheet, scope: AppInfo, context: Context, completion: Continuation<*>?, kind: Int) : this(screen, scope, context) {
    this.kind = kind
  }

  /**
   * The scope argument is not read. Any kind above 4 or below 0 falls to countServices.
   */
  override suspend fun invoke(p1: CoroutineScope) {
    when (kind) {
      0 -> countActivities()
      1 -> countFeatures()
      2 -> countPermissions()
      3 -> countProviders()
      4 -> countReceivers()
      else -> countServices()
    }
  }

  suspend fun countActivities() {
    // The counter runs on Dispatchers.IO so the work stays off the caller's thread. withContext
    // returns the count and resumes on the caller's dispatcher before any chip is touched.
    val count = withContext(Dispatchers.IO) {
      PackageComponentCounter(context, scope, null, ComponentType.ACTIVITY).count()
    }
    // If the sheet is not ready, the count is discarded and no chip or sheet-wide update happens.
    if (screen.isUiReady()) {
      // Only the activities count is logged, together with whether it is above zero.
      AppUtils.logInfo(count, count > 0)
      (screen.binding.chipActivities as Chip).isVisible = count > 0
      // A zero count hides the chip and keeps any earlier text and listener. A count of 3 shows
      // "Activities (3)", and a click runs LIST_ACTIVITIES for this app.
      if (count > 0) {
        (screen.binding.chipActivities as Chip).text = "Activities ($count)"
        (screen.binding.chipActivities as Chip).setOnClickListener(
          AppActionClickListener(scope, screen, Action.LIST_ACTIVITIES)
        )
      }
      // This runs after the chip's own visibility is set, so the sheet-wide update sees the new
      // state. It runs whether the count is zero or not.
      AppDetailsSheet.updateChipVisibility(screen, scope)
    }
  }

  suspend fun countFeatures() {
    val count = withContext(Dispatchers.IO) {
      PackageComponentCounter(context, scope, null, ComponentType.FEATURE).count()
    }
    // This follows the same steps as the activities count, without logging.
    if (screen.isUiReady()) {
      (screen.binding.chipFeatures as Chip).isVisible = count > 0
      if (count > 0) {
        (screen.binding.chipFeatures as Chip).text = "Features ($count)"
        (screen.binding.chipFeatures as Chip).setOnClickListener(
          AppActionClickListener(scope, screen, Action.LIST_FEATURES)
        )
      }
      AppDetailsSheet.updateChipVisibility(screen, scope)
    }
  }

  suspend fun countPermissions() {
    // The counter is built with the PERMISSION type, and the count it returns decides both the
    // chip's visibility and its label.
    val count = withContext(Dispatchers.IO) {
      PackageComponentCounter(context, scope, null, ComponentType.PERMISSION).count()
    }
    if (screen.isUiReady()) {
      (screen.binding.chipPermissions as Chip).isVisible = count > 0
      if (count > 0) {
        (screen.binding.chipPermissions as Chip).text = "Permissions ($count)"
        (screen.binding.chipPermissions as Chip).setOnClickListener(
          AppActionClickListener(scope, screen, Action.LIST_PERMISSIONS)
        )
      }
      AppDetailsSheet.updateChipVisibility(screen, scope)
    }
  }

  suspend fun countProviders() {
    val count = withContext(Dispatchers.IO) {
      PackageComponentCounter(context, scope, null, ComponentType.PROVIDER).count()
    }
    // If the sheet is not ready when the count returns, the providers chip keeps its previous
    // state.
    if (screen.isUiReady()) {
      (screen.binding.chipProviders as Chip).isVisible = count > 0
      if (count > 0) {
        (screen.binding.chipProviders as Chip).text = "Providers ($count)"
        (screen.binding.chipProviders as Chip).setOnClickListener(
          AppActionClickListener(scope, screen, Action.LIST_PROVIDERS)
        )
      }
      AppDetailsSheet.updateChipVisibility(screen, scope)
    }
  }

  suspend fun countReceivers() {
    val count = withContext(Dispatchers.IO) {
      PackageComponentCounter(context, scope, null, ComponentType.RECEIVER).count()
    }
    if (screen.isUiReady()) {
      (screen.binding.chipReceivers as Chip).isVisible = count > 0
      // Text and listener are set only for a positive count, so a chip shown once keeps its old
      // label if a later count is zero.
      if (count > 0) {
        (screen.binding.chipReceivers as Chip).text = "Receivers ($count)"
        (screen.binding.chipReceivers as Chip).setOnClickListener(
          AppActionClickListener(scope, screen, Action.LIST_RECEIVERS)
        )
      }
      AppDetailsSheet.updateChipVisibility(screen, scope)
    }
  }

  suspend fun countServices() {
    val count = withContext(Dispatchers.IO) {
      PackageComponentCounter(context, scope, null, ComponentType.SERVICE).count()
    }
    // The services count is also the fallback for any unknown kind, so this chip is the one
    // updated in that case.
    if (screen.isUiReady()) {
      (screen.binding.chipServices as Chip).isVisible = count > 0
      if (count > 0) {
        (screen.binding.chipServices as Chip).text = "Services ($count)"
        (screen.binding.chipServices as Chip).setOnClickListener(
          AppActionClickListener(scope, screen, Action.LIST_SERVICES)
        )
      }
      // This is the last step of every count path, so the sheet refreshes once after each chip
      // update.
      AppDetailsSheet.updateChipVisibility(screen, scope)
    }
  }
}
