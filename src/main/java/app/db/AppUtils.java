package app.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.os.Bundle;

import core.Pair2;

import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.d8;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.y6_2;

import dc.AppDetailsHost;

import e9.FlagSource;

import g6.AppInterop;
import g6.ModuleVersions;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ja.ZipNode;

import me.ByteStreams;

import ne.LogSettings;

import o2.Comparisons;

import p5.Options;

import app.task.Callback;
import app.task.FlagRegistry;

import u6.Sink;

import app.regex.RegexUtils;

public class AppUtils implements FlagSource, AppInterop, Sink, Callback
{
    public static final AppUtils KIND_18;
    public static final AppUtils KIND_14;
    public static final AppUtils KIND_20;
    public static final AppUtils KIND_16;
    public static final AppUtils KIND_17;
    public static final AppUtils KIND_15;
    public static final AppUtils KIND_26;
    public static final AppUtils KIND_25;
    public static final AppUtils KIND_23;
    public static final AppUtils KIND_21;
    public static final AppUtils KIND_13;
    public static final AppUtils KIND_19;
    public static final AppUtils KIND_27;
    public static final AppUtils KIND_22;
    public static final AppUtils KIND_24;
    public static final AppUtils KIND_12;
    public static final AppUtils KIND_11;
    public final int kind;
    
    public AppUtils(final int kind) {
        this.kind = kind;
    }
    
    /**
     * Builds a tree of the archive's files and stops early once it holds more than 100000 files or
     * more than 1000000000 bytes uncompressed. Directory nodes are made from path parts, not from
     * directory entries.
     */
    public static ZipNode buildZipTree(final ZipFile zipFile, final String zipPath) {
        final ZipNode zipNode = new ZipNode(zipPath, "", true, 0L, 0L, -1, 0L, 0L, zipPath);
        // The root is stored under "". That key cannot clash with a child, because file keys are
        // never empty and directory keys end in '/'.
        final Pair2[] pairs = { new Pair2("", zipNode) };
        final LinkedHashMap nodes = new LinkedHashMap<>(AppDetailsHost.mapCapacity(1));
        final Pair2 pair = pairs[0];
        nodes.put(pair.first, pair.second);
        final Enumeration<? extends ZipEntry> entries = zipFile.entries();
        int count = 0;
        long size = 0L;
        while (entries.hasMoreElements()) {
            final ZipEntry zipEntry = entries.nextElement();
            final String name = zipEntry.getName();
            // Entry name without trailing '/' characters.
            int end = name.length();
            while (end > 0 && name.charAt(end - 1) == '/') {
                end--;
            }
            final String entryPath = name.substring(0, end);
            if (zipEntry.isDirectory()) {
                continue;
            }
            // The count goes up before the test, so the 100001st file stops the walk. Files
            // already added stay in the tree.
            if (++count > 100000) {
                LogSettings.logger.logWarn(count);
                break;
            }
            // Only runs when both sizes are known and positive. Integer division means 10100 / 100
            // = 101 is skipped, while 10099 / 100 = 100 is kept.
            if (zipEntry.getCompressedSize() > 0L && zipEntry.getSize() > 0L) {
                final long ratio = zipEntry.getSize() / zipEntry.getCompressedSize();
                if (ratio > 100L) {
                    LogSettings.logger.logWarn(entryPath, ratio);
                    continue;
                }
            }
            // The total is checked after adding, so the file that pushes it past the limit is not
            // put in the tree.
            size += zipEntry.getSize();
            if (size > 1000000000L) {
                LogSettings.logger.logWarn(size);
                break;
            }
            final List parts = RegexUtils.split(entryPath, new char[] { '/' });
            final Iterator iterator = parts.iterator();
            Object parent = zipNode;
            int index = 0;
            String prefix = "";
            while (iterator.hasNext()) {
                final String part = (String) iterator.next();
                final String path;
                if (prefix.length() == 0) {
                    path = part;
                }
                else {
                    path = prefix + "/" + part;
                }
                final boolean isLast = index == parts.size() - 1;
                // Directory nodes are keyed with a trailing '/'.
                final String key;
                if (isLast) {
                    key = path;
                }
                else {
                    key = path + "/";
                }
                // On a duplicate path the node made first is kept with its metadata, and later
                // entries only walk through it.
                final Object existing = nodes.get(key);
                if (existing == null) {
                    final ZipNode child;
                    if (isLast) {
                        child = new ZipNode(part, path, false, zipEntry.getSize(), zipEntry.getCompressedSize(), zipEntry.getMethod(), zipEntry.getTime(), zipEntry.getCrc(), zipPath);
                    }
                    else {
                        child = new ZipNode(part, path, true, 0L, 0L, -1, 0L, 0L, zipPath);
                    }
                    ((ZipNode) parent).children.add(child);
                    nodes.put(key, child);
                    parent = child;
                }
                else {
                    parent = existing;
                }
                prefix = path;
                index++;
            }
        }
        checkZipTree(zipNode);
        return zipNode;
    }
    
