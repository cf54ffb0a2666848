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
import android.widget.LinearLayout;

import androidx.fragment.app.i1_2;

import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.r_2;
import com.google.android.gms.internal.measurement.w_2;

import app.apk2.DexStats;
import app.db.AppUtils;

import channels.CapacityChannel;
import channels.ChannelCapacity;
import channels.ChannelDefaults;
import channels.OverflowChannel;
import channels.OverflowPolicy;

import closing.CloseableUtils;

import cpu.CpuCoreInfo;

import elevation.OverlaySettings;

import errors.Failure;

import filters.EntryFilter;

import functions.Function;

import iterators.EnumerationIterator;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ne.LogSettings;

import notifications.NotificationAccess;

import packages.PackageLookup;

import platform.ApiLevels;

import receivers.ReceiverRegistrar;

import reflection.DoubleHolder;
import reflection.Intrinsics;
import reflection.IntHolder;
import reflection.StringHolder;

import rescache.ColorCache;
import rescache.ColorCacheEntry;
import rescache.ColorCacheKey;
import rescache.ColorStateListInflater;

import sequences.FilteredSequence;
import sequences.ItemSequence;
import sequences.Sequences;

import shape.AlternateShapeVariant;
import shape.DefaultShapeVariant;
import shape.ElevatedShape;
import shape.ElevatedShapeState;

import statements.StatementCloser;

import storage.DbConnection;
import storage.DbStatement;

import strings.Joiner;

import validation.ArgCountErrors;

import workers.Guards;
import workers.WorkerThreadFactory;

/**
 * Each subclass binds one value to a statement prepared from getTypeName; the write helpers below
 * own the statement's lifecycle.
 */
public abstract class ValueWriter {
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    public boolean isSupported() {
        return false;
    }

    public abstract void onFlush();

    public void onStart() {
    }

    public abstract void onUpdate();

    public abstract void writeValue(DbStatement statement, Object value);

    public abstract String getTypeName();

    public void writeTo(DbConnection connection, Object value) {
        // Throws NullPointerException at once if connection is null, before anything is prepared.
        connection.getClass();
        // A null value writes nothing and never prepares a statement.
        if (value == null) {
            return;
        }
        DbStatement statement = connection.prepare(getTypeName());
        try {
            writeValue(statement, value);
            statement.execute();
        } catch (Throwable error) {
            // The statement is closed with the pending error before that error propagates
            // unchanged; on success it is closed with null.
            try {
                throw error;
            } finally {
                StatementCloser.close(statement, error);
            }
        }
        StatementCloser.close(statement, null);
    }

    public void writeAll(DbConnection connection, ArrayList values) {
        connection.getClass();
        // One statement is prepared for the whole list, even an empty one, and always closed.
        DbStatement statement = connection.prepare(getTypeName());
        try {
            int size = values.size();
            for (int index = 0; index < size; index++) {
                Object value = values.get(index);
                // Null elements are skipped. Reset after each execute clears the previous binding
                // before the next value is bound.
                if (value != null) {
                    writeValue(statement, value);
                    statement.execute();
                    statement.reset();
                }
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                StatementCloser.close(statement, error);
            }
        }
        StatementCloser.close(statement, null);
    }

    public static void checkMaxArgCount(String name, int maxCount, ArrayList args) {
        if (args.size() > maxCount) {
            ArgCountErrors.raise(maxCount, args.size(), name, " operation requires at most ");
        }
    }

    public static void checkMinArgCount(String name, int minCount, List args) {
        if (args.size() >= minCount) {
            return;
        }
        ArgCountErrors.raise(minCount, args.size(), name, " operation requires at least ");
    }

    /**
     * Accepts whole numbers that are zero or greater, such as 0 or 3.0. Null, NaN, -1 and 2.5
     * return false.
     */
    public static boolean isNonNegativeInteger(n_2 value) {
        if (value == null) {
            return false;
        }
        Double number = value.l();
        if (number.isNaN() || number.doubleValue() < 0.0d || !number.equals(Double.valueOf(Math.floor(number.doubleValue())))) {
            return false;
        }
        return true;
    }

    /**
     * A non-numeric id makes parseInt throw NumberFormatException. A null, empty or unknown id
     * reaches Failure.illegalArgument.
     */
    public static w_2 commandFromId(String id) {
        w_2 command = null;
        if (id != null && !id.isEmpty()) {
            command = (w_2) w_2.H0.get(Integer.parseInt(id));
        }
        if (command != null) {
            return command;
        }
        Failure.illegalArgument(Joiner.join("Unsupported commandId ", id));
        return null;
    }

