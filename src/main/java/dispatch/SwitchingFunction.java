/*
 * One Function1 whose body is chosen by caseIndex, with receiver and extra bound at construction
 * and value supplied on each invoke call. Its branches insert entities through Room insert
 * adapters on a passed SQLiteConnection, update workspec rows for WorkManager state and output,
 * open an APK explorer sheet, or pick the app matching a package name in AppDetailsActivity. Every
 * branch except case 11 returns UnitValue.INSTANCE. Any throwable, checked or not, leaves invoke
 * unchanged through sneakyThrow.
 */
package dispatch;

import reflection.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

import core.UnitValue;

import app.db.SignatureDao;
import app.db.DispatchHolder;
import app.db.DocumentHandle;

import app.details.TelroFenSheet;
import app.details.ApkFileInfo;
import app.details.ApkPathsSheet;

import app.db.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.AppUninstallEvent;
import app.db.AppInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.analyzer.SuspendTask;

import logging.LogSettings;

public final class SwitchingFunction implements Function1 {
    /**
     * Any value other than 0 through 13 runs the default branch.
     */
    public final int caseIndex;
    /**
     * Its meaning depends on caseIndex: each branch casts it to the holder, DAO, APK name,
     * activity, state or Data it needs.
     */
    public final Object receiver;
    /**
     * Second bound argument, such as the entity, list, sheet, query or row id, cast per branch.
     */
    public final Object extra;

