package app.details

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The text step of the file preview, run on the IO dispatcher by ApkFilePreviewSheet.loadPreview:
 * reads the entry and hands its text to the sheet.
 *
 * The completion argument of the constructor is not used: withContext supplies the continuation.
 */
class LoadPreviewBlock(
    private val filePath: String,
    private val sheet: ApkFilePreviewSheet,
    private val apkPath: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BundleLoader().loadBundle(filePath, sheet, apkPath)
    }
}
