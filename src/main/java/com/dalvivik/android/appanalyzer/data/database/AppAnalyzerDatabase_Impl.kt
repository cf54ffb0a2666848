/*
 * Gives Room the App Analyzer database's schema and its DAOs. The open delegate runs
 * CREATE_STATEMENTS and records IDENTITY_HASH when the file is new, drops the tables in TABLES
 * when Room discards them, and starts the invalidation tracker on each open. The invalidation
 * tracker watches the same four TABLES, so observers of those tables hear of writes to them.
 * RebuildMigration in AppAnalyzerDatabase uses the same TABLES and CREATE_STATEMENTS, so a
 * migrated file and a fresh install end with the same tables.
 */
package com.dalvivik.android.appanalyzer.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.db.AppDao
import app.db.ComponentDao
import app.db.DispatchHolder
import app.db.DocumentHandle
import app.db.LibraryDao
import app.db.ScanLogDao
import app.db.SettingsDao
import app.db.SignatureDao
import app.db.TrackerDao
import kotlin.reflect.KClass

/**
 * The Room implementation of [AppAnalyzerDatabase], written the way Room's generator writes it:
 * the schema (created, dropped, opened), the tables the invalidation tracker watches, and one DAO
 * of each kind, made on first use.
 */
class AppAnalyzerDatabase_Impl : AppAnalyzerDatabase() {
    /**
     * Each lazy builds its DAO on the first call of its accessor and keeps it. Kotlin's default
     * lazy is synchronized, so two threads calling at once still share one instance.
     */
    private val _appDao: Lazy<AppDao> = lazy { AppDao(this) }
    private val _permissionDao: Lazy<DocumentHandle> = lazy { DocumentHandle(this) }
    private val _signatureDao: Lazy<SignatureDao> = lazy { SignatureDao(this) }
    private val _historyDao: Lazy<DispatchHolder> = lazy { DispatchHolder(this) }
    private val _componentDao: Lazy<ComponentDao> = lazy { ComponentDao(this) }
    private val _libraryDao: Lazy<LibraryDao> = lazy { LibraryDao(this) }
    private val _trackerDao: Lazy<TrackerDao> = lazy { TrackerDao(this) }
    private val _scanLogDao: Lazy<ScanLogDao> = lazy { ScanLogDao(this) }
    private val _settingsDao: Lazy<SettingsDao> = lazy { SettingsDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // VERSION is the companion's schema version, 5. The same hash is given both as the
        // identity hash and as the legacy hash, which Room compares with the one stored in
        // room_master_table.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // The tables are created in TABLES order. Because each statement says IF NOT
                // EXISTS, running them over tables that already exist leaves those tables as they
                // are.
                for (statement in CREATE_STATEMENTS) {
                    connection.execSQL(statement)
                }
                // Room reads the hash from the single row whose id is 42. INSERT OR REPLACE
                // overwrites that row if it was left from an earlier creation.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the four schema tables are dropped, and room_master_table is kept. The
                // backquotes quote each name.
                for (table in TABLES) {
                    connection.execSQL("DROP TABLE IF EXISTS `$table`")
                }
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // This sets up the tracker's bookkeeping on this connection, so observers can be
                // notified of writes made after the open.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // This removes the sync triggers Room keeps for FTS tables before a migration
                // runs. None of the tables in CREATE_STATEMENTS is an FTS table.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The empty maps mean there are no shadow tables and no views. The spread operator passes
        // the four table names as the varargs.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // false tells Room that no table has foreign keys, which holds for the four CREATE
        // statements. Room then clears each table in TABLES without handling foreign-key
        // constraints.
        super.performClear(false, *TABLES)
    }

    /**
     * No entity needs a type converter, so the map is empty.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * There are no auto migrations. Upgrades rely on the four RebuildMigration objects in
     * AppAnalyzerDatabase.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    /**
     * Each accessor returns its lazy's single instance. For example, two calls to appDao() return
     * the same AppDao.
     */
    override fun appDao(): AppDao = _appDao.value