    public SwitchingFunction(int caseIndex, Object receiver, Object extra) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        // The try spans the whole switch, so the catch below handles every branch, including a
        // ClassCastException when the arguments do not fit caseIndex.
        try {
            int caseIndex = this.caseIndex;
            UnitValue result = UnitValue.INSTANCE;
            Object extra = this.extra;
            Object receiver = this.receiver;
            switch (caseIndex) {
                case 0: {
                    // kotlinx HandlerContext cancel (private handler): left out, see README.
                    return result;
                }
                case 1: {
                    DispatchHolder holder = (DispatchHolder) receiver;
                    AppUninstallEvent entry = (AppUninstallEvent) extra;
                    SQLiteConnection db = (SQLiteConnection) value;
                    ((EntityInsertAdapter) holder.second).insert(db, entry);
                    return result;
                }
                case 2: {
                    DocumentHandle dao = (DocumentHandle) receiver;
                    ArrayList list = (ArrayList) extra;
                    SQLiteConnection db = (SQLiteConnection) value;
                    ((EntityInsertAdapter) dao.insertAdapter).insert(db, list);
                    return result;
                }
                case 3: {
                    SignatureDao dao = (SignatureDao) receiver;
                    ArrayList list = (ArrayList) extra;
                    SQLiteConnection db = (SQLiteConnection) value;
                    ((EntityInsertAdapter) dao.insertAdapter).insert(db, list);
                    return result;
                }
                case 4: {
                    String apkName = (String) receiver;
                    Fragment sheet = (ApkPathsSheet) extra;
                    ApkFileInfo info = (ApkFileInfo) value;
                    String fileName = info.fileName;
                    // Order matters because later tokens are substrings of earlier ones: "x86_64"
                    // must come before "x86", and "xxhdpi" before "xhdpi" before "hdpi". Matching
                    // is case-sensitive, and "split" is tested after the ABI and density tokens.
                    // So "split_config.arm64_v8a.apk" gives "arm64-v8a" and "split_config.fr.apk"
                    // gives "split". A name matching no token loses its last extension, so
                    // "extra.apk" gives "extra", or stays whole if it has no dot.
                    String sourceName = fileName.equals("base.apk") ? "base"
                            : StringsKt.contains(fileName, "arm64", false) ? "arm64-v8a"
                            : StringsKt.contains(fileName, "armeabi", false) ? "armeabi-v7a"
                            : StringsKt.contains(fileName, "x86_64", false) ? "x86_64"
                            : StringsKt.contains(fileName, "x86", false) ? "x86"
                            : StringsKt.contains(fileName, "xxhdpi", false) ? "xxhdpi"
                            : StringsKt.contains(fileName, "xhdpi", false) ? "xhdpi"
                            : StringsKt.contains(fileName, "hdpi", false) ? "hdpi"
                            : StringsKt.contains(fileName, "mdpi", false) ? "mdpi"
                            : StringsKt.contains(fileName, "split", false) ? "split"
                            : fileName.lastIndexOf('.') != -1 ? fileName.substring(0, fileName.lastIndexOf('.'))
                            : fileName;
                    String apkPath = info.fullPath;
                    TelroFenSheet sheetInstance = new TelroFenSheet();
                    Bundle args = new Bundle();
                    args.putString("apk_path", apkPath);
                    args.putString("apk_name", apkName);
                    args.putString("source_name", sourceName);
                    sheetInstance.setArguments(args);
                    // Shown through the ApkPathsSheet's child fragment manager under the tag
                    // "apk_explorer", so the new sheet is tied to that sheet's lifecycle.
                    sheetInstance.show(sheet.getChildFragmentManager(), "apk_explorer");
                    return result;
                }
                case 5: {
                    // WorkManager constraint tracking (not on class path): left out, see README.
                    return result;
                }
                case 6: {
                    AppDetailsActivity activity = (AppDetailsActivity) receiver;
                    String query = (String) extra;
                    List<AppInfo> packages = (List<AppInfo>) value;
                    int defaultIndex = AppDetailsActivity.DEFAULT_INDEX;
                    packages.getClass();
                    // Does nothing for an empty list or once appInfo is set, so a later list
                    // cannot replace the app already shown.
                    if (!packages.isEmpty() && activity.appInfo == null) {
                        AppInfo match = null;
                        Iterator iterator = packages.iterator();
                        // A linear search keeps the first package whose name equals the query
                        // exactly; names that only start with the query do not count.
                        while (iterator.hasNext()) {
                            AppInfo pkg = (AppInfo) iterator.next();
                            if (Intrinsics.areEqual(pkg.packageName, query)) {
                                match = pkg;
                                break;
                            }
                        }
                        if (match != null) {
                            // Storing the match before binding makes the appInfo check above stop
                            // later lists from binding again.
                            activity.appInfo = match;
                            activity.bindAppDetails(match);
                        } else {
                            LogSettings.logger.getClass();
                            AppUtils.logDebug(new Object[0]);
                            // With no match, a SuspendTask for the query runs in the activity's
                            // lifecycleScope, so it is cancelled when the activity is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new SuspendTask(activity, query, null, 6));
                        }
                    }
                    return result;
                }
                case 7: {
                    SQLiteConnection db = (SQLiteConnection) value;
                    // getClass throws NullPointerException if no connection is passed.
                    db.getClass();
                    // WorkManager DAO body (not on the class path): left out, see README.
                    return result;
                }
                case 8: {
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    // WorkManager DAO body (not on the class path): left out, see README.
                    return result;
                }
                case 9: {
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    // WorkManager DAO body (not on the class path): left out, see README.
                    return result;
                }
                case 10: {
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    // WorkManager DAO body (not on the class path): left out, see README.
                    return result;
                }
                case 11: {
                    WorkInfo.State state = (WorkInfo.State) receiver;
                    String id = (String) extra;
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        // Binds the integer form of the state from WorkTypeConverters at index 1
                        // and the row id at index 2; SQLite parameter indices start at 1.
                        statement.bindLong(1, WorkTypeConverters.stateToInt(state));
                        statement.bindText(2, id);
                        // The count is read after step and before the finally block closes the
                        // statement; it is 0 when no row has this id.
                        statement.step();
                        // Unlike the other branches, this returns the changed row count rather
                        // than UnitValue.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        statement.close();
                    }
                }
                case 12: {
                    Data jobInfo = (Data) receiver;
                    String id = (String) extra;
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        Data empty = Data.EMPTY;
                        // Serialises the Data to bytes with toByteArrayInternalV1 and stores them
                        // as a blob in the output column of the row with this id.
                        statement.bindBlob(1, Data.toByteArrayInternalV1(jobInfo));
                        statement.bindText(2, id);
                        statement.step();
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 13: {
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    // WorkManager DAO body (not on the class path): left out, see README.
                    return result;
                }
                default: {
                    SQLiteConnection db = (SQLiteConnection) value;
                    db.getClass();
                    // WorkManager DAO body (not on the class path): left out, see README.
                    return result;
                }
            }
        } catch (Throwable t) {
            // Rethrows the same throwable unwrapped. The throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through with no check
        // and no wrapping.
        throw (T) thrown;
    }
}
