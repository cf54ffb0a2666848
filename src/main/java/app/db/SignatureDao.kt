package app.db

import androidx.room.util.performSuspending
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl
import dispatch.SwitchingFunction
import app.db.AppSignature

/**
 * The DAO of the app_signatures table: a package's signing certificates are deleted and written
 * anew on each deep scan.
 */
class SignatureDao(@JvmField val database: AppAnalyzerDatabase_Impl) {
    /** Inserts app_signatures rows, replacing a row of the same package and hash. */
    @JvmField
    val insertAdapter: EntityAdapter = EntityAdapter(3)

    suspend fun deleteForPackage(packageName: String) {
        performSuspending(database, false, true, DaoQuery(packageName, 2))
    }

    /** Writes signatures (SwitchingFunction kind 3). */
    suspend fun replaceSignatures(signatures: List<AppSignature>) {
        performSuspending(database, false, true, SwitchingFunction(3, this, ArrayList(signatures)))
    }
}
