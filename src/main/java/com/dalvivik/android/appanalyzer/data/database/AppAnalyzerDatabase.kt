package com.dalvivik.android.appanalyzer.data.database

import android.app.Application
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.AppDao
import app.db.ComponentDao
import app.db.DispatchHolder
import app.db.DocumentHandle
import app.db.LibraryDao
import app.db.ScanLogDao
import app.db.SettingsDao
import app.db.SettingsProvider
import app.db.SignatureDao
import app.db.TrackerDao

/**
 * The App Analyzer's Room database, app_analyzer.db: the analyzed apps (table apps), their
 * requested permissions (permissions), their signing certificates (app_signatures) and the
 * uninstall history (app_events). Room builds it through [AppAnalyzerDatabase_Impl]; the one
 * instance comes from [Companion.getInstance].
 */
abstract class AppAnalyzerDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
    abstract fun permissionDao(): DocumentHandle
    abstract fun signatureDao(): SignatureDao
    abstract fun historyDao(): DispatchHolder
    abstract fun componentDao(): ComponentDao
    abstract fun libraryDao(): LibraryDao
    abstract fun trackerDao(): TrackerDao
    abstract fun scanLogDao(): ScanLogDao
    abstract fun settingsDao(): SettingsDao

    companion object {
        /** Schema version; each older version has its migration below. */
        const val VERSION = 5

        /** The built database, set once by SettingsProvider.getDatabase. */
        @JvmField
        @Volatile
        var instance: AppAnalyzerDatabase? = null

        @JvmField
        val firstMigration: Migration = RebuildMigration(1, 2)

        @JvmField
        val secondMigration: Migration = RebuildMigration(2, 3)

        @JvmField
        val thirdMigration: Migration = RebuildMigration(3, 4)

        @JvmField
        val fourthMigration: Migration = RebuildMigration(4, 5)

        /** The shared database of the application, built on first use. */
        fun getInstance(application: Application): AppAnalyzerDatabase =
            SettingsProvider.instance.getDatabase(application)
    }

    /**
     * Brings a file of an older version to the current schema. The tables only cache what the
     * package manager reports, and the next scan fills them again, so they are dropped and created
     * anew.
     */
    private class RebuildMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(db: SupportSQLiteDatabase) {
            for (table in AppAnalyzerDatabase_Impl.TABLES) {
                db.execSQL("DROP TABLE IF EXISTS `$table`")
            }
            for (statement in AppAnalyzerDatabase_Impl.CREATE_STATEMENTS) {
                db.execSQL(statement)
            }
        }
    }
}