    /**
     * Values of different classes never match, and two r_2 or two l_2 values always match. g_2
     * compares by l(), where NaN matches nothing, itself included. q_2 compares by f(), e_2 by
     * b(), and any other class only by identity.
     */
    public static boolean areEqual(n_2 first, n_2 second) {
        if (!first.getClass().equals(second.getClass())) {
            return false;
        }
        if (!(first instanceof r_2) && !(first instanceof l_2)) {
            if (first instanceof g_2) {
                if (!Double.isNaN(first.l().doubleValue()) && !Double.isNaN(second.l().doubleValue())) {
                    return first.l().equals(second.l());
                }
                return false;
            } else if (first instanceof q_2) {
                return first.f().equals(second.f());
            } else {
                if (first instanceof e_2) {
                    return first.b().equals(second.b());
                }
                return first == second;
            }
        }
        return true;
    }

    /**
     * NaN, infinities and zero give 0. Other values are truncated toward zero and reduced modulo
     * 2^32, then the int cast wraps to the signed range. Examples: -1.5 gives -1, 4294967297.7
     * gives 1, and 3000000000 gives -1294967296.
     */
    public static int toInt32(double value) {
        long truncated;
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
     * NaN gives 0. Infinities and zeros are returned unchanged, and anything else is truncated
     * toward zero, so -2.7 gives -2.0.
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

    /**
     * n_2.h maps to null and n_2.g to the empty string. A k_2 becomes a HashMap and a d_2 becomes
     * an ArrayList. Any other value becomes its l() number, or f() when that number is NaN.
     */
    public static Object toJavaObject(n_2 value) {
        if (n_2.h.equals(value)) {
            return null;
        }
        if (n_2.g.equals(value)) {
            return "";
        }
        if (value instanceof k_2) {
            return mapToJavaObject((k_2) value);
        }
        if (value instanceof d_2) {
            ArrayList result = new ArrayList();
            d_2 array = (d_2) value;
            for (int index = 0; index < array.k(); index++) {
                if (index >= array.k()) {
                    throw new NoSuchElementException(us0.g(index, "Out of bounds index: ", new StringBuilder(String.valueOf(index).length() + 21)));
                }
                Object javaObject = toJavaObject(array.m(index));
                // Elements that convert to null are dropped, so later elements shift to lower
                // indices.
                if (javaObject != null) {
                    result.add(javaObject);
                }
            }
            return result;
        } else if (!value.l().isNaN()) {
            return value.l();
        } else {
            return value.f();
        }
    }

    public static HashMap mapToJavaObject(k_2 map) {
        HashMap result = new HashMap();
        // Iterates over a snapshot of the keys; entries whose value converts to null are left out.
        Iterator it = new ArrayList(map.w.keySet()).iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object javaObject = toJavaObject(map.e(key));
            if (javaObject != null) {
                result.put(key, javaObject);
            }
        }
        return result;
    }

    public static void incrementCounter(i1_2 scope) {
        // Each call adds one to "runtime.counter". The first value over 1,000,000 is not stored
        // and fails instead. For example, 999999 becomes 1000000 and is stored, and the next call
        // fails.
        int count = toInt32(scope.a0("runtime.counter").l().doubleValue() + 1.0d);
        if (count <= 1000000) {
            scope.Y("runtime.counter", new g_2(Double.valueOf(count)));
        } else {
            Failure.illegalState("Instructions allowed exceeded");
        }
    }

    public static void checkExactArgCount(String name, int count, List args) {
        if (args.size() == count) {
            return;
        }
        ArgCountErrors.raise(count, args.size(), name, " operation requires ");
    }

