/*
 * Asks PackageManager about one installed package and reports how many activities, required
 * features, requested permissions, providers, receivers or services it declares. For stage 6 it
 * instead opens an archive file and builds a FileNode tree from one entry name. The int stage
 * picks the branch in invoke, create and invokeSuspend, and it also decides how the three Object
 * fields are read: Context, AppInfo and coroutine scope for counts, or archive path, entry name
 * and StateViewModel for the tree. A coroutine call goes through create and then invokeSuspend on
 * a fresh copy, while count() runs invokeSuspend directly. Count failures turn into 0 and tree
 * failures into null.
 */
package app.details;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import app.db.AppUtils;
import app.files.FileNode;
import bluetooth.ui.CompatHelper;
import logging.ErrorLog;
import logging.LogSettings;
import app.db.AppInfo;
import core.Failure;
import core.ResultUtils;
import app.scan.StateViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Counts one kind of component of an installed package (stages 0 to 5),
 * or builds the tree of an archive (stage 6).
 */
public final class PackageComponentCounter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Context for stages 0 to 5 and the archive path String for stage 6; invokeSuspend
     * casts it according to stage, so a mismatched stage fails with ClassCastException.
     */
    public final Object context;
    /**
     * Not final because create fills it after construction. For counts it holds the coroutine
     * scope and is never read; for stage 6 it holds the StateViewModel whose holder is fetched.
     */
    public Object scope;
    /**
     * The AppInfo whose packageName is looked up for stages 0 to 5, or the entry name String
     * handed to buildZipTree for stage 6.
     */
    public final Object target;
    /**
     * Selects the branch: 0 activities, 1 required features, 2 requested permissions, 3 providers,
     * 4 receivers, 5 services; 6 and any other value fall to the archive branch.
     */
    public final int stage;

    /**
     * Leaves scope null; create sets it on the copy that actually runs inside a coroutine.
     */
    public PackageComponentCounter(Context context, AppInfo appInfo, Continuation continuation, int stage) {
        super(2, continuation);
        this.stage = stage;
        this.context = context;
        this.target = appInfo;
    }

    /**
     * The counter for one component kind, as the app details sheet asks for it.
     */
    public PackageComponentCounter(Context context, AppInfo appInfo, Continuation continuation, ComponentType type) {
        // Takes the stage number from the type, so a type whose stage lies outside 0 to 5 would
        // reach the archive branch and fail its casts.
        this(context, appInfo, continuation, type.stage);
    }

    /**
     * Runs a stage 0 to 5 count at once on the calling thread. It never suspends, so no coroutine is
     * needed; the caller picks the thread.
     */
    public final int count() {
        // Passing Unit makes throwOnFailure a no-op. The cast holds for stages 0 to 5, which
        // return an Integer on every path, but stage 6 returns a FileNode or null, so only call
        // this on a counting instance.
        return (Integer) invokeSuspend(Unit.INSTANCE);
    }

    /**
     * In stage 6 the view model goes into scope rather than a coroutine scope, which is why create
     * passes scope through unchanged for this stage.
     */
    public PackageComponentCounter(StateViewModel stateViewModel, String archivePath, String entryName, Continuation continuation) {
        super(2, continuation);
        this.stage = 6;
        this.scope = stateViewModel;
        this.context = archivePath;
        this.target = entryName;
    }


    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Every branch does the same thing: it builds a fresh instance bound to this continuation
        // and runs its body with Unit, so the switch never changes the outcome.
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (this.stage) {
            case 0:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PackageComponentCounter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }


    @Override
    public final Continuation create(Object scopeArg, Continuation continuation) {
        // For counting stages the copy keeps the same context and AppInfo and then takes the
        // caller's scope. Stage 6 rebuilds from the view model, path and entry name and ignores
        // scopeArg, so the view model is not overwritten.
        switch (this.stage) {
            case 0: {
                PackageComponentCounter counter = new PackageComponentCounter((Context) this.context, (AppInfo) this.target, continuation, 0);
                counter.scope = scopeArg;
                return counter;
            }
            case 1: {
                PackageComponentCounter counter = new PackageComponentCounter((Context) this.context, (AppInfo) this.target, continuation, 1);
                counter.scope = scopeArg;
                return counter;
            }
            case 2: {
                PackageComponentCounter counter = new PackageComponentCounter((Context) this.context, (AppInfo) this.target, continuation, 2);
                counter.scope = scopeArg;
                return counter;
            }
            case 3: {
                PackageComponentCounter counter = new PackageComponentCounter((Context) this.context, (AppInfo) this.target, continuation, 3);
                counter.scope = scopeArg;
                return counter;
            }
            case 4: {
                PackageComponentCounter counter = new PackageComponentCounter((Context) this.context, (AppInfo) this.target, continuation, 4);
                counter.scope = scopeArg;
                return counter;
            }
            case 5: {
                PackageComponentCounter counter = new PackageComponentCounter((Context) this.context, (AppInfo) this.target, continuation, 5);
                counter.scope = scopeArg;
                return counter;
            }
            default:
                return new PackageComponentCounter((StateViewModel) this.scope, (String) this.context, (String) this.target, continuation);
        }
    }


    @Override
    public final Object invokeSuspend(Object resumeResult) {
        switch (this.stage) {
            case 0: {
                // With Unit as the resume value this does nothing; it rethrows only if the
                // coroutine machinery resumed with a failed Result.
                ResultKt.throwOnFailure(resumeResult);
                Context context = (Context) this.context;
                String packageName = ((AppInfo) this.target).packageName;
                Object result;
                try {
                    // On API 33 and up the flags object from CompatHelper is passed; older levels
                    // use the int-mask overload of getPackageInfo.
                    int sdkInt = Build.VERSION.SDK_INT;
                    ActivityInfo[] activities;
                    if (sdkInt >= 33) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, CompatHelper.getActivityFlags());
                        activities = packageInfo.activities;
                    } else {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 1);
                        activities = packageInfo.activities;
                    }
                    // A null activities array counts as 0 rather than throwing.
                    int length = activities != null ? activities.length : 0;
                    // Only this stage logs a successful count, passing the package name, the count
                    // and the SDK level, for example a package with 3 activities on API 34 logs
                    // name, 3, 34.
                    LogSettings.logger.getClass();
                    AppUtils.logDebug(new Object[]{packageName, new Integer(length), new Integer(sdkInt)});
                    result = new Integer(length);
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                // Non-null only when the try block stored a Failure.
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    // A missing package is an expected case, so only other errors go to the
                    // warning log; both kinds still log the package name at info level.
                    if (!(error instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Could not get activities for app", error);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                }
                // Callers never see an error: any failure reports 0, so an uninstalled package
                // shows zero activities.
                return result instanceof Failure ? new Integer(0) : result;
            }
            case 1: {
                ResultKt.throwOnFailure(resumeResult);
                Context context = (Context) this.context;
                String packageName = ((AppInfo) this.target).packageName;
                Object result;
                // Stages 1 to 5 repeat the stage 0 pattern for a different PackageInfo array,
                // differing only in flags, field and warning text, and none of them logs a
                // successful count.
                try {
                    int length = 0;
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, CompatHelper.getConfigurationFlags());
                        // reqFeatures is null when nothing is listed, which leaves length at 0.
                        FeatureInfo[] features = packageInfo.reqFeatures;
                        if (features != null) {
                            length = features.length;
                        }
                        result = new Integer(length);
                    } else {
                        // The older branch passes a raw int mask while API 33 and up take their
                        // flags from CompatHelper; both must request the same data for the counts
                        // to agree across levels.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 16384);
                        FeatureInfo[] features = packageInfo.reqFeatures;
                        if (features != null) {
                            length = features.length;
                        }
                        result = new Integer(length);
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    if (!(error instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Could not get features for app", error);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                }
                return result instanceof Failure ? new Integer(0) : result;
            }
            case 2: {
                ResultKt.throwOnFailure(resumeResult);
                Context context = (Context) this.context;
                String packageName = ((AppInfo) this.target).packageName;
                Object result;
                try {
                    int length = 0;
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageFlags.permissionsFlags());
                        String[] permissions = packageInfo.requestedPermissions;
                        if (permissions != null) {
                            length = permissions.length;
                        }
                        result = new Integer(length);
                    } else {
                        // This int mask equals the value wrapped by PackageFlags.permissionsFlags,
                        // so both API branches request the same data; the provider, receiver and
                        // service stages pair up the same way.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 4096);
                        String[] permissions = packageInfo.requestedPermissions;
                        if (permissions != null) {
                            length = permissions.length;
                        }
                        result = new Integer(length);
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    if (!(error instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Could not get permissions for app", error);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                }
                return result instanceof Failure ? new Integer(0) : result;
            }
            case 3: {
                ResultKt.throwOnFailure(resumeResult);
                Context context = (Context) this.context;
                String packageName = ((AppInfo) this.target).packageName;
                Object result;
                try {
                    int length = 0;
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageFlags.providersFlags());
                        ProviderInfo[] providers = packageInfo.providers;
                        if (providers != null) {
                            length = providers.length;
                        }
                        result = new Integer(length);
                    } else {
                        // Same mask as PackageFlags.providersFlags.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 8);
                        ProviderInfo[] providers = packageInfo.providers;
                        if (providers != null) {
                            length = providers.length;
                        }
                        result = new Integer(length);
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    if (!(error instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Could not get providers for app", error);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                }
                return result instanceof Failure ? new Integer(0) : result;
            }
            case 4: {
                ResultKt.throwOnFailure(resumeResult);
                Context context = (Context) this.context;
                String packageName = ((AppInfo) this.target).packageName;
                Object result;
                try {
                    int length = 0;
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageFlags.receiversFlags());
                        ActivityInfo[] receivers = packageInfo.receivers;
                        if (receivers != null) {
                            length = receivers.length;
                        }
                        result = new Integer(length);
                    } else {
                        // Same mask as PackageFlags.receiversFlags.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 2);
                        ActivityInfo[] receivers = packageInfo.receivers;
                        if (receivers != null) {
                            length = receivers.length;
                        }
                        result = new Integer(length);
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    if (!(error instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Could not get receivers for app", error);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                }
                return result instanceof Failure ? new Integer(0) : result;
            }
            case 5: {
                ResultKt.throwOnFailure(resumeResult);
                Context context = (Context) this.context;
                String packageName = ((AppInfo) this.target).packageName;
                Object result;
                try {
                    int length = 0;
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageFlags.servicesFlags());
                        ServiceInfo[] services = packageInfo.services;
                        if (services != null) {
                            length = services.length;
                        }
                        result = new Integer(length);
                    } else {
                        // Same mask as PackageFlags.servicesFlags.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 4);
                        ServiceInfo[] services = packageInfo.services;
                        if (services != null) {
                            length = services.length;
                        }
                        result = new Integer(length);
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    if (!(error instanceof PackageManager.NameNotFoundException)) {
                        ErrorLog.warn("Could not get services for app", error);
                    }
                    LogSettings.logger.getClass();
                    AppUtils.logInfo(new Object[]{packageName});
                }
                return result instanceof Failure ? new Integer(0) : result;
            }
            default: {
                ResultKt.throwOnFailure(resumeResult);
                // The view model's holder is an AppUtils instance. The getClass call below only
                // forces a NullPointerException if it is null, since buildZipTree is called
                // statically.
                AppUtils appUtils = ((StateViewModel) this.scope).holder;
                String archivePath = (String) this.context;
                String entryName = (String) this.target;
                appUtils.getClass();
                try {
                    // The ZipFile constructor throws an IOException for a missing or non-zip file,
                    // which the outer catch turns into null.
                    ZipFile zipFile = new ZipFile(new File(archivePath));
                    FileNode tree;
                    try {
                        tree = AppUtils.buildZipTree(zipFile, entryName);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(zipFile, th);
                        throw th;
                    }
                    // The zip is closed before the tree is returned, so the tree must not rely on
                    // the ZipFile staying open.
                    zipFile.close();
                    return tree;
                } catch (Exception e) {
                    LogSettings.logger.getClass();
                    AppUtils.logFailure(new Object[]{archivePath});
                    return null;
                }
            }
        }
    }
}
