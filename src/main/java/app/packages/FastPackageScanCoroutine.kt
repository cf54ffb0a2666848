/*
 * Runs the fast pass over one batch of package names. For each name it looks up PackageInfo, hands
 * it to scanner.analyzeApp, then records the name in the shared seen set and bumps the shared
 * counter. A package that is no longer installed is skipped silently. Any other exception is
 * logged and the loop moves on, so one bad package does not end the batch.
 */
package app.packages

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import bluetooth.ui.CompatHelper
import kotlin.jvm.internal.Ref.IntRef
import logging.ErrorLog

class FastPackageScanCoroutine(
    private val packageNames: List<String>,
    private val scanner: AppScanner,
    private val seenPackages: MutableSet<String>,
    private val result: IntRef
) : suspend () -> Unit {
    override suspend fun invoke() {
        for (packageName in packageNames) {
            try {
                // A null lookup skips the package, so it is neither counted nor added to seen.
                val packageInfo = lookupPackageInfo(packageName) ?: continue

                scanner.analyzeApp(packageInfo)
                // Recorded only after analyzeApp returns, so a package whose analysis throws stays
                // out of seen.
                seenPackages.add(packageName)
                val count = result.element + 1
                result.element = count
            } catch (e: Exception) {
                ErrorLog.warn("Error in fast scan for package: $packageName", e)
            }
        }
    }

    private fun lookupPackageInfo(packageName: String): PackageInfo? {
        return try {
            val packageManager = scanner.packageManager
            // API 33 and above take their flags from CompatHelper; older levels request
            // permissions, metadata, signatures and the components.
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(packageName, CompatHelper.getComponentFlags())
            } else {
                packageManager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS
                        or PackageManager.GET_META_DATA
                        or PackageManager.GET_SIGNATURES
                        or AppScanner.COMPONENT_FLAGS
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only NameNotFoundException becomes null; other failures reach the catch in invoke.
            null
        }
    }
}
