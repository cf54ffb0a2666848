/*
 * Reads one entry from a zip file, capped at a size limit, and passes the content to a block that
 * runs on the main dispatcher.
 */
package app.details

import app.details.u_2
import app.db.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles loading content from bundle files
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
class BundleLoader {

    suspend fun loadBundle(
        filePath: String,
        owner: ApkFilePreviewSheet,
        extension: String
    ) {
        // A path ending in ".bundle" gets a cap of 10 * 1024 = 10240, and any other path gets 200
        // * 1024 = 204800.
        val limit = if (filePath.endsWith(".bundle")) 10 * 1024 else 200 * 1024
        val content = AppUtils.readZipEntry(extension, filePath, limit)
        withContext(Dispatchers.Main, app.apk.u_2(content, filePath, limit, owner, null, 12) as suspend CoroutineScope.() -> Any?)
    }

    suspend fun loadArchive(owner: ApkFilePreviewSheet, filePath: String, config: String) {
        // This read has a fixed cap of 5 * 1024 * 1024 = 5242880, whatever the path.
        val content = AppUtils.readZipEntry(filePath, config, 5 * 1024 * 1024)
        withContext(Dispatchers.Main, u_2(content, owner, null, 6) as suspend CoroutineScope.() -> Any?)
    }
}
