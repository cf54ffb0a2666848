package app.db

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.packages.AppTopicsContinuation
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl
import app.db.PermissionInfo2

/**
 * Two roles under one class, chosen by kind:
 * - kind 0, the DAO of the permissions table ([database], [insertAdapter]): a package's requested
 *   permissions are replaced as a whole or deleted;
 * - kind 8, one document of a folder the user picked through the Storage Access Framework
 *   ([context], [uri]), whose [child] documents can be looked up by name (APK export).
 */
class DocumentHandle private constructor(
    @JvmField val kind: Int,
    @JvmField val database: AppAnalyzerDatabase_Impl?,
    @JvmField val context: Any?,
    @JvmField val uri: Any?
) {
    /** Inserts permissions rows, replacing a row of the same package and permission. */
    @JvmField
    val insertAdapter: EntityAdapter = EntityAdapter(2)

    constructor(database: AppAnalyzerDatabase_Impl) : this(0, database, null, null)

    constructor(kind: Int, context: Context, uri: Uri) : this(kind, null, context, uri)

    /** Replaces the stored permissions of a package with entries, in one transaction. */
    suspend fun replacePermissions(packageName: String, entries: List<PermissionInfo2>) {
        performInTransactionSuspending(database!!, AppTopicsContinuation(this, packageName, ArrayList(entries)))
    }

    /** Deletes the stored permissions of a package. */
    suspend fun deleteForPackage(packageName: String) {
        performSuspending(database!!, false, true, DaoQuery(packageName, 1))
    }

    /**
     * The document directly inside this folder whose display name is name, or null when there is
     * none.
     */
    fun child(name: String): DocumentHandle? {
        val folder = DocumentFile.fromTreeUri(context as Context, uri as Uri) ?: return null
        val found = folder.findFile(name) ?: return null
        return DocumentHandle(8, context, found.uri)
    }
}
