/*
 * Runs as a Kotlin coroutine body that exports an app's APK files through the Storage Access
 * Framework and returns a count. invokeSuspend takes persistable permission on the picked tree and
 * resolves a document id. It then finds or creates a subfolder named by buildArchiveName. For each
 * existing path it replaces any same-named document with a new APK document and streams the file
 * into it. invoke chains create and invokeSuspend, so the whole export runs in one resumption. Any
 * failure, checked exceptions included, reaches the caller unwrapped.
 */
package app.details;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import app.db.AppUtils;
import app.db.DocumentHandle;
import app.db.AppInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

// Copies the app's APK files into a folder created under the document tree picked by the user
public final class ExportApksToFolder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentResolver resolver;
    public final Uri treeUri;
    public final Context context;
    public final AppDetailsSheet activity;
    public final AppInfo appInfo;
    public final List apkPaths;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows at once if the coroutine was resumed with a failure result.
            ResultKt.throwOnFailure(result);
            Uri baseUri = treeUri;
            // Taking a persistable grant keeps access to the picked tree after the app restarts.
            resolver.takePersistableUriPermission(baseUri, 3);
            String docId = DocumentsContract.getTreeDocumentId(baseUri);
            // A plain tree URI keeps the tree's root document id; a URI that already names a
            // document inside the tree uses that document's id instead.
            if (DocumentsContract.isDocumentUri(context, baseUri)) {
                docId = DocumentsContract.getDocumentId(baseUri);
            }
            // Without a document id the export fails with IllegalArgumentException instead of
            // returning a count.
            if (docId != null) {
                Uri docUri = DocumentsContract.buildDocumentUriUsingTree(baseUri, docId);
                if (docUri == null) {
                    throw new NullPointerException("Failed to build documentUri from a tree: " + baseUri);
                }
                DocumentHandle rootHandle = new DocumentHandle(8, context, docUri);
                AppDetailsSheet host = activity;
                AppInfo appInfo2 = appInfo;
                String folderName = AppDetailsSheet.buildArchiveName(host, appInfo2);
                // Names containing a forward slash or backslash are rejected, so the folder is
                // always a direct child of the picked document.
                if (StringsKt.contains(folderName, "/", false) || StringsKt.contains(folderName, "\\", false)) {
                    throw new SecurityException("Invalid folder name");
                }
                DocumentHandle folderHandle = rootHandle.child(folderName);
                // An existing entry with that name is only reused when it is a directory
                if (folderHandle != null && !DocumentFile.fromSingleUri((Context) folderHandle.context, (Uri) folderHandle.uri).isDirectory()) {
                    folderHandle = null;
                }
                if (folderHandle == null) {
                    Uri folderUri = null;
                    try {
                        // The directory MIME type makes the provider create a folder. Creation
                        // exceptions are swallowed here, and a null result is turned into the
                        // exception below.
                        folderUri = DocumentsContract.createDocument(context.getContentResolver(), docUri, "vnd.android.document/directory", folderName);
                    } catch (Exception e) {
                        // a failed creation is reported below
                    }
                    if (folderUri != null) {
                        folderHandle = new DocumentHandle(8, context, folderUri);
                    } else {
                        folderHandle = null;
                    }
                    if (folderHandle == null) {
                        throw new Exception("Could not create folder: ".concat(folderName));
                    }
                }
                List paths = apkPaths;
                Iterator iterator = paths.iterator();
                int savedCount = 0;
                while (iterator.hasNext()) {
                    String path = (String) iterator.next();
                    File apkFile = new File(path);
                    // Paths whose file no longer exists are logged and skipped; they add nothing
                    // to the returned count.
                    if (!apkFile.exists()) {
                        AppUtils.logWarning(new Object[]{path});
                        continue;
                    }
                    String fileName = apkFile.getName();
                    // The multi flag depends on the full list size, not on how many files exist.
                    // For example, a base APK plus one split gives true even if the split is
                    // missing.
                    boolean multi = true;
                    if (paths.size() <= 1) {
                        multi = false;
                    }
                    String docName = AppDetailsSheet.buildApkFileName(host, fileName, appInfo2, multi);
                    if (StringsKt.contains(docName, "/", false) || StringsKt.contains(docName, "\\", false)) {
                        throw new SecurityException("Invalid filename");
                    }
                    // Any document already carrying the target name is deleted before a new one is
                    // created, and deletion failures are ignored.
                    DocumentHandle existingHandle = folderHandle.child(docName);
                    if (existingHandle != null) {
                        try {
                            DocumentsContract.deleteDocument(((Context) existingHandle.context).getContentResolver(), (Uri) existingHandle.uri);
                        } catch (Exception e) {
                            // a leftover file is replaced on a best-effort basis
                        }
                    }
                    Context parentContext = (Context) folderHandle.context;
                    Uri parentUri = (Uri) folderHandle.uri;
                    Uri fileUri = null;
                    try {
                        fileUri = DocumentsContract.createDocument(parentContext.getContentResolver(), parentUri, "application/vnd.android.package-archive", docName);
                    } catch (Exception e) {
                        // a failed creation is reported below
                    }
                    DocumentHandle docHandle;
                    if (fileUri != null) {
                        docHandle = new DocumentHandle(8, parentContext, fileUri);
                    } else {
                        docHandle = null;
                    }
                    if (docHandle == null) {
                        throw new Exception("Could not create file: ".concat(docName));
                    }
                    // The stream is opened with the captured resolver field, not the context's
                    // resolver used to create the document.
                    OutputStream outputStream = resolver.openOutputStream((Uri) docHandle.uri);
                    if (outputStream != null) {
                        // Both streams are closed whether or not the copy succeeds
                        Throwable outputFailure = null;
                        try {
                            FileInputStream inputStream = new FileInputStream(apkFile);
                            Throwable inputFailure = null;
                            try {
                                // Copies the APK bytes using an 8192-byte buffer.
                                ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                            } catch (Throwable e) {
                                inputFailure = e;
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(inputStream, inputFailure);
                            }
                        } catch (Throwable e) {
                            outputFailure = e;
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(outputStream, outputFailure);
                        }
                    }
                    // Increments for every existing path that got a document, including when
                    // openOutputStream returned null and nothing was copied.
                    savedCount++;
                }
                // The boxed count becomes the coroutine's result.
                return Integer.valueOf(savedCount);
            }
            // Reached only when no document id could be resolved from the URI.
            throw new IllegalArgumentException("Could not get document ID from Uri: " + baseUri);
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged, so checked exceptions such as the "Could
            // not create" ones keep their type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AppInfo appInfo2 = this.appInfo;
        List list = this.apkPaths;
        // The constructor takes its arguments in a different order from the field declarations:
        // resolver, context, tree URI, completion, app info, paths, then sheet.
        return new ExportApksToFolder(resolver, context, treeUri, completion, appInfo2, list, activity);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        // The receiver must be a CoroutineScope and the arguments a Continuation, otherwise these
        // casts throw ClassCastException.
        return ((ExportApksToFolder) create(coroutineScope, (Continuation) arguments)).invokeSuspend(Unit.INSTANCE);
    }

    public ExportApksToFolder(ContentResolver contentResolver, Context context2, Uri treeUri2, Continuation continuation, AppInfo appInfo2, List list, AppDetailsSheet importActivity) {
        // The arity of 2 matches the Function2 interface this lambda implements.
        super(2, continuation);
        this.resolver = contentResolver;
        this.treeUri = treeUri2;
        this.context = context2;
        this.activity = importActivity;
        this.appInfo = appInfo2;
        this.apkPaths = list;
    }
}
