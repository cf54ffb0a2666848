/*
 * Pairs an int kind tag with two untyped slots that each constructor fills for its own use, so
 * callers must cast the slots back to whatever that constructor stored. Only the path-based holder
 * has behaviour after construction: its constructor stores a lock-file name in first, and lockFile
 * opens that file and keeps the channel in second.
 */
package app.db;

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Several unrelated holders of two values, chosen by kind. Kind 0 is the uninstall-history DAO
 * (first the database, second the insert adapter of table app_events; its insertUninstall is in
 * HistoryDao.kt), kind 7 the two option cards of ExtractMethodSheet, kind 11 a lock file, kind 14
 * a locale's month labels and kind 19 two weak-keyed maps.
 */
public final class DispatchHolder {

    /** Selects the role of this holder. */
    public final int kind;
    public Object first;
    public Object second;

    public DispatchHolder(AppAnalyzerDatabase_Impl database) {
        this.kind = 0;
        first = database;
        second = new EntityAdapter(1);
    }

    public DispatchHolder(Locale locale) {
        this.kind = 14;
        first = locale;
        final DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        second = symbols.getShortMonths();
        final Calendar calendar = Calendar.getInstance(locale);
        // Field 5 is Calendar.DAY_OF_MONTH. For a Gregorian calendar the minimum is 1 and the
        // maximum is 31, so the array below has 31 slots and day 1 lands at index 0 as "01".
        final int minimum = calendar.getMinimum(5);
        final int maximum = calendar.getMaximum(5);
        // Two-digit labels for every day of the month
        final String[] array = new String[maximum - minimum + 1];
        int day = minimum;
        while (true) {
            final String[] labels = array;
            if (day > maximum) {
                return;
            }
            labels[day - minimum] = String.format("%02d", day);
            ++day;
        }
    }

    /**
     * With this constructor, first stays null.
     */
    public DispatchHolder(int kind, final Object second) {
        this.kind = kind;
        this.second = second;
    }

    public DispatchHolder(int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchHolder(final Object outer, final Object first, final Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchHolder(final String first) {
        super();
        this.kind = 11;
        // A path like "data/app" becomes "data/app.lck". The second slot stays null until lockFile
        // runs, and a null path throws NullPointerException here.
        this.first = first.concat(".lck");
    }

    public DispatchHolder() {
        this.kind = 19;
        // Both maps are synchronized wrappers over weak-keyed maps, so threads can share them, and
        // an entry drops out once its key is no longer strongly reachable.
        this.first = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
        this.second = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
    }

    public void lockFile() throws IOException {
        final String s = (String)this.first;
        // If a channel is already held, the lock is already taken and the call does nothing. The
        // first slot must hold a String.
        if ((FileChannel)this.second == null) {
            try {
                final File file = new File(s);
                final File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                final FileChannel channel = new FileOutputStream(file).getChannel();
                this.second = channel;
                if (channel != null) {
                    // Blocks until an exclusive lock on the whole file is granted. The lock lasts
                    // while the channel stays open.
                    channel.lock();
                }
            }
            catch (Throwable t) {
                final FileChannel channel = (FileChannel)this.second;
                if (channel != null) {
                    channel.close();
                }
                // Clearing the slot after closing the channel lets a later call retry from
                // scratch.
                this.second = null;
                throw new IllegalStateException("Unable to lock file: '" + s + "'.", t);
            }
        }
    }
}