    public static void checkZipTree(final ZipNode zipNode) {
        if (!zipNode.isDirectory) {
            return;
        }
        final Iterator iterator = zipNode.children.iterator();
        while (iterator.hasNext()) {
            final ZipNode zipNode2 = (ZipNode) iterator.next();
            if (zipNode2.isDirectory) {
                checkZipTree(zipNode2);
            }
        }
    }
    
    public static void closeLoggers() {
        for (final AppUtils appUtils : LogSettings.loggers) {
            appUtils.getClass();
            closeLoggers();
        }
    }
    
    public static void flushLoggers() {
        for (final AppUtils appUtils : LogSettings.loggers) {
            appUtils.getClass();
            flushLoggers();
        }
    }
    
    public static void logDebug(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logDebug(args);
        }
    }
    
    public static void logError(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logError(args);
        }
    }
    
    public static void logFailure(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logFailure(args);
        }
    }
    
    public static void logInfo(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logInfo(args);
        }
    }
    
    public static void logVerbose(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logVerbose(args);
        }
    }
    
    public static void logWarn(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logWarn(args);
        }
    }
    
    public static void logWarning(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.logWarning(args);
        }
    }
    
    /**
     * Returns null when the entry is missing, when its declared size is over maxSize, or when
     * opening or reading throws an Exception. Errors still propagate after the archive is closed.
     */
    public static byte[] readZipEntry(final String zipPath, final String entryName, final int maxSize) {
        try {
            final ZipFile zipFile = new ZipFile(new File(zipPath));
            final byte[] byteArray;
            try {
                final ZipEntry entry = zipFile.getEntry(entryName);
                if (entry == null) {
                    byteArray = null;
                }
                else if (entry.getSize() > maxSize) {
                    LogSettings.logger.logWarn(entryName, entry.getSize());
                    byteArray = null;
                }
                else {
                    // The stream is closed before the archive. On failure each one is passed with
                    // the throwable to closeFinally before it is rethrown.
                    final InputStream inputStream = zipFile.getInputStream(entry);
                    final byte[] bytes;
                    try {
                        bytes = ByteStreams.toByteArray(inputStream);
                    }
                    catch (Throwable t) {
                        Comparisons.closeFinally(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                    byteArray = bytes;
                }
            }
            catch (Throwable t) {
                Comparisons.closeFinally(zipFile, t);
                throw t;
            }
            zipFile.close();
            return byteArray;
        }
        catch (Exception ex) {
            LogSettings.logger.logFailure(entryName, zipPath);
            return null;
        }
    }
    
    public static Path makeLine(final float startX, final float startY, final float endX, final float endY) {
        final Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
    
    // Returns the measurement flag value selected by kind.
    @Override
    public Object getFlagValue() {
        // Kind 27, kind 10 and any other unlisted kind take the default branch. Cases 11 and
        // default never read FlagRegistry.flags.
        switch (this.kind) {
            case 26: {
                final List flags = FlagRegistry.flags;
                final e7_2 flagValues = (e7_2) d7_2.x.w.w;
                return (Boolean) e7_2.a.b();
            }
            case 25: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                // Narrowing keeps only the low 32 bits, so 4294967297L becomes 1. Cases 23, 18 and
                // 13 narrow the same way.
                return (int) ((Long) y6_2.m0.b()).longValue();
            }
            case 24: {
                final List flags = FlagRegistry.flags;
                final q8_2 flagValues = (q8_2) p8_2.x.w.w;
                return (Boolean) q8_2.a.b();
            }
            case 23: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.B.b()).longValue();
            }
            case 22: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.Z.b();
            }
            case 21: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (String) y6_2.a0.b();
            }
            case 20: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.d0.b();
            }
            case 19: {
                final List flags = FlagRegistry.flags;
                v7_2.x.get();
                return (Long) w7_2.b.b();
            }
            case 18: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.t.b()).longValue();
            }
            case 17: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.g0.b();
            }
            case 16: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.h0.b();
            }
            case 15: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.S.b();
            }
            case 14: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.A.b();
            }
            case 13: {
                final List flags = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.q0.b()).longValue();
            }
            case 12: {
                final List flags = FlagRegistry.flags;
                final e8_2 flagValues = (e8_2) d8.x.w.w;
                return (Boolean) e8_2.a.b();
            }
            case 11: {
                final c7_2 flagValues = (c7_2) b7_2.x.w.w;
                final boolean booleanValue = (Boolean) c7_2.b.b();
                // Boxes a fresh Boolean each call, so results from these branches must be compared
                // with equals, not ==.
                return new Boolean(booleanValue);
            }
            default: {
                final s7_2 flagValues = (s7_2) r7_2.x.w.w;
                final boolean booleanValue = (Boolean) s7_2.a.b();
                return new Boolean(booleanValue);
            }
        }
    }
    
    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    @Override
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] array) {
        // Exactly 1024 frames or fewer returns the same array object, not a copy.
        if (array.length <= 1024) {
            return array;
        }
        final StackTraceElement[] array2 = new StackTraceElement[1024];
        // Example: with 3000 frames the result holds indices 0 to 511, then 2488 to 2999.
        System.arraycopy(array, 0, array2, 0, 512);
        System.arraycopy(array, array.length - 512, array2, 512, 512);
        return array2;
    }
    
    @Override
    public h0_2 resolveAvailability(final Context context, final String s, final ModuleVersions moduleVersions) {
        final h0_2 result = new h0_2();
        // A nonzero local version sets c to -1 and returns without asking for the remote version,
        // so b keeps its default.
        if ((result.a = moduleVersions.getLocalVersion(context, s)) != 0) {
            result.c = -1;
            return result;
        }
        // Only when the local version is zero is the remote lookup made, passing true. If both are
        // zero, c keeps its default.
        if ((result.b = moduleVersions.getRemoteVersion(context, s, true)) != 0) {
            result.c = 1;
        }
        return result;
    }
    
    static {
        // The order here differs from the declarations. Each constant still gets its own instance,
        // and there is no constant for kind 10.
        KIND_26 = new AppUtils(26);
        KIND_21 = new AppUtils(21);
        KIND_14 = new AppUtils(14);
        KIND_19 = new AppUtils(19);
        KIND_20 = new AppUtils(20);
        KIND_22 = new AppUtils(22);
        KIND_12 = new AppUtils(12);
        KIND_15 = new AppUtils(15);
        KIND_16 = new AppUtils(16);
        KIND_17 = new AppUtils(17);
        KIND_23 = new AppUtils(23);
        KIND_13 = new AppUtils(13);
        KIND_18 = new AppUtils(18);
        KIND_27 = new AppUtils(27);
        KIND_25 = new AppUtils(25);
        KIND_11 = new AppUtils(11);
        KIND_24 = new AppUtils(24);
    }
    
    /**
     * The options argument is not read. This constructor only fixes kind at 10, which getFlagValue
     * routes to its default branch.
     */
    public AppUtils(final Options options) {
        this.kind = 10;
    }
    
    @Override
    public void logBundle(final Object o) {
        // The argument must be a Bundle, otherwise the cast throws ClassCastException.
        u0_2.h("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", (Bundle) o);
    }
    
    public Signature[] getSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES. Without it, signatures is not filled in. A package
        // that is not installed throws NameNotFoundException.
        return packageManager.getPackageInfo(s, 64).signatures;
    }
}
