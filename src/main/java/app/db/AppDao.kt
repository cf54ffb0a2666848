/*
 * Data access for the apps table. Reads and writes hand a statement body to Room's
 * performSuspending, and multi-step writes wrap it in performInTransactionSuspending. observeAll
 * instead wraps a SELECT in a Flow that queries again whenever the apps table changes. upsert runs
 * upsertRows inside one transaction. touchLastSeen and updateSecurity change a few columns of a
 * row that already exists. readApps maps statement rows to AppInfo by column name for the observed
 * list.
 */
package app.db

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl
import app.db.AppInfo
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of the apps table, in the form Room generates it: each method runs its statement (the
 * bodies are DaoQuery, AppEntityWriter and AppSecurityUpdate) on a connection of [database].
 */
class AppDao(@JvmField val database: AppAnalyzerDatabase_Impl) {
    /** Inserts a new apps row; a row that exists is left alone. */
    @JvmField
    val insertAdapter: EntityAdapter = EntityAdapter(0)

    /** Binds the full-row UPDATE (SettingsHelper.bindEntity). */
    @JvmField
    val helper: SettingsHelper = SettingsHelper(0)

    /** The stored row of a package, or null. */
    suspend fun findByPackageName(packageName: String): AppInfo? =
        performSuspending(database, true, false, DaoQuery(packageName, 0)) as AppInfo?

    /** Writes the row of app in one transaction: inserted when new, rewritten when it exists. */
    suspend fun upsert(app: AppInfo) {
        // AppEntityWriter kind 0 is the suspend body of the transaction; it calls upsertRows.
        performInTransactionSuspending(database, AppEntityWriter(this, app, 0) as suspend () -> Any?)
    }

    /** The body of [upsert], run inside its transaction. */
    suspend fun upsertRows(app: AppInfo) {
        // The two write steps run in this order, insert body first, then update body. When called
        // through upsert, they share its transaction, so either both take effect or neither does.
        performSuspending(database, false, true, AppEntityWriter(this, app, 1))
        performSuspending(database, false, true, AppEntityWriter(this, app, 2))
    }

