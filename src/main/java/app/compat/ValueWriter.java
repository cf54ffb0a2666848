/*
 * Combines an abstract base for writing values through prepared SQLite statements with unrelated
 * static helpers. These cover argument-count checks, numeric truncation, executor creation,
 * Android version shims for permissions and receivers, dex method counting inside a zip, theme
 * attribute lookup, instant-app detection and Material shape helpers. Subclasses supply the SQL
 * text through getTypeName and bind one value in writeValue, while writeTo and writeAll prepare,
 * bind, step and close the statement. The only shared mutable state is the instant-app cache pair,
 * which is read and written under the class lock.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import app.apk.DexStats;
import app.db.AppUtils;
import app.details.ScanRequest;

import cpu.CpuCoreInfo;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import logging.LogSettings;

import androidx.core.app.NotificationManagerCompat;

import reflection.Intrinsics;

public abstract class ValueWriter {
    /**
     * Cache for isInstantApp2: the application context the cached answer was computed for, and
     * that answer. Both are reset together whenever a different application context is seen.
     */
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    /**
     * Defaults to false, so subclasses must override it to report support.
     */
    public boolean isSupported() {
        return false;
    }

    public abstract void onFlush();

    public void onStart() {
    }

    public abstract void onUpdate();

    public abstract void writeValue(SQLiteStatement statement, Object value);

    public abstract String getTypeName();

    /**
     * Writes a single value as one statement execution. Null values are ignored before any
     * statement is prepared, so nothing is compiled for them.
     */
    public void writeTo(SQLiteConnection connection, Object value) {
        connection.getClass();
        if (value == null) {
            return;
        }
        // getTypeName supplies the SQL text that is compiled here, not a column type.
        SQLiteStatement statement = connection.prepare(getTypeName());
        try {
            writeValue(statement, value);
            statement.step();
        } catch (Throwable error) {
            try {
                // Rethrowing inside try/finally closes the statement with the original error
                // attached, then lets that error propagate unchanged.
                throw error;
            } finally {
                AutoCloseableKt.closeFinally(statement, error);
            }
        }
        // Normal path: the statement is closed once the step has completed.
        AutoCloseableKt.closeFinally(statement, null);
    }

    /**
     * Runs every non-null element through one prepared statement, so the SQL is compiled once per
     * batch rather than once per row. An empty list still prepares and closes the statement.
     */
    public void writeAll(SQLiteConnection connection, ArrayList values) {
        connection.getClass();
        SQLiteStatement statement = connection.prepare(getTypeName());
        try {
            int size = values.size();
            for (int index = 0; index < size; index++) {
                Object value = values.get(index);
                if (value != null) {
                    writeValue(statement, value);
                    statement.step();
                    // Reset clears the executed state so the same statement can be rebound and
                    // stepped for the next element; without it the next step would not run again.
                    statement.reset();
                }
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                AutoCloseableKt.closeFinally(statement, error);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
    }

    /**
     * The shared argument-count failure, e.g. "add operation requires at least 2 parameters found
     * 1".
     */
    private static void raiseArgCount(int expected, int found, String name, String requirement) {
        throw new IllegalArgumentException(name + requirement + expected + " parameters found " + found);
    }

    /**
     * Passes when the count equals the maximum; only a larger list throws.
     */
    public static void checkMaxArgCount(String name, int maxCount, ArrayList args) {
        if (args.size() > maxCount) {
            raiseArgCount(maxCount, args.size(), name, " operation requires at most ");
        }
    }

    public static void checkMinArgCount(String name, int minCount, List args) {
        // Equal to the minimum passes, so with a minimum of 2 a two-element list is accepted and a
        // one-element list throws.
        if (args.size() >= minCount) {
            return;
        }
        raiseArgCount(minCount, args.size(), name, " operation requires at least ");
    }

    // isNonNegativeInteger, commandFromId and areEqual (measurement rule-engine values) were
    // library internals: left out, see README.

    public static int toInt32(double value) {
        long truncated;
        // NaN, infinities and both zeros all map to 0. Other values are truncated toward zero and
        // reduced modulo 2^32 before the narrowing cast. For example, 5e9 gives 705032704, -3.7
        // gives -3, and 3e9 stays 3000000000 as a long and wraps to -1294967296 in the int cast.
        if (!Double.isNaN(value) && !Double.isInfinite(value) && value != 0.0d) {
            if (value > 0.0d) {
                truncated = (long) (Math.floor(Math.abs(value)) % 4.294967296E9d);
            } else {
                truncated = -((long) (Math.floor(Math.abs(value)) % 4.294967296E9d));
            }
            return (int) truncated;
        }
        return 0;
    }

    /**
     * Truncates toward zero while keeping the sign, so -2.5 gives -2.0 and 7.9 gives 7.0. NaN
     * becomes 0.0, and infinities and zeros are returned unchanged, which preserves -0.0.
     */
    public static double toInteger(double value) {
        if (Double.isNaN(value)) {
            return 0.0d;
        }
        if (!Double.isInfinite(value) && value != 0.0d && value != 0.0d) {
            return (value > 0.0d ? 1 : -1) * Math.floor(Math.abs(value));
        }
        return value;
    }

    // toJavaObject, mapToJavaObject and incrementCounter (measurement rule-engine values) were
    // library internals: left out, see README.

    public static void checkExactArgCount(String name, int count, List args) {
        // Only an exact match passes; the message reads, for example, "name operation requires 3
        // parameters found 2".
        if (args.size() == count) {
            return;
        }
        raiseArgCount(count, args.size(), name, " operation requires ");
    }

    // createChannel (the kotlinx.coroutines Channel() factory over its internal channel classes)
    // was library internals: left out, see README.

    public static final ExecutorService createExecutor(boolean daemon) {
        ThreadFactory baseFactory = Executors.defaultThreadFactory();
        // Wraps the default factory so that every pool thread takes the requested daemon flag;
        // daemon threads do not keep the JVM alive.
        ThreadFactory threadFactory = runnable -> {
            Thread thread = baseFactory.newThread(runnable);
            thread.setDaemon(daemon);
            return thread;
        };
        // The pool size is the processor count minus one, clamped to 2..4. With 8 processors that
        // gives min(7, 4) = 4, and with 2 processors it gives max(2, 1) = 2.
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), threadFactory);
        executor.getClass();
        return executor;
    }

    /**
     * The transform, when given, takes priority over the value's own type. Otherwise CharSequence
     * and null are appended directly, with null appearing as "null" per Appendable. A Character is
     * appended as one char, and anything else through toString.
     */
    public static void appendTo(StringBuilder builder, Object value, Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.invoke(value));
            return;
        }
        if (value == null ? true : value instanceof CharSequence) {
            ((Appendable) builder).append((CharSequence) value);
            return;
        }
        if (value instanceof Character) {
            ((Appendable) builder).append(((Character) value).charValue());
            return;
        }
        ((Appendable) builder).append((CharSequence) value.toString());
    }

    public static int checkPermission(Context context, String permission) {
        if (permission != null) {
            // POST_NOTIFICATIONS exists as a permission only from API 33. Below that level, and
            // only for that permission, the answer comes from whether notifications are enabled.
            if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            }
            // 0 and -1 match PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, so callers
            // can treat both branches alike.
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : -1;
        }
        throw new NullPointerException("permission must be non-null");
    }

    public static CornerTreatment createMeasurementFactory(int type) {
        // Type 1 selects CutCornerTreatment; every other type, including 0, gets
        // RoundedCornerTreatment.
        if (type == 0) {
            return new RoundedCornerTreatment();
        }
        if (type != 1) {
            return new RoundedCornerTreatment();
        }
        return new CutCornerTreatment();
    }

    /**
     * Opens the path as a zip and keeps the entries accepted by the filter. It reads each kept
     * entry's dex header and tallies method counts, then returns the stats' total clamped to int
     * range. Any failure opening or scanning the zip yields zero stats and so returns 0.
     */
    public static int estimateDexMethodCount(String path) {
        try {
            DexStats stats;
            try {
                ZipFile zipFile = new ZipFile(path);
                try {
                    Enumeration entries = zipFile.entries();
                    entries.getClass();
                    Sequence sequence = SequencesKt.asSequence(CollectionsKt.iterator(entries));
                    List dexEntries = SequencesKt.toList(SequencesKt.filter(sequence, (Function1) new ScanRequest(16)));
                    Iterator iterator = dexEntries.iterator();
                    int maxMethods = 0;
                    long totalMethods = 0L;
                    while (iterator.hasNext()) {
                        InputStream inputStream = zipFile.getInputStream((ZipEntry) iterator.next());
                        int methodCount;
                        try {
                            inputStream.getClass();
                            try {
                                // dex header: magic "dex\n", method id count at offset 88 (little-endian)
                                byte[] header = new byte[112];
                                int offset;
                                int read;
                                // read may return fewer bytes than asked, so the loop keeps
                                // filling from the current offset until 112 bytes are in or the
                                // stream ends.
                                for (offset = 0; offset < 112; offset += read) {
                                    read = inputStream.read(header, offset, 112 - offset);
                                    if (read <= 0) {
                                        break;
                                    }
                                }
                                // Short files or entries without the dex magic count as zero
                                // methods. The count is assembled from four bytes, low byte first,
                                // so bytes 10 27 00 00 (hex) give 10000.
                                if (offset >= 112 && header[0] == 100 && header[1] == 101 && header[2] == 120 && header[3] == 10) {
                                    methodCount = header[88] & 0xff | (header[89] & 0xff) << 8 | (header[90] & 0xff) << 16
                                            | (header[91] & 0xff) << 24;
                                } else {
                                    methodCount = 0;
                                }
                            } catch (Exception e) {
                                LogSettings.logger.getClass();
                                AppUtils.logFailure(new Object[0]);
                                // A read failure inside one entry is logged and counted as zero,
                                // so the remaining entries are still scanned.
                                methodCount = 0;
                            }
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(inputStream, error);
                            throw error;
                        }
                        // The total accumulates in a long so that many large dex files cannot
                        // overflow it.
                        totalMethods += (long) methodCount;
                        if (methodCount > maxMethods) {
                            maxMethods = methodCount;
                        }
                        inputStream.close();
                    }
                    int entryCount = dexEntries.size();
                    boolean hasSecondDex = false;
                    // hasSecondDex records whether any kept entry is named exactly "classes2.dex".
                    if (!dexEntries.isEmpty()) {
                        Iterator entryIterator = dexEntries.iterator();
                        while (entryIterator.hasNext()) {
                            if (Intrinsics.areEqual(((ZipEntry) entryIterator.next()).getName(), "classes2.dex")) {
                                hasSecondDex = true;
                                break;
                            }
                        }
                    }
                    stats = new DexStats(entryCount, maxMethods, totalMethods, hasSecondDex);
                } catch (Throwable error) {
                    CloseableKt.closeFinally(zipFile, error);
                    throw error;
                }
                zipFile.close();
            } catch (Exception e) {
                LogSettings.logger.getClass();
                AppUtils.logError(new Object[]{path});
                // Zero stats make the method return 0 rather than throw for an unreadable path.
                stats = new DexStats(0, 0, 0L, false);
            }
            long count = stats.totalMethodRefs;
            // Totals above Integer.MAX_VALUE are clamped instead of wrapping negative.
            return count > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) count;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // loadColorStateList (ResourcesCompat's private color-state-list cache) was library internals:
    // left out, see README.

    public static boolean isDescendantOf(LinearLayout layout, View view) {
        // Walks up the parent chain from the view itself, so passing the layout returns true. The
        // walk stops at the first parent that is not a View, such as the view root.
        while (view != null) {
            if (view == layout) {
                return true;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    /**
     * The cached answer is reused only while the same application context is passed. A different
     * context forces a fresh check.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        synchronized (ValueWriter.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = cachedAppContext;
            if (cachedContext == null || cachedInstantApp == null || cachedContext != applicationContext) {
                cachedInstantApp = null;
                // From API 26 the package manager answers directly. Older versions probe for the
                // instant-apps runtime class and treat its presence as an instant app.
                if (Build.VERSION.SDK_INT >= 26) {
                    cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        cachedInstantApp = Boolean.TRUE;
                    } catch (ClassNotFoundException e) {
                        cachedInstantApp = Boolean.FALSE;
                    }
                }
                cachedAppContext = applicationContext;
                return cachedInstantApp.booleanValue();
            }
            return cachedInstantApp.booleanValue();
        }
    }

    /**
     * Returns true only when a current WebView package exists and its application is enabled,
     * logging its name and version. Any throwable from the lookup is logged and yields false.
     */
    public static boolean isPackageEnabled(Context context) {
        try {
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            if (packageInfo == null || packageInfo.applicationInfo == null || !packageInfo.applicationInfo.enabled) {
                LogSettings.logger.getClass();
                AppUtils.logWarn(new Object[0]);
                return false;
            }
            LogSettings.logger.getClass();
            AppUtils.logDebug(new Object[]{packageInfo.packageName, packageInfo.versionName});
            return true;
        } catch (Throwable e) {
            LogSettings.logger.getClass();
            AppUtils.logError(new Object[0]);
            return false;
        }
    }

    /**
     * Builds one CpuCoreInfo from the holder values in the order given and appends it to the list.
     */
    public static final void addEntry(ArrayList entries, Ref.IntRef intHolder, Ref.DoubleRef doubleHolder, Ref.ObjectRef stringHolder, Ref.IntRef intHolder2, Ref.ObjectRef stringHolder2, Ref.IntRef intHolder3, Ref.IntRef intHolder4, Ref.IntRef intHolder5) {
        try {
            entries.add(new CpuCoreInfo(intHolder.element, doubleHolder.element, (String) stringHolder.element, intHolder2.element, (String) stringHolder2.element, intHolder3.element, intHolder4.element, intHolder5.element));
        } finally {
            // Runs in finally so the holders are cleared even if construction throws. Ints and the
            // double go back to zero and strings to empty, and the next entry starts from those
            // values.
            intHolder.element = 0;
            doubleHolder.element = 0.0d;
            stringHolder.element = "";
            intHolder2.element = 0;
            stringHolder2.element = "";
            intHolder3.element = 0;
            intHolder4.element = 0;
            intHolder5.element = 0;
        }
    }

    /**
     * API 33 and later require an explicit export flag, so RECEIVER_EXPORTED is passed. APIs 26 to
     * 32 use the flags overload with no flags, and older versions use the overload with no
     * permission and no handler.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else if (sdk >= 26) {
            context.registerReceiver(receiver, filter, 0);
        } else {
            context.registerReceiver(receiver, filter, null, null);
        }
    }

    public static TypedValue resolveThemeValue(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references to their final value. Null means the theme
        // does not define the attribute.
        if (context.getTheme().resolveAttribute(attribute, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean resolveThemeBoolean(Context context, int attribute, boolean defaultValue) {
        TypedValue resolved = resolveThemeValue(context, attribute);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN. An unset attribute or any other type falls back
        // to the default, and a nonzero data value reads as true.
        if (resolved == null || resolved.type != 18) {
            return defaultValue;
        }
        return resolved.data != 0;
    }

    /**
     * Like resolveThemeValue but never returns null. A missing attribute throws, naming the
     * component and the attribute's resource name.
     */
    public static TypedValue requireThemeAttribute(int attribute, Context context, String componentName) {
        TypedValue resolved = resolveThemeValue(context, attribute);
        if (resolved != null) {
            return resolved;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attribute)}));
    }

    /**
     * Does nothing unless the elevation overlay is enabled. Otherwise it sums the elevation of
     * every ancestor View, stopping at the first non-View parent, and stores the sum as the
     * shape's parent elevation.
     */
    public static void updateElevationShadow(View view, MaterialShapeDrawable shape) {
        if (shape.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            while (parent instanceof View) {
                elevation += ((View) parent).getElevation();
                parent = parent.getParent();
            }
            // The exact float compare means the drawable is updated only when the summed elevation
            // actually changes.
            if (shape.getParentAbsoluteElevation() != elevation) {
                shape.setParentAbsoluteElevation(elevation);
            }
        }
    }

    /**
     * The unchecked generic cast is erased at runtime, so any Throwable, including checked ones,
     * is thrown as is without being declared or wrapped. The return type only lets callers write
     * "throw rethrowUnchecked(...)".
     */
    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