    override fun permissionDao(): DocumentHandle = _permissionDao.value

    override fun signatureDao(): SignatureDao = _signatureDao.value

    override fun historyDao(): DispatchHolder = _historyDao.value

    override fun componentDao(): ComponentDao = _componentDao.value

    override fun libraryDao(): LibraryDao = _libraryDao.value

    override fun trackerDao(): TrackerDao = _trackerDao.value

    override fun scanLogDao(): ScanLogDao = _scanLogDao.value

    override fun settingsDao(): SettingsDao = _settingsDao.value

    companion object {
        /**
         * This value is stored in room_master_table when the database is created. Room checks it
         * against the stored value whenever an existing file is opened.
         */
        const val IDENTITY_HASH: String = "3f6c1b0a9e2d4c5b8a7f6e5d4c3b2a19"

        /** Every table of the schema. */
        @JvmField
        val TABLES: Array<String> = arrayOf("apps", "permissions", "app_signatures", "app_events")

        /** The statements that create the tables, in the order of [TABLES]. */
        @JvmField
        val CREATE_STATEMENTS: List<String> = listOf(
            "CREATE TABLE IF NOT EXISTS `apps` (`packageName` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`nameNormalized` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, " +
                "`targetSdk` INTEGER NOT NULL, `minSdk` INTEGER NOT NULL, `compileSdk` INTEGER, " +
                "`apkSize` INTEGER NOT NULL, `apkPath` TEXT, `apkSha256` TEXT, `installTime` INTEGER NOT NULL, " +
                "`lastUpdateTime` INTEGER NOT NULL, `firstSeenAt` INTEGER NOT NULL, `lastSeenAt` INTEGER NOT NULL, " +
                "`lastScannedAt` INTEGER NOT NULL, `installerPackage` TEXT, `firstInstallerPackage` TEXT, " +
                "`isInstalled` INTEGER NOT NULL, `uninstalledAt` INTEGER, `isSystemApp` INTEGER NOT NULL, " +
                "`isDebuggable` INTEGER NOT NULL, `allowBackup` INTEGER NOT NULL, " +
                "`usesCleartextTraffic` INTEGER NOT NULL, `requestLegacyExternalStorage` INTEGER NOT NULL, " +
                "`trustsUserCertificates` INTEGER NOT NULL, `permissionCount` INTEGER NOT NULL, " +
                "`dangerousPermissionCount` INTEGER NOT NULL, `activityCount` INTEGER NOT NULL, " +
                "`exportedComponentCount` INTEGER NOT NULL, `splitApkCount` INTEGER NOT NULL, " +
                "`dexMethodCount` INTEGER NOT NULL, `framework` TEXT, `frameworkConfidence` INTEGER NOT NULL, " +
                "PRIMARY KEY(`packageName`))",
            "CREATE TABLE IF NOT EXISTS `permissions` (`packageName` TEXT NOT NULL, `permission` TEXT NOT NULL, " +
                "`protectionLevel` INTEGER NOT NULL, `permissionGroup` TEXT, `isGranted` INTEGER, " +
                "`wasGrantedAt` INTEGER, `addedInVersionCode` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, " +
                "PRIMARY KEY(`packageName`, `permission`))",
            "CREATE TABLE IF NOT EXISTS `app_signatures` (`packageName` TEXT NOT NULL, `sha256` TEXT NOT NULL, " +
                "`subjectDn` TEXT, `issuerDn` TEXT, `algorithm` TEXT, `serialNumber` TEXT, `validFrom` INTEGER, " +
                "`validUntil` INTEGER, `firstSeenAt` INTEGER NOT NULL, `lastSeenAt` INTEGER NOT NULL, " +
                "`isCurrentSigner` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `sha256`))",
            "CREATE TABLE IF NOT EXISTS `app_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`packageName` TEXT NOT NULL, `eventType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                "`fromVersionCode` INTEGER, `toVersionCode` INTEGER, `metadata` TEXT)"
        )
    }
}
