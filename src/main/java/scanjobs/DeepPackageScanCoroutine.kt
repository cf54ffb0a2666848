package scanjobs

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.packages.AppScanner
import bluetooth.ui.CompatHelper
import logging.ErrorLog

/**
 * The deep pass over one batch of packages: reads each package with its permissions and signing
 * certificates and hands it to [AppScanner.deepScan], which adds the hash, the dex method count
 * and the framework. A package that is gone or fails is skipped.
 */
class DeepPackageScanCoroutine(
    private val packageNames: List<String>,
    private val scanner: AppScanner
) : suspend () -> Unit {
    override suspend fun invoke() {
        for (packageName in packageNames) {
            try {
                val packageInfo = lookupPackageInfo(packageName) ?: continue
                scanner.deepScan(packageInfo)
            } catch (e: Exception) {
                ErrorLog.warn("Error in deep scan for package: $packageName", e)
            }
        }
    }

    private fun lookupPackageInfo(packageName: String): PackageInfo? {
        return try {
            val packageManager = scanner.packageManager
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(packageName, CompatHelper.getPermissionAndSignatureFlags())
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS
                        or PackageManager.GET_META_DATA
                        or (if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES)
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
