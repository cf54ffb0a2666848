/*
 * Keeps a Room database in step with the packages installed on the device. analyzeApp writes one
 * summary row per package from PackageManager data. It rebuilds that row only for a new package or
 * a changed versionCode, and then it clears the hash and method count. deepScan fills those costly
 * fields, detects a framework, and rewrites the package's permission and signature rows through
 * savePermissions and saveSignatures. deepScan needs a row already stored by analyzeApp and
 * returns without doing anything if there is none. pruneRemovedApps drops rows for packages
 * missing from a given installed set and records an uninstall event for each one.
 */
package app.packages

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import app.details.u_2
import androidx.room.withTransaction
import app.apk.FrameworkHit
import logging.ErrorLog
import app.db.AppDao
import app.db.DispatchHolder
import app.db.DocumentHandle
import app.db.SignatureDao
import app.db.insertUninstall
import app.db.AppInfo
import app.db.AppSignature
import app.db.AppUninstallEvent
import app.db.PermissionInfo2
import app.apk.MultiTypeHolder
import app.compat.ValueWriter
import bluetooth.ui.CompatHelper
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase
import java.io.ByteArrayInputStream
import java.io.File
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AppScanner(context: Context, val database: AppAnalyzerDatabase) {
    val packageManager: PackageManager = context.packageManager
    val appDao: AppDao = database.appDao()
    val permissionDao: DocumentHandle = database.permissionDao()
    private val signatureDao: SignatureDao = database.signatureDao()
    private val historyDao: DispatchHolder = database.historyDao()
    /**
     * Handed to u_2 on each framework detection in deepScan, so every deep scan run by this
     * scanner shares this one instance.
     */
    private val scanMutex: MultiTypeHolder = MultiTypeHolder(5)

    init {
        database.componentDao()
        database.libraryDao()
        database.trackerDao()
        database.scanLogDao()
        database.settingsDao()
    }

    /**
     * Returns names only, so the details loaded by the flags are dropped by the map below. Below
     * API 33 the deprecated int overload requests permissions, metadata, signatures and all four
     * component kinds.
     */
    fun listInstalledPackageNames(): List<String> {
        val packages = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getInstalledPackages(CompatHelper.getComponentFlags())
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstalledPackages(
                PackageManager.GET_PERMISSIONS or PackageManager.GET_META_DATA or
                    PackageManager.GET_SIGNATURES or COMPONENT_FLAGS
            )
        }
        return packages.map { it.packageName }
    }

    /**
     * Needs a row stored by analyzeApp, plus an applicationInfo with a sourceDir. If any of these
     * is missing, it returns without writing anything.
     */
    suspend fun deepScan(packageInfo: PackageInfo) {
        val appInfo = packageInfo.applicationInfo ?: return
        val pkgName = packageInfo.packageName
        val existing = appDao.findByPackageName(pkgName) ?: return

        val sourceDir = appInfo.sourceDir ?: return
        try {
            // A stored hash is reused. analyzeApp stores null for each new version, so an updated
            // APK is hashed again here. If hashing fails, null is written.
            val shaHex = existing.apkSha256 ?: sha256Of(File(sourceDir))
            // Zero marks a count that has not been estimated yet, and analyzeApp writes zero for
            // every new or updated version.
            val methodCount = if (existing.dexMethodCount == 0) {
                ValueWriter.estimateDexMethodCount(sourceDir)
            } else {
                existing.dexMethodCount
            }

            val bestHit = let {
                // Framework detection is skipped when a confident result is already stored
                if ((existing.framework == null || existing.frameworkConfidence < 50)) {
                    // The cached detector: one result per package and last update time.
                    withContext(Dispatchers.IO,
                        u_2(packageInfo, scanMutex, null, 10) as suspend CoroutineScope.() -> Set<FrameworkHit>)
                } else {
                    // An empty set makes the takeIf below give null, so the stored framework and
                    // confidence are kept.
                    emptySet<FrameworkHit>()
                }
            }.takeIf { it.isNotEmpty() }?.let { hits: Set<FrameworkHit> ->
                val iterator: Iterator<FrameworkHit> = hits.iterator()
                // The first next() cannot fail, because takeIf lets only non-empty sets through.
                // The strict < keeps the earliest hit on ties, so confidences 40, 70, 70 pick the
                // first hit with 70.
                var max = iterator.next()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if (max.confidence < element.confidence) {
                        max = element
                    }
                }
                max
            }

            // When no hit was found, both values fall back to the stored row. A stored framework
            // at confidence 60 therefore stays unchanged.
            val resolvedFramework = bestHit?.framework?.name ?: existing.framework
            val resolvedConfidence = bestHit?.confidence ?: existing.frameworkConfidence

            // Written before permissions and signatures. If this call throws, the catch below
            // skips both saves.
            appDao.updateSecurity(
                methodCount,
                resolvedConfidence,
                shaHex,
                resolvedFramework,
                packageInfo.packageName,
                false
            )
            savePermissions(packageInfo)
            saveSignatures(packageInfo)

        } catch (e: Exception) {
            // Every exception from the steps above, including the two saves, is logged here and
            // does not reach the caller.
            ErrorLog.warn("Error in deep scan for ${packageInfo.packageName}", e)
        }
    }

    /**
     * Reads label, version, SDK levels, manifest flags, permission and component counts, and
     * installer data, then upserts one AppInfo row.
     */
    suspend fun analyzeApp(packageInfo: PackageInfo) {
        val now = System.currentTimeMillis()
        val appInfo = packageInfo.applicationInfo ?: return
        val label = appInfo.loadLabel(packageManager).toString()
        val versionName = packageInfo.versionName.orEmpty()
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
        val pkgName = packageInfo.packageName
        val existing = appDao.findByPackageName(pkgName)

        // With the same versionCode only lastSeenAt moves, so a label or flag changed without a
        // version bump stays as stored.
        if (existing == null || existing.versionCode != versionCode) {
            val apkFile = appInfo.sourceDir?.let { File(it) }
            // A null sourceDir gives 0, and File.length also returns 0 for a path that does not
            // exist.
            val apkSize = apkFile?.length() ?: 0L

            val perms = packageInfo.requestedPermissions ?: emptyArray()
            // Masking with PROTECTION_MASK_BASE strips flag bits from the level, so only the base
            // type is compared with PROTECTION_DANGEROUS.
            val dangerousCount = perms.count {
                try {
                    val pi = packageManager.getPermissionInfo(it, 0)
                    val level = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        pi.protection
                    } else {
                        @Suppress("DEPRECATION")
                        pi.protectionLevel
                    }
                    (level and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                } catch (e: Exception) {
                    // A permission the system does not know, or any lookup error, counts as not
                    // dangerous.
                    false
                }
            }

            val targetSdk = appInfo.targetSdkVersion
            // compileSdk is null before API S, and minSdk falls back to 1 before API N.
            val compileSdk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) appInfo.compileSdkVersion else null
            val minSdk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) appInfo.minSdkVersion else 1

            val appFlags = appInfo.flags
            val allowBackup = (appFlags and ApplicationInfo.FLAG_ALLOW_BACKUP) != 0
            val usesCleartext = (appFlags and ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0
            val isSystem = (appFlags and ApplicationInfo.FLAG_SYSTEM) != 0
            val isDebuggable = (appFlags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

            // The component arrays are filled only when the PackageInfo was fetched with the
            // matching GET_ flags. Otherwise they are null and add 0 to both counts.
            val activities = packageInfo.activities
            val activityCount = activities?.size ?: 0
            var exportedCount = 0
            activities?.forEach { if (it.exported) exportedCount++ }
            packageInfo.services?.forEach { if (it.exported) exportedCount++ }
            packageInfo.receivers?.forEach { if (it.exported) exportedCount++ }
            packageInfo.providers?.forEach { if (it.exported) exportedCount++ }

            val splitCount = appInfo.splitSourceDirs?.size ?: 0
            val firstInstallTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime

            // Kept from the first stored row, so rebuilding on a version change does not reset it.
            val firstSeenAt = existing?.firstSeenAt ?: now

            // Queried again on each rebuild. Any error, for example an unknown package, gives
            // null.
            val installerPackage = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    packageManager.getInstallSourceInfo(pkgName).installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getInstallerPackageName(pkgName)
                }
            } catch (e: Exception) {
                null
            }

            // Once a value is stored it is kept. While the stored value is null, it is looked up
            // again and takes the current installer.
            val firstInstallerPackage = existing?.firstInstallerPackage ?: try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    packageManager.getInstallSourceInfo(pkgName).installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getInstallerPackageName(pkgName)
                }
            } catch (e: Exception) {
                null
            }

            // A null apkSha256 and a dexMethodCount of 0 leave those values for deepScan to
            // compute. Framework and confidence carry over, so a confident detection survives an
            // update.
            val info = AppInfo(
                pkgName, // packageName
                label, // name
                label.lowercase(Locale.ROOT), // nameNormalized
                versionName, // versionName
                versionCode, // versionCode
                targetSdk, // targetSdk
                minSdk, // minSdk
                compileSdk, // compileSdk
                apkSize, // apkSize
                appInfo.sourceDir, // apkPath
                null, // apkSha256
                firstInstallTime, // installTime
                lastUpdateTime, // lastUpdateTime
                firstSeenAt, // firstSeenAt
                now, // lastSeenAt
                now, // lastScannedAt
                installerPackage, // installerPackage
                firstInstallerPackage, // firstInstallerPackage
                true, // isInstalled
                null, // uninstalledAt
                isSystem, // isSystemApp
                isDebuggable, // isDebuggable
                allowBackup, // allowBackup
                usesCleartext, // usesCleartextTraffic
                false, // requestLegacyExternalStorage
                false, // trustsUserCertificates
                perms.size, // permissionCount
                dangerousCount, // dangerousPermissionCount
                activityCount, // activityCount
                exportedCount, // exportedComponentCount
                splitCount, // splitApkCount
                0, // dexMethodCount
                existing?.framework, // framework
                existing?.frameworkConfidence ?: 0 // frameworkConfidence
            )
            appDao.upsert(info)
        } else {
            // Only the last-seen time is refreshed for an unchanged version.
            appDao.touchLastSeen(pkgName, now)
        }
    }

    /**
     * Example: with installed = {a, b} and stored rows a, b and c, only c is deleted and gets an
     * uninstall event stamped with now.
     */
    suspend fun pruneRemovedApps(installed: Set<String>, now: Long) {
        // first() takes a single snapshot of the stored rows instead of collecting the flow.
        val all = appDao.observeAll().first()
        for (app in all) {
            if (app.packageName !in installed) {
                // The event takes its versionCode from the snapshot row.
                val event = AppUninstallEvent(app.packageName, now, app.versionCode)
                appDao.deletePackageRows(app.packageName, now)
                historyDao.insertUninstall(event)
            }
        }
    }

    /**
     * Streams the file in 8 KB chunks, so large APKs are never held in memory whole. Any
     * exception, such as an unreadable path, gives null.
     */
    fun sha256Of(file: File): String? = try {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while (input.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters. A
        // negative byte such as -1 formats as ff.
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (_: Exception) {
        null
    }

    /**
     * Replaces every stored permission row for the package with one row per requested permission,
     * or deletes them all when none are requested.
     */
    suspend fun savePermissions(packageInfo: PackageInfo) {
        val pkgName = packageInfo.packageName
        val permissions = packageInfo.requestedPermissions
        val flags = packageInfo.requestedPermissionsFlags
        val now = System.currentTimeMillis()

        if (permissions != null && permissions.isNotEmpty()) {
            val info2List = permissions.mapIndexed { index, name ->
                val pInfo = try {
                    packageManager.getPermissionInfo(name, 0)
                } catch (_: PackageManager.NameNotFoundException) {
                    null
                }
                val protectionLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo?.protection ?: 0
                } else {
                    @Suppress("DEPRECATION")
                    pInfo?.protectionLevel ?: 0
                }
                val baseLevel = protectionLevel and PermissionInfo.PROTECTION_MASK_BASE

                // Runtime-granted: флаг REQUESTED_PERMISSION_GRANTED
                val grantedFlag = flags?.getOrNull(index) ?: 0
                // requestedPermissionsFlags lines up by index with requestedPermissions. getOrNull
                // treats a null or shorter array as not granted.
                val isGranted = (grantedFlag and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0

                // isDangerous — только для PROTECTION_DANGEROUS (0b0001)
                val isDangerous = baseLevel == PermissionInfo.PROTECTION_DANGEROUS
                // Grant state is stored only for dangerous permissions, and all other rows store
                // null.
                val indicated = if (isDangerous) isGranted else null

                // группа (например, android.permission-group.SMS)
                val group = pInfo?.group

                // addedInVersionCode and addedAt take the current version and time on every call,
                // because the whole set is replaced.
                PermissionInfo2(
                    pkgName, // packageName
                    name, // permission
                    protectionLevel, // protectionLevel
                    group, // permissionGroup
                    indicated, // isGranted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        packageInfo.longVersionCode else @Suppress("DEPRECATION") packageInfo.versionCode.toLong(), // addedInVersionCode
                    now // addedAt
                )
            }
            // The replacement runs inside one Room transaction.
            database.withTransaction {
                permissionDao.replacePermissions(pkgName, info2List)
            }
        } else {
            permissionDao.deleteForPackage(pkgName)
        }
    }

    /**
     * Stores one row per signing certificate: its SHA-256 and, when it parses as X.509, its
     * subject, issuer, algorithm, serial and validity.
     */
    suspend fun saveSignatures(packageInfo: PackageInfo) {
        val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API P on, apkContentsSigners gives the current signers. Before P, the
            // deprecated signatures array is used, and a null array gives an empty list.
            packageInfo.signingInfo?.apkContentsSigners?.asList() ?: emptyList()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.signatures?.asList() ?: emptyList()
        }

        val pkgName = packageInfo.packageName
        // Old rows are removed first, so firstSeenAt and lastSeenAt both become now on every call.
        signatureDao.deleteForPackage(pkgName)

        val now = System.currentTimeMillis()
        // The hash covers the encoded certificate bytes that sig.toByteArray returns.
        val signatures = signers.map { sig ->
            val sha256Hex = MessageDigest.getInstance("SHA-256")
                .digest(sig.toByteArray())
                .joinToString("") { "%02x".format(it) }
            // A parse failure leaves the certificate fields null, but the row and its hash are
            // still stored.
            val certInfo = try {
                val cf = CertificateFactory.getInstance("X509")
                val cert = cf.generateCertificate(ByteArrayInputStream(sig.toByteArray())) as X509Certificate
                // The serial is written in hex, and the validity bounds are epoch milliseconds.
                CertificateInfo(
                    cert.subjectX500Principal.name, // subjectDn
                    cert.issuerX500Principal.name, // issuerDn
                    cert.sigAlgName, // algorithm
                    cert.serialNumber.toString(16), // serialNumber
                    cert.notBefore.time, // validFrom
                    cert.notAfter.time // validUntil
                )
            } catch (e: Exception) {
                null
            }

            AppSignature(
                packageInfo.packageName, // packageName
                sha256Hex, // sha256
                certInfo?.subjectDn, // subjectDn
                certInfo?.issuerDn, // issuerDn
                certInfo?.algorithm, // algorithm
                certInfo?.serialNumber, // serialNumber
                certInfo?.validFrom, // validFrom
                certInfo?.validUntil, // validUntil
                now, // firstSeenAt
                now // lastSeenAt
            )
        }

        // With no signers this receives an empty list, so the package ends up with no signature
        // rows.
        signatureDao.replaceSignatures(signatures)
    }

    companion object {
        /** Component flags added on API levels before 33: activities, services, receivers, providers. */
        const val COMPONENT_FLAGS = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or
            PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS

        /** The shared scanner of the app, made by InsightsViewModel under [comparator]. */
        @JvmField
        @Volatile
        var instance: AppScanner? = null

        /** Lock for creating [instance]. */
        @JvmField
        val comparator = Any()
    }
}
