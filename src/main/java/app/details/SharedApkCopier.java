/*
 * Copies an app's APK files into a shared_apks folder under the cache directory and returns URIs
 * that another app can open. prepare runs the copy synchronously on the caller's thread, while
 * invoke and create follow the coroutine path, each building a fresh copier and running
 * invokeSuspend. Every run first empties the folder, so URIs from an earlier run stop resolving
 * once a new run starts.
 */
package app.details;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.db.AppUtils;
import logging.ErrorLog;
import logging.LogSettings;
import app.db.AppInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SharedApkCopier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source file paths as Strings. A path whose file is missing is logged and skipped, so the
     * result can be shorter than this list.
     */
    public final List apkPaths;
    /**
     * Passed to buildApkFileName; null when the copier comes from prepare.
     */
    public final AppDetailsSheet fileNamer;
    public final Context context;
    public final AppInfo request;
    /**
     * Forms the FileProvider authority packageName + ".fileprovider", which must match the
     * provider declared in the manifest for getUriForFile to succeed.
     */
    public final String packageName;

    public SharedApkCopier(Context context, Continuation continuation, AppInfo appInfo, String packageName, List apkPaths, AppDetailsSheet appDetailsSheet) {
        super(2, continuation);
        this.context = context;
        this.apkPaths = apkPaths;
        this.fileNamer = appDetailsSheet;
        this.request = appInfo;
        this.packageName = packageName;
    }

    /**
     * Runs the copy at once on the calling thread (the share coroutine calls it on the IO
     * dispatcher) and returns the URIs. Naming the copies needs no sheet, so none is passed.
     */
    public static List<Uri> prepare(Context context, AppInfo appInfo, String packageName, List apkPaths) {
        return (List<Uri>) new SharedApkCopier(context, null, appInfo, packageName, apkPaths, null).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a copy bound to the new continuation and runs it at once; the scope argument is
        // not used.
        return new SharedApkCopier(this.context, (Continuation) continuation, this.request, this.packageName, this.apkPaths, this.fileNamer).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SharedApkCopier(this.context, continuation, this.request, this.packageName, this.apkPaths, this.fileNamer);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            Context context = this.context;
            File directory = new File(context.getCacheDir(), "shared_apks");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // Clearing old copies keeps the cache from growing across shares. If the folder could
            // not be created, listFiles returns null and nothing is deleted.
            File[] existingFiles = directory.listFiles();
            if (existingFiles != null) {
                for (File existing : existingFiles) {
                    existing.delete();
                }
            }
            ArrayList<Uri> uris = new ArrayList<>();
            String packageName = this.packageName;
            List paths = this.apkPaths;
            for (String path : (List<String>) paths) {
                File sourceFile = new File(path);
                if (!sourceFile.exists()) {
                    LogSettings.logger.getClass();
                    AppUtils.logWarning(new Object[]{path});
                } else {
                    String name = sourceFile.getName();
                    // size counts missing paths too, so with two paths where one is missing the
                    // remaining file is still named as part of a set; one path gives false.
                    boolean multiple = paths.size() > 1;
                    String fileName = AppDetailsSheet.buildApkFileName(this.fileNamer, name, this.request, multiple);
                    // Two sources that map to the same name overwrite each other, and only the
                    // last copy survives.
                    File targetFile = new File(directory, fileName);
                    FileInputStream fileInputStream = new FileInputStream(sourceFile);
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                        try {
                            // Copies in 8192-byte chunks. On failure each stream is closed through
                            // closeFinally and the error rethrown, which aborts the whole run
                            // after earlier files have already been copied.
                            ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                        } catch (Throwable copyError) {
                            CloseableKt.closeFinally(fileOutputStream, copyError);
                            throw copyError;
                        }
                        fileOutputStream.close();
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(fileInputStream, error);
                        throw error;
                    }
                    fileInputStream.close();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", targetFile);
                        } catch (Exception e) {
                            ErrorLog.warn("Failed to get FileProvider URI for " + targetFile.getName(), e);
                            LogSettings.logger.getClass();
                            AppUtils.logWarning(new Object[0]);
                        }
                    } else {
                        uri = Uri.fromFile(targetFile);
                    }
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            return uris;
        } catch (Throwable thrown) {
            // Checked IOExceptions from the copy leave invokeSuspend through sneakyThrow
            // undeclared and reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