    public static CapacityChannel createChannel(int capacity, OverflowPolicy policy, int flags) {
        // Flag bit 2 forces SUSPEND regardless of the policy passed in.
        OverflowPolicy onBufferOverflow = (flags & 2) != 0 ? OverflowPolicy.SUSPEND : policy;
        // Capacity -2 gives the default capacity under SUSPEND, or a one-slot OverflowChannel with
        // the given policy.
        if (capacity == -2) {
            if (onBufferOverflow != OverflowPolicy.SUSPEND) {
                return new OverflowChannel(1, onBufferOverflow);
            }
            ChannelDefaults.INSTANCE.getClass();
            return new CapacityChannel(ChannelCapacity.defaultCapacity);
        } else if (capacity == -1) {
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                return new OverflowChannel(1, OverflowPolicy.DROP_OLDEST);
            }
            Failure.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        } else if (capacity == 0) {
            if (onBufferOverflow != OverflowPolicy.SUSPEND) {
                return new OverflowChannel(1, onBufferOverflow);
            }
            return new CapacityChannel(0);
        } else if (capacity != Integer.MAX_VALUE) {
            return onBufferOverflow != OverflowPolicy.SUSPEND ? new OverflowChannel(capacity, onBufferOverflow) : new CapacityChannel(capacity);
        } else {
            return new CapacityChannel(Integer.MAX_VALUE);
        }
    }

    public static final ExecutorService createExecutor(boolean daemon) {
        WorkerThreadFactory threadFactory = new WorkerThreadFactory(daemon);
        // The pool size is one less than the core count, clamped to 2..4. One core gives 2, four
        // cores give 3, and eight give 4.
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), threadFactory);
        executor.getClass();
        return executor;
    }

    public static void appendTo(StringBuilder builder, Object value, Function transform) throws IOException {
        // A transform takes precedence over every type check below.
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.invoke(value));
            return;
        }
        // Appendable writes a null CharSequence as "null". A Character is appended as a single
        // char; other values go through toString.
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
        // Before API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer comes from
        // whether notifications are enabled. 0 and -1 match PackageManager's granted and denied
        // codes.
        if (permission != null) {
            if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            }
            return new NotificationAccess(context).areEnabled() ? 0 : -1;
        }
        Guards.fail("permission must be non-null");
        return 0;
    }

    public static c5_2 createMeasurementFactory(int type) {
        // Type 1 selects AlternateShapeVariant; every other type, including 0, gets
        // DefaultShapeVariant.
        if (type == 0) {
            return new DefaultShapeVariant();
        }
        if (type != 1) {
            return new DefaultShapeVariant();
        }
        return new AlternateShapeVariant();
    }

    public static int estimateDexMethodCount(String path) {
        try {
            DexStats stats;
            try {
                ZipFile zipFile = new ZipFile(path);
                try {
                    Enumeration entries = zipFile.entries();
                    entries.getClass();
                    ItemSequence sequence = Sequences.fromIterator(new EnumerationIterator(entries));
                    List dexEntries = Sequences.toList(new FilteredSequence(sequence, true, new EntryFilter(15)));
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
                                for (offset = 0; offset < 112; offset += read) {
                                    read = inputStream.read(header, offset, 112 - offset);
                                    if (read <= 0) {
                                        break;
                                    }
                                }
                                if (offset >= 112 && header[0] == 100 && header[1] == 101 && header[2] == 120 && header[3] == 10) {
                                    // For example, bytes 0x10 0x27 0x00 0x00 give 10000.
                                    methodCount = header[88] & 0xff | (header[89] & 0xff) << 8 | (header[90] & 0xff) << 16
                                            | (header[91] & 0xff) << 24;
                                } else {
                                    methodCount = 0;
                                }
                            } catch (Exception e) {
                                LogSettings.logger.getClass();
                                AppUtils.logFailure(new Object[0]);
                                methodCount = 0;
                            }
                        } catch (Throwable error) {
                            CloseableUtils.closeAfter(inputStream, error);
                            throw error;
                        }
                        totalMethods += (long) methodCount;
                        if (methodCount > maxMethods) {
                            maxMethods = methodCount;
                        }
                        inputStream.close();
                    }
                    int entryCount = dexEntries.size();
                    boolean hasSecondDex = false;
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
                    CloseableUtils.closeAfter(zipFile, error);
                    throw error;
                }
                zipFile.close();
            } catch (Exception e) {
                LogSettings.logger.getClass();
                AppUtils.logError(new Object[]{path});
                stats = new DexStats(0, 0, 0L, false);
            }
            int count = (int) stats.totalMethodRefs;
            return count > Integer.MAX_VALUE ? Integer.MAX_VALUE : count;
        } catch (Throwable error) {
            // Rethrows checked exceptions, such as IOException from close, without wrapping them.
            throw rethrowUnchecked(error);
        }
    }

    /**
     * The cache is keyed by resources and theme, then by id. An entry is discarded when the
     * configuration has changed or the theme hash differs; a null theme matches only hash 0.
     */
    public static ColorStateList loadColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorCacheKey key = new ColorCacheKey(resources, theme);
        ColorStateList colorStateList = null;
        ColorStateList cached = null;
        Object lock = ColorCache.lock;
        // The lock is held only for the lookup, and inflation below runs outside it.
        synchronized (lock) {
            SparseArray entries = (SparseArray) ColorCache.entries.get(key);
            if (entries != null && entries.size() > 0) {
                ColorCacheEntry entry = (ColorCacheEntry) entries.get(id);
                if (entry != null) {
                    if (!entry.configuration.equals(resources.getConfiguration()) || ((theme != null || entry.themeHash != 0) && (theme == null || entry.themeHash != theme.hashCode()))) {
                        entries.remove(id);
                    } else {
                        cached = entry.value;
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // Each thread reuses one TypedValue instead of allocating one per call.
        ThreadLocal threadLocal = ColorCache.typedValues;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;
        // Types 28..31 are TypedValue's color-int range. Plain colors skip XML inflation and go
        // straight to the framework.
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        // Only lists inflated here are cached; the framework fallback result is returned uncached.
        if (colorStateList != null) {
            ColorCache.put(key, id, colorStateList, theme);
        } else {
            colorStateList = resources.getColorStateList(id, theme);
        }
        return colorStateList;
    }

    /**
     * Also true when view is layout itself. The walk stops at the first parent that is not a View.
     */
    public static boolean isDescendantOf(LinearLayout layout, View view) {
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
     * The result is cached per application context and recomputed when a different application
     * context arrives. Without the platform API, the presence of the supervisor runtime class
     * decides.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        synchronized (ValueWriter.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = cachedAppContext;
            if (cachedContext == null || cachedInstantApp == null || cachedContext != applicationContext) {
                cachedInstantApp = null;
                if (ApiLevels.hasInstantAppApi()) {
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
     * Returns false for missing package info, missing applicationInfo or a disabled app. It also
     * returns false for any throwable, which is logged.
     */
    public static boolean isPackageEnabled(Context context) {
        try {
            PackageInfo packageInfo = PackageLookup.getPackageInfo(context);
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
     * The finally block resets every holder even if add throws, so the next record starts from
     * zeros and empty strings.
     */
    public static final void addEntry(ArrayList entries, IntHolder intHolder, DoubleHolder doubleHolder, StringHolder stringHolder, IntHolder intHolder2, StringHolder stringHolder2, IntHolder intHolder3, IntHolder intHolder4, IntHolder intHolder5) {
        try {
            entries.add(new CpuCoreInfo(intHolder.value, doubleHolder.value, (String) stringHolder.value, intHolder2.value, (String) stringHolder2.value, intHolder3.value, intHolder4.value, intHolder5.value));
        } finally {
            intHolder.value = 0;
            doubleHolder.value = 0.0d;
            stringHolder.value = "";
            intHolder2.value = 0;
            stringHolder2.value = "";
            intHolder3.value = 0;
            intHolder4.value = 0;
            intHolder5.value = 0;
        }
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            ReceiverRegistrar.registerApi33(context, receiver, filter);
        } else if (sdk >= 26) {
            ReceiverRegistrar.registerApi26(context, receiver, filter);
        } else {
            // A null permission lets any sender deliver, and a null handler runs the receiver on
            // the main thread.
            context.registerReceiver(receiver, filter, null, null);
        }
    }

    public static TypedValue resolveThemeValue(Context context, int attribute) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean resolveThemeBoolean(Context context, int attribute, boolean defaultValue) {
        TypedValue resolved = resolveThemeValue(context, attribute);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN; an unresolved or non-boolean attribute yields
        // the default.
        if (resolved == null || resolved.type != 18) {
            return defaultValue;
        }
        return resolved.data != 0;
    }

    /**
     * Throws IllegalArgumentException naming the component and the attribute's resource name when
     * the theme leaves the attribute unset.
     */
    public static TypedValue requireThemeAttribute(int attribute, Context context, String componentName) {
        TypedValue resolved = resolveThemeValue(context, attribute);
        if (resolved != null) {
            return resolved;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attribute)}));
    }

    public static void updateElevationShadow(View view, ElevatedShape shape) {
        OverlaySettings overlay = shape.state.overlay;
        // Does nothing unless the overlay is enabled. It sums elevation over every View ancestor.
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            while (parent instanceof View) {
                elevation += ((View) parent).getElevation();
                parent = parent.getParent();
            }
            ElevatedShapeState state = shape.state;
            // The exact float compare means onElevationChanged runs only when the summed elevation
            // actually changes.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                shape.onElevationChanged();
            }
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape undeclared. It always throws, so
     * callers write "throw rethrowUnchecked(e)" to satisfy flow analysis.
     */
    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
