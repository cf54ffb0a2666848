/*
 * Supplies Room's insert adapter with the SQL text and the parameter binding for one table,
 * selected by kind at construction. Room prepares the statement from createQuery and calls bind
 * once per entity before running it, so for each kind the column list in createQuery and the
 * indexes used in bind must stay in step. DocumentHandle holds an instance of kind 2 and
 * SignatureDao one of kind 3. The two private helpers turn Kotlin nulls into SQL NULL so that
 * nullable fields can share one binding path.
 */
package app.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.db.AppInfo
import app.db.AppSignature
import app.db.AppUninstallEvent
import app.db.PermissionInfo2

/**
 * The insert statements of the App Analyzer database, one per table, chosen by kind: 0 a new apps
 * row (an existing one is left to the full-row UPDATE), 1 an uninstall event, 2 a permissions row
 * and 3 an app_signatures row (both replacing the row with the same key).
 */
class EntityAdapter(@JvmField val kind: Int) : EntityInsertAdapter<Any>() {

    /**
     * Any kind other than 0, 1 or 2 falls to the app_signatures statement, so an unexpected kind
     * still yields a valid query for that table.
     */
    override fun createQuery(): String = when (kind) {
        // There are 34 columns and 34 placeholders; a column added here needs a placeholder and a
        // matching bind index at the same position.
        0 -> "INSERT OR IGNORE INTO `apps` (`packageName`,`name`,`nameNormalized`,`versionName`,`versionCode`," +
            "`targetSdk`,`minSdk`,`compileSdk`,`apkSize`,`apkPath`,`apkSha256`,`installTime`,`lastUpdateTime`," +
            "`firstSeenAt`,`lastSeenAt`,`lastScannedAt`,`installerPackage`,`firstInstallerPackage`,`isInstalled`," +
            "`uninstalledAt`,`isSystemApp`,`isDebuggable`,`allowBackup`,`usesCleartextTraffic`," +
            "`requestLegacyExternalStorage`,`trustsUserCertificates`,`permissionCount`,`dangerousPermissionCount`," +
            "`activityCount`,`exportedComponentCount`,`splitApkCount`,`dexMethodCount`,`framework`," +
            "`frameworkConfidence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // There is no conflict clause, so a row that breaks a constraint makes the insert fail
        // instead of being skipped or replaced.
        1 -> "INSERT INTO `app_events` (`packageName`,`eventType`,`timestamp`,`fromVersionCode`,`toVersionCode`," +
            "`metadata`) VALUES (?,?,?,?,?,?)"
        // With OR REPLACE, SQLite deletes the row that conflicts on the key and then inserts this
        // one, so every column takes the new value.
        2 -> "INSERT OR REPLACE INTO `permissions` (`packageName`,`permission`,`protectionLevel`,`permissionGroup`," +
            "`isGranted`,`wasGrantedAt`,`addedInVersionCode`,`addedAt`) VALUES (?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `app_signatures` (`packageName`,`sha256`,`subjectDn`,`issuerDn`,`algorithm`," +
            "`serialNumber`,`validFrom`,`validUntil`,`firstSeenAt`,`lastSeenAt`,`isCurrentSigner`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Indexes are 1-based and follow the column order of createQuery, so index 1 is always
     * packageName.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the entity does not belong to this kind's
                // table.
                val app = entity as AppInfo
                statement.bindText(1, app.packageName)
                statement.bindText(2, app.name)
                statement.bindText(3, app.nameNormalized)
                statement.bindTextOrNull(4, app.versionName)
                statement.bindLong(5, app.versionCode)
                // Int fields are widened to Long because SQLite stores integers through bindLong.
                statement.bindLong(6, app.targetSdk.toLong())
                statement.bindLong(7, app.minSdk.toLong())
                // compileSdk is nullable, so it is widened only when present and otherwise stored
                // as NULL.
                statement.bindLongOrNull(8, app.compileSdk?.toLong())
                statement.bindLong(9, app.apkSize)
                statement.bindTextOrNull(10, app.apkPath)
                statement.bindTextOrNull(11, app.apkSha256)
                statement.bindLong(12, app.installTime)
                statement.bindLong(13, app.lastUpdateTime)
                statement.bindLong(14, app.firstSeenAt)
                statement.bindLong(15, app.lastSeenAt)
                statement.bindLong(16, app.lastScannedAt)
                statement.bindTextOrNull(17, app.installerPackage)
                statement.bindTextOrNull(18, app.firstInstallerPackage)
                // Booleans go through bindBoolean, which stores them as the integers 1 and 0.
                statement.bindBoolean(19, app.isInstalled)
                statement.bindLongOrNull(20, app.uninstalledAt)
                statement.bindBoolean(21, app.isSystemApp)
                statement.bindBoolean(22, app.isDebuggable)
                statement.bindBoolean(23, app.allowBackup)
                statement.bindBoolean(24, app.usesCleartextTraffic)
                statement.bindBoolean(25, app.requestLegacyExternalStorage)
                statement.bindBoolean(26, app.trustsUserCertificates)
                statement.bindLong(27, app.permissionCount.toLong())
                statement.bindLong(28, app.dangerousPermissionCount.toLong())
                statement.bindLong(29, app.activityCount.toLong())
                statement.bindLong(30, app.exportedComponentCount.toLong())
                statement.bindLong(31, app.splitApkCount.toLong())
                statement.bindLong(32, app.dexMethodCount.toLong())
                statement.bindTextOrNull(33, app.framework)
                statement.bindLong(34, app.frameworkConfidence.toLong())
            }
            1 -> {
                val event = entity as AppUninstallEvent
                statement.bindText(1, event.packageName)
                // eventType is a fixed text, so this kind only ever writes uninstall events;
                // toVersionCode and metadata (indexes 5 and 6) stay NULL.
                statement.bindText(2, "uninstalled")
                statement.bindLong(3, event.timestamp)
                statement.bindLongOrNull(4, event.fromVersionCode)
                statement.bindNull(5)
                statement.bindNull(6)
            }
            2 -> {
                val permission = entity as PermissionInfo2
                statement.bindText(1, permission.packageName)
                statement.bindText(2, permission.permission)
                statement.bindLong(3, permission.protectionLevel.toLong())
                statement.bindTextOrNull(4, permission.permissionGroup)
                // isGranted has three states: true binds 1, false binds 0 and null binds NULL.
                statement.bindLongOrNull(5, permission.isGranted?.let { if (it) 1L else 0L })
                // wasGrantedAt (column 6) is bound NULL on each insert.
                statement.bindNull(6)
                statement.bindLong(7, permission.addedInVersionCode)
                statement.bindLong(8, permission.addedAt)
            }
            else -> {
                val signature = entity as AppSignature
                statement.bindText(1, signature.packageName)
                statement.bindText(2, signature.sha256)
                statement.bindTextOrNull(3, signature.subjectDn)
                statement.bindTextOrNull(4, signature.issuerDn)
                statement.bindTextOrNull(5, signature.algorithm)
                statement.bindTextOrNull(6, signature.serialNumber)
                statement.bindLongOrNull(7, signature.validFrom)
                statement.bindLongOrNull(8, signature.validUntil)
                statement.bindLong(9, signature.firstSeenAt)
                statement.bindLong(10, signature.lastSeenAt)
                // isCurrentSigner is written as 1 for every inserted signature.
                statement.bindLong(11, 1L)
            }
        }
    }

    /**
     * A null value binds SQL NULL; any other value binds as text.
     */
    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }

    /**
     * Same as bindTextOrNull, for integer columns.
     */
    private fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) {
        if (value == null) bindNull(index) else bindLong(index, value)
    }
}
