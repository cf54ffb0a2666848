/*
 * Builds an in-memory directory tree of a ZIP archive's file entries, reads single entries under a
 * size cap, and fans log calls out to every AppUtils in LogSettings.loggers, each of which prints
 * to Android logcat. The tree builder maps slash-separated entry names onto FileNode parents and
 * children. It creates intermediate directory nodes on demand and applies entry-count,
 * compression-ratio and total-size limits while it scans. The static log helpers share no state
 * besides LogSettings.loggers, and each logger receives its own copy of the argument array.
 * Instances carry only an int kind, and the static initializer creates one shared instance per
 * kind.
 */
package app.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.util.Log;

import core.Pair2;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.files.FileNode;

import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import logging.LogSettings;

public class AppUtils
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
    /**
     * Fixed at construction and never changed; the static KIND_ constants differ only in this
     * value.
     */
    public final int kind;
    
    public AppUtils(final int kind) {
        this.kind = kind;
    }
    
    /**
     * Returns a root node named after zipPath with an empty path; callers see only the nodes
     * reachable from that root.
     */
    public static FileNode buildZipTree(final ZipFile zipFile, final String zipPath) {
        final FileNode zipNode = new FileNode(zipPath, "", true, 0L, 0L, -1, 0L, 0L, zipPath);
        final Pair2[] pairs = { new Pair2("", zipNode) };
        // Maps path keys to nodes so each directory node is created once, however many entries
        // share it; the root is stored under the empty key.
        final LinkedHashMap nodes = new LinkedHashMap<>(MapsKt.mapCapacity(1));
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
            // For example, "docs/img//" becomes "docs/img", so the substring below ends without a
            // separator.
            while (end > 0 && name.charAt(end - 1) == '/') {
                end--;
            }
            final String entryPath = name.substring(0, end);
            // Directory entries are skipped, so a directory node exists only when a file beneath
            // it creates it as an intermediate part, and empty directories never appear.
            if (zipEntry.isDirectory()) {
                continue;
            }
            // The counter rises before the test, so exactly 100000 file entries are processed and
            // the 100001st stops the scan, leaving a partial tree instead of failing.
            if (++count > 100000) {
                LogSettings.logger.logWarn(count);
                break;
            }
            // The ratio check runs only when both sizes are positive. With integer division,
            // 100999 bytes from 1000 compressed gives 100 and the entry is kept, while 101000
            // gives 101 and it is dropped. Dropped entries still count toward the 100000 limit but
            // not toward the size total.
            if (zipEntry.getCompressedSize() > 0L && zipEntry.getSize() > 0L) {
                final long ratio = zipEntry.getSize() / zipEntry.getCompressedSize();
                if (ratio > 100L) {
                    LogSettings.logger.logWarn(entryPath, ratio);
                    continue;
                }
            }
            size += zipEntry.getSize();
            // The running total already includes the current entry, so the entry that pushes the
            // sum past 1000000000 bytes is not added and the scan ends.
            if (size > 1000000000L) {
                LogSettings.logger.logWarn(size);
                break;
            }
            // For example, "a/b/c.txt" yields the parts a, b and c.txt, which are walked with the
            // keys "a/", "a/b/" and "a/b/c.txt".
            final List parts = StringsKt.split(entryPath, new char[] { '/' }, false, 0);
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
                // Because of the trailing slash, a file "a" and a directory "a" get separate
                // nodes; a repeated file name finds its earlier node and adds nothing.
                final Object existing = nodes.get(key);
                if (existing == null) {
                    final FileNode child;
                    if (isLast) {
                        // Only the last part becomes a file node carrying the entry's sizes,
                        // method, time and CRC; intermediate parts get directory nodes with zero
                        // sizes and -1 in the method position.
                        child = new FileNode(part, path, false, zipEntry.getSize(), zipEntry.getCompressedSize(), zipEntry.getMethod(), zipEntry.getTime(), zipEntry.getCrc(), zipPath);
                    }
                    else {
                        child = new FileNode(part, path, true, 0L, 0L, -1, 0L, 0L, zipPath);
                    }
                    ((FileNode) parent).children.add(child);
                    nodes.put(key, child);
                    parent = child;
                }
                else {
                    parent = existing;
                }
                // The prefix accumulates the joined path so far, so each node's path is relative
                // to the archive root and has no leading slash.
                prefix = path;
                index++;
            }
        }
        checkZipTree(zipNode);
        return zipNode;
    }
    
    /**
     * Descends depth-first into every directory child; file children are not visited, and a
     * non-directory root returns at once.
     */
    public static void checkZipTree(final FileNode zipNode) {
        if (!zipNode.isDirectory) {
            return;
        }
        final Iterator iterator = zipNode.children.iterator();
        while (iterator.hasNext()) {
            final FileNode zipNode2 = (FileNode) iterator.next();
            if (zipNode2.isDirectory) {
                checkZipTree(zipNode2);
            }
        }
    }
    
    public static void closeLoggers() {
        // getClass only dereferences each entry, so a null in LogSettings.loggers throws
        // NullPointerException here; nothing else is done per logger.
        for (final AppUtils appUtils : LogSettings.loggers) {
            appUtils.getClass();
        }
    }
    
    public static void flushLoggers() {
        for (final AppUtils appUtils : LogSettings.loggers) {
            appUtils.getClass();
        }
    }
    
    public static void logDebug(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            // Each logger gets its own shallow copy of the varargs array, so one logger replacing
            // elements cannot change what the next one receives.
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.DEBUG, args);
        }
    }
    
    public static void logError(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.ERROR, args);
        }
    }
    
    /**
     * Logs at ERROR priority, exactly as logError does.
     */
    public static void logFailure(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.ERROR, args);
        }
    }
    
    public static void logInfo(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.INFO, args);
        }
    }
    
    public static void logVerbose(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.VERBOSE, args);
        }
    }
    
    public static void logWarn(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.WARN, args);
        }
    }
    
    /**
     * Logs at WARN priority, exactly as logWarn does.
     */
    public static void logWarning(final Object... array) {
        for (final AppUtils appUtils : LogSettings.loggers) {
            final Object[] args = Arrays.copyOf(array, array.length);
            appUtils.getClass();
            appUtils.log(Log.WARN, args);
        }
    }
    
    /**
     * Returns the entry's bytes, or null when the entry is absent, its declared size exceeds
     * maxSize, or opening or reading throws an Exception; each such failure is logged with the
     * entry name and archive path.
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
                    final InputStream inputStream = zipFile.getInputStream(entry);
                    final byte[] bytes;
                    try {
                        bytes = ByteStreamsKt.readBytes(inputStream);
                    }
                    catch (Throwable t) {
                        // On failure the stream is closed with the read error attached, then that
                        // error is rethrown, so a close error cannot hide it.
                        CloseableKt.closeFinally(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                    byteArray = bytes;
                }
            }
            catch (Throwable t) {
                // Closes the archive the same way; a rethrown Exception reaches the outer catch,
                // while an Error passes through it and propagates.
                CloseableKt.closeFinally(zipFile, t);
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
    
    /**
     * Builds a Path with one straight segment from the start point to the end point.
     */
    public static Path makeLine(final float startX, final float startY, final float endX, final float endY) {
        final Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
    
    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] array) {
        if (array.length <= 1024) {
            return array;
        }
        // For example, 3000 frames keeps indices 0 to 511 and 2488 to 2999 and drops the 1976
        // frames in between; traces of 1024 frames or fewer come back as the same array.
        final StackTraceElement[] array2 = new StackTraceElement[1024];
        System.arraycopy(array, 0, array2, 0, 512);
        System.arraycopy(array, array.length - 512, array2, 512, 512);
        return array2;
    }
    
    static {
        // Creates one shared instance for each kind from 11 to 27, seventeen in all.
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
    
    public Signature[] getSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which fills the signatures field; a package name
        // that is not installed throws NameNotFoundException.
        return packageManager.getPackageInfo(s, 64).signatures;
    }

    /** Writes one message of a planted logger to logcat. */
    public void log(final int priority, final Object[] args) {
        // Arrays.toString renders the args as "[a, b]", showing nested arrays by identity, under
        // the fixed tag "DeveloperTools".
        Log.println(priority, "DeveloperTools", Arrays.toString(args));
    }
}
