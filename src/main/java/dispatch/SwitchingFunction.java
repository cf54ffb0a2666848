package dispatch;

import reflection.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.e0_2;
import androidx.lifecycle.u0_2;

import bd.c0_2;
import bd.g1;
import bd.z_2;

import dispatch.d_2;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

import core.UnitValue;

import data.BatchInsertDao;
import app.db.DispatchHolder;
import data.ListInsertDao;

import dd.u_2;

import app.details.TelroFenSheet;
import app.details.ApkFileInfo;
import app.details.ApkPathsSheet;

import app.db.f_2;
import app.db.p_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.AppEntry;
import ia.AppInfo;

import n3.f0_2;

import qc.l_2;

import app.talletro.SuspendTask;

import v3.h_2;
import v3.r_2;

import app.regex.g_2;

/**
 * One function class serves many call sites. caseIndex picks the branch, and receiver and extra
 * must have the types that branch casts to, or it throws ClassCastException. Returns
 * UnitValue.INSTANCE except in case 11.
 */
public final class SwitchingFunction implements l_2 {
    public final int caseIndex;
    public final Object receiver;
    public final Object extra;

    public SwitchingFunction(int caseIndex, Object receiver, Object extra) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object f(Object value) {
        try {
            int caseIndex = this.caseIndex;
            UnitValue result = UnitValue.INSTANCE;
            Object extra = this.extra;
            Object receiver = this.receiver;
            switch (caseIndex) {
                case 0: {
                    d_2 dispatcher = (d_2) receiver;
                    c9.c_2 task = (c9.c_2) extra;
                    Throwable throwable = (Throwable) value;
                    // The throwable argument is not used. Only the pending callback is removed.
                    dispatcher.y.removeCallbacks(task);
                    return result;
                }
                case 1: {
                    DispatchHolder holder = (DispatchHolder) receiver;
                    AppEntry entry = (AppEntry) extra;
                    w2.a_2 db = (w2.a_2) value;
                    ((f_2) holder.insertAdapter).k(db, entry);
                    return result;
                }
                case 2: {
                    ListInsertDao dao = (ListInsertDao) receiver;
                    ArrayList list = (ArrayList) extra;
                    w2.a_2 db = (w2.a_2) value;
                    ((f_2) dao.insertAdapter).l(db, list);
                    return result;
                }
                case 3: {
                    BatchInsertDao dao = (BatchInsertDao) receiver;
                    ArrayList list = (ArrayList) extra;
                    w2.a_2 db = (w2.a_2) value;
                    ((f_2) dao.insertAdapter).l(db, list);
                    return result;
                }
                case 4: {
                    String apkName = (String) receiver;
                    e0_2 sheet = (ApkPathsSheet) extra;
                    ApkFileInfo info = (ApkFileInfo) value;
                    String fileName = info.fileName;
                    // Keep the more specific names first: a name containing "x86_64" also contains
                    // "x86", and "xxhdpi" contains "xhdpi" and "hdpi". For example, "base.apk"
                    // gives "base".
                    String sourceName = fileName.equals("base.apk") ? "base"
                            : g_2.V(fileName, "arm64", false) ? "arm64-v8a"
                            : g_2.V(fileName, "armeabi", false) ? "armeabi-v7a"
                            : g_2.V(fileName, "x86_64", false) ? "x86_64"
                            : g_2.V(fileName, "x86", false) ? "x86"
                            : g_2.V(fileName, "xxhdpi", false) ? "xxhdpi"
                            : g_2.V(fileName, "xhdpi", false) ? "xhdpi"
                            : g_2.V(fileName, "hdpi", false) ? "hdpi"
                            : g_2.V(fileName, "mdpi", false) ? "mdpi"
                            : g_2.V(fileName, "split", false) ? "split"
                            : g_2.e0(fileName, '.', 0, 6) != -1 ? fileName.substring(0, g_2.e0(fileName, '.', 0, 6))
                            : fileName;
                    String apkPath = info.fullPath;
                    TelroFenSheet sheetInstance = new TelroFenSheet();
                    Bundle args = new Bundle();
                    args.putString("apk_path", apkPath);
                    args.putString("apk_name", apkName);
                    args.putString("source_name", sourceName);
                    sheetInstance.Z(args);
                    sheetInstance.j0(sheet.f(), "apk_explorer");
                    return result;
                }
                case 5: {
                    g1 job = (c0_2) receiver;
                    u_2 channel = (u_2) extra;
                    r3.c_2 workInfo = (r3.c_2) value;
                    job.g(null);
                    channel.m(workInfo);
                    return result;
                }
                case 6: {
                    AppDetailsActivity activity = (AppDetailsActivity) receiver;
                    String query = (String) extra;
                    List<AppInfo> packages = (List<AppInfo>) value;
                    int i = AppDetailsActivity.DEFAULT_INDEX;
                    // A null list throws NullPointerException here.
                    packages.getClass();
                    // Acts only on a non-empty list while no app is bound, so later emissions do
                    // not rebind the screen.
                    if (!packages.isEmpty() && activity.appInfo == null) {
                        AppInfo match = null;
                        Iterator iterator = packages.iterator();
                        while (iterator.hasNext()) {
                            AppInfo pkg = (AppInfo) iterator.next();
                            if (Intrinsics.areEqual(pkg.packageName, query)) {
                                match = pkg;
                                break;
                            }
                        }
                        if (match != null) {
                            activity.appInfo = match;
                            activity.bindAppDetails(match);
                        } else {
                            ne.a_2.a.getClass();
                            p_2.j(new Object[0]);
                            z_2.p(u0_2.f(activity), null, null,
                                    new SuspendTask(activity, query, null, 6), 3);
                        }
                    }
                    return result;
                }
                case 7: {
                    v3.b_2 worker = (v3.b_2) receiver;
                    v3.a_2 spec = (v3.a_2) extra;
                    w2.a_2 db = (w2.a_2) value;
                    // Cases 7 to 10, 13 and default share this shape, and each requires a non-null
                    // db.
                    db.getClass();
                    worker.b.k(db, spec);
                    return result;
                }
                case 8: {
                    v3.d_2 worker = (v3.d_2) receiver;
                    v3.c_2 spec = (v3.c_2) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    worker.b.k(db, spec);
                    return result;
                }
                case 9: {
                    h_2 worker = (h_2) receiver;
                    v3.f_2 spec = (v3.f_2) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    worker.b.k(db, spec);
                    return result;
                }
                case 10: {
                    v3.m_2 worker = (v3.m_2) receiver;
                    v3.l_2 spec = (v3.l_2) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    worker.b.k(db, spec);
                    return result;
                }
                case 11: {
                    f0_2 state = (f0_2) receiver;
                    String id = (String) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    // Bind indices start at 1 and follow the order of the two placeholders.
                    w2.c_2 statement = db.I("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        statement.b(1, a.a_2.w(state));
                        statement.s(2, id);
                        statement.G();
                        // Unlike the other branches, this returns t2.i_2.g(db) rather than
                        // UnitValue.
                        return t2.i_2.g(db);
                    } finally {
                        // The statement is closed even when binding or execution throws.
                        statement.close();
                    }
                }
                case 12: {
                    n3.j jobInfo = (n3.j) receiver;
                    String id = (String) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    w2.c_2 statement = db.I("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        n3.j empty = n3.j.b;
                        statement.c(1, f3.a_2.z(jobInfo));
                        statement.s(2, id);
                        statement.G();
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 13: {
                    v3.p_2 worker = (v3.p_2) receiver;
                    v3.n_2 spec = (v3.n_2) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    worker.b.k(db, spec);
                    return result;
                }
                // Any caseIndex outside 0 to 13, negatives included, lands here.
                default: {
                    r_2 worker = (r_2) receiver;
                    v3.q_2 spec = (v3.q_2) extra;
                    w2.a_2 db = (w2.a_2) value;
                    db.getClass();
                    worker.b.k(db, spec);
                    return result;
                }
            }
        } catch (Throwable t) {
            // Rethrows the original throwable unwrapped, checked exceptions included.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