    /** Moves the last-seen time of a package that did not change. */
    suspend fun touchLastSeen(packageName: String, now: Long) {
        // Changes only lastSeenAt. A packageName with no row matches nothing and the UPDATE
        // completes without error.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE apps SET lastSeenAt = ? WHERE packageName = ?")
            try {
                // Bind positions are 1-based and follow the order of the question marks: the time
                // first, then the package.
                statement.bindLong(1, now)
                statement.bindText(2, packageName)
                statement.step()
            } finally {
                // Closing in finally releases the prepared statement even when step throws.
                statement.close()
            }
        }
    }

    /**
     * The arguments go to AppSecurityUpdate in this exact order. apkSha256 and framework may be
     * null, while packageName selects the row.
     */
    suspend fun updateSecurity(
        dexMethodCount: Int,
        frameworkConfidence: Int,
        apkSha256: String?,
        framework: String?,
        packageName: String,
        trustsUserCertificates: Boolean
    ) {
        performSuspending(
            database, false, true,
            AppSecurityUpdate(dexMethodCount, frameworkConfidence, apkSha256, framework, packageName, trustsUserCertificates)
        )
    }

    /** Every stored app, emitted again whenever the apps table changes. */
    fun observeAll(): Flow<List<AppInfo>> = createFlow(database, false, arrayOf("apps")) { connection ->
        val statement = connection.prepare("SELECT * FROM apps")
        // createFlow runs this block again after each change to the tables listed, here only apps.
        // The false argument makes it a read outside a transaction.
        try {
            readApps(statement)
        } finally {
            statement.close()
        }
    }

    /**
     * Removes everything stored about a package that is no longer installed: its permissions, its
     * signatures and its apps row, in one transaction.
     */
    suspend fun deletePackageRows(packageName: String, now: Long) {
        // Everything in this block shares one transaction, so a failure in a later delete rolls
        // back the earlier ones and the package is never half removed.
        performInTransactionSuspending(database) {
            // The dependent deletes come before the apps row itself, in this order.
            performSuspending(database, false, true, DaoQuery(packageName, 1))
            performSuspending(database, false, true, DaoQuery(packageName, 2))
            performSuspending(database, false, true) { connection ->
                val statement = connection.prepare("DELETE FROM apps WHERE packageName = ?")
                try {
                    statement.bindText(1, packageName)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }

    /** Reads every row of a SELECT * FROM apps statement, columns looked up by name. */
    private fun readApps(statement: SQLiteStatement): List<AppInfo> {
        // Indices are looked up once before the loop. getColumnIndexOrThrow throws when a column
        // is missing, so a schema without, for example, frameworkConfidence fails the whole read
        // rather than returning partial rows.
        val packageName = getColumnIndexOrThrow(statement, "packageName")
        val name = getColumnIndexOrThrow(statement, "name")
        val nameNormalized = getColumnIndexOrThrow(statement, "nameNormalized")
        val versionName = getColumnIndexOrThrow(statement, "versionName")
        val versionCode = getColumnIndexOrThrow(statement, "versionCode")
        val targetSdk = getColumnIndexOrThrow(statement, "targetSdk")
        val minSdk = getColumnIndexOrThrow(statement, "minSdk")
        val compileSdk = getColumnIndexOrThrow(statement, "compileSdk")
        val apkSize = getColumnIndexOrThrow(statement, "apkSize")
        val apkPath = getColumnIndexOrThrow(statement, "apkPath")
        val apkSha256 = getColumnIndexOrThrow(statement, "apkSha256")
        val installTime = getColumnIndexOrThrow(statement, "installTime")
        val lastUpdateTime = getColumnIndexOrThrow(statement, "lastUpdateTime")
        val firstSeenAt = getColumnIndexOrThrow(statement, "firstSeenAt")
        val lastSeenAt = getColumnIndexOrThrow(statement, "lastSeenAt")
        val lastScannedAt = getColumnIndexOrThrow(statement, "lastScannedAt")
        val installerPackage = getColumnIndexOrThrow(statement, "installerPackage")
        val firstInstallerPackage = getColumnIndexOrThrow(statement, "firstInstallerPackage")
        val isInstalled = getColumnIndexOrThrow(statement, "isInstalled")
        val uninstalledAt = getColumnIndexOrThrow(statement, "uninstalledAt")
        val isSystemApp = getColumnIndexOrThrow(statement, "isSystemApp")
        val isDebuggable = getColumnIndexOrThrow(statement, "isDebuggable")
        val allowBackup = getColumnIndexOrThrow(statement, "allowBackup")
        val usesCleartextTraffic = getColumnIndexOrThrow(statement, "usesCleartextTraffic")
        val requestLegacyExternalStorage = getColumnIndexOrThrow(statement, "requestLegacyExternalStorage")
        val trustsUserCertificates = getColumnIndexOrThrow(statement, "trustsUserCertificates")
        val permissionCount = getColumnIndexOrThrow(statement, "permissionCount")
        val dangerousPermissionCount = getColumnIndexOrThrow(statement, "dangerousPermissionCount")
        val activityCount = getColumnIndexOrThrow(statement, "activityCount")
        val exportedComponentCount = getColumnIndexOrThrow(statement, "exportedComponentCount")
        val splitApkCount = getColumnIndexOrThrow(statement, "splitApkCount")
        val dexMethodCount = getColumnIndexOrThrow(statement, "dexMethodCount")
        val framework = getColumnIndexOrThrow(statement, "framework")
        val frameworkConfidence = getColumnIndexOrThrow(statement, "frameworkConfidence")
        val result = ArrayList<AppInfo>()
        // step returns true for each row and false after the last, so an empty table gives an
        // empty list.
        while (statement.step()) {
            // Arguments must follow the AppInfo constructor order, while the table's own column
            // order does not matter because each value is read through its looked-up index.
            // Booleans are stored as integers, so a stored 1 for isInstalled becomes true and 0
            // becomes false. compileSdk and uninstalledAt check isNull first, because getLong
            // reports SQL NULL as 0 and would hide a missing value.
            result.add(
                AppInfo(
                    statement.getText(packageName),
                    statement.getText(name),
                    statement.getText(nameNormalized),
                    statement.textOrNull(versionName),
                    statement.getLong(versionCode),
                    statement.getLong(targetSdk).toInt(),
                    statement.getLong(minSdk).toInt(),
                    if (statement.isNull(compileSdk)) null else statement.getLong(compileSdk).toInt(),
                    statement.getLong(apkSize),
                    statement.textOrNull(apkPath),
                    statement.textOrNull(apkSha256),
                    statement.getLong(installTime),
                    statement.getLong(lastUpdateTime),
                    statement.getLong(firstSeenAt),
                    statement.getLong(lastSeenAt),
                    statement.getLong(lastScannedAt),
                    statement.textOrNull(installerPackage),
                    statement.textOrNull(firstInstallerPackage),
                    statement.getLong(isInstalled) != 0L,
                    if (statement.isNull(uninstalledAt)) null else statement.getLong(uninstalledAt),
                    statement.getLong(isSystemApp) != 0L,
                    statement.getLong(isDebuggable) != 0L,
                    statement.getLong(allowBackup) != 0L,
                    statement.getLong(usesCleartextTraffic) != 0L,
                    statement.getLong(requestLegacyExternalStorage) != 0L,
                    statement.getLong(trustsUserCertificates) != 0L,
                    statement.getLong(permissionCount).toInt(),
                    statement.getLong(dangerousPermissionCount).toInt(),
                    statement.getLong(activityCount).toInt(),
                    statement.getLong(exportedComponentCount).toInt(),
                    statement.getLong(splitApkCount).toInt(),
                    statement.getLong(dexMethodCount).toInt(),
                    statement.textOrNull(framework),
                    statement.getLong(frameworkConfidence).toInt()
                )
            )
        }
        // The list is built fresh on each call, so every emission of observeAll carries its own
        // copy.
        return result
    }

    /**
     * Keeps SQL NULL as a Kotlin null for the optional text columns instead of reading it as text.
     */
    private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    /** A click on an affiliate banner (AffiliateClickListener); no table keeps clicks, so it is logged. */
    fun trackClick(label: String) = AppUtils.logDebug(label)
}
