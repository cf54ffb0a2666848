package app.db

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl

// The database's other DAOs. AppScanner creates them with the rest, but none of their queries is
// used anywhere in the app, so each holds only its database.

/** DAO of the app components. */
class ComponentDao(@JvmField val database: AppAnalyzerDatabase_Impl)

/** DAO of the detected libraries. */
class LibraryDao(@JvmField val database: AppAnalyzerDatabase_Impl)

/** DAO of the detected trackers. */
class TrackerDao(@JvmField val database: AppAnalyzerDatabase_Impl)

/** DAO of the scan log. */
class ScanLogDao(@JvmField val database: AppAnalyzerDatabase_Impl)

/** DAO of the analyzer settings. */
class SettingsDao(@JvmField val database: AppAnalyzerDatabase_Impl)
