package app.sync

import android.view.View
import android.widget.ProgressBar
import app.details.ApkFilePreviewSheet
import app.details.BundleLoader
import app.files.FileType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the preview of one APK entry into the file preview sheet, launched in the sheet's
 * lifecycle scope. The entry's type picks the step: images are decoded, text-like files (and
 * ".bundle" scripts) are shown as text, and the other kinds get their description. The progress
 * bar is hidden at the end whatever happened.
 *
 * The completion argument of the constructor is not used: launch supplies the continuation.
 */
class MultiStepContinuation(
    private val fileType: FileType,
    private val sheet: ApkFilePreviewSheet,
    private val apkPath: String,
    private val filePath: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when {
                fileType == FileType.IMAGE ->
                    withContext(Dispatchers.IO) { BundleLoader().loadArchive(sheet, apkPath, filePath) }
                fileType in TEXT_TYPES || filePath.endsWith(".bundle") ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { ApkFilePreviewSheet.loadPreview(sheet, apkPath, filePath, it) }
                fileType == FileType.DEX -> ApkFilePreviewSheet.showDexInfo(sheet, filePath)
                fileType == FileType.NATIVE_LIBRARY -> ApkFilePreviewSheet.showNativeLibraryInfo(sheet, filePath)
                fileType == FileType.FONT -> ApkFilePreviewSheet.showFontInfo(sheet, filePath)
                fileType == FileType.CERTIFICATE -> ApkFilePreviewSheet.showCertificateInfo(sheet, filePath)
                fileType == FileType.DATABASE -> ApkFilePreviewSheet.showDatabaseInfo(sheet, filePath)
                else -> ApkFilePreviewSheet.showFileInfo(sheet, filePath, fileType)
            }
        } catch (e: Exception) {
            // A view that is already gone has nothing left to show the error on.
            if (sheet.binding != null) {
                ApkFilePreviewSheet.showError(sheet, "Failed to load preview: " + (e.message ?: e.javaClass.simpleName))
            }
        } finally {
            (sheet.binding?.progressBar as ProgressBar?)?.visibility = View.GONE
        }
    }

    private companion object {
        // Plain-text formats; the compiled XML inside an APK (manifest, res/) is binary.
        val TEXT_TYPES = setOf(FileType.TEXT, FileType.XML, FileType.HTML, FileType.CSS, FileType.JAVASCRIPT, FileType.TYPESCRIPT)
    }
}
