/*
 * Serves three separate jobs from one class. As a Room AutoMigrationSpec, its post-migration hook
 * rewrites zero enqueue times in the WorkSpec table to -1. Its ALPN helpers drop HTTP/1.0 from a
 * protocol list, turn the rest into protocol strings, and pack them as length-prefixed bytes, with
 * encodeProtocols building on alpnProtocolNames. getDatabase lazily creates one Room database and
 * caches it in AppAnalyzerDatabase.instance, so later calls return the cached object.
 */
package app.db;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase;

import data.DatabaseCallback;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.Protocol;

import okio.Buffer;

/**
 * No method looks at the variant. instance is the AppAnalyzerDatabase companion, whose
 * getDatabase builds app_analyzer.db.
 */
public class SettingsProvider implements AutoMigrationSpec {
    /**
     * Not final, unlike the numbered constants; the static block sets it to variant 0, which none
     * of the named constants use.
     */
    public static SettingsProvider instance;
    public static final SettingsProvider BOOLEAN_FLAG_12;
    public static final SettingsProvider BOOLEAN_FLAG_13;
    public static final SettingsProvider STRING_SETTING_14;
    public static final SettingsProvider LONG_SETTING_15;
    public static final SettingsProvider LONG_SETTING_16;
    public static final SettingsProvider LONG_SETTING_17;
    public static final SettingsProvider INT_SETTING_18;
    public static final SettingsProvider BOOLEAN_FLAG_19;
    public static final SettingsProvider INT_SETTING_20;
    public static final SettingsProvider INT_SETTING_21;
    public static final SettingsProvider STRING_SETTING_22;
    public static final SettingsProvider INT_SETTING_23;
    public static final SettingsProvider INT_SETTING_24;
    public static final SettingsProvider BOOLEAN_FLAG_25;
    public static final SettingsProvider BOOLEAN_FLAG_26;
    public static final SettingsProvider BOOLEAN_FLAG_27;
    /**
     * The constants below use variants 12 to 27.
     */
    public final int variant;

    public long now() {
        // Wall-clock time can jump when the device clock changes, unlike System.nanoTime values.
        return System.currentTimeMillis();
    }

    public SettingsProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase database) {
        database.getClass();
        // Only rows holding exactly 0 change to -1; every other value, including rows already at
        // -1, is left alone.
        database.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }

    /**
     * Keeps the input order and any duplicates. For [HTTP_1_0, HTTP_2, HTTP_1_1] the result is
     * ["h2", "http/1.1"].
     */
    public static ArrayList alpnProtocolNames(List protocols) {
        protocols.getClass();
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }

        // collectionSizeOrDefault gives the list's size here, used only as the initial capacity;
        // 10 would apply to a non-Collection iterable.
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int size = filtered.size();
        for (int index = 0; index < size; index++) {
            Protocol protocol = (Protocol) filtered.get(index);
            // Protocol.toString returns the ALPN identifier, such as "h2", not the enum constant
            // name.
            names.add(protocol.toString());
        }

        return names;
    }

    public static byte[] encodeProtocols(List protocols) throws EOFException {
        protocols.getClass();
        Buffer buffer = new Buffer();
        ArrayList names = alpnProtocolNames(protocols);
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            // Each name is one length byte followed by its characters; ["h2", "http/1.1"] encodes
            // to 2, 'h', '2', 8 and the eight characters, 12 bytes in all. The length counts
            // chars, which matches the UTF-8 byte count for these ASCII names.
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }

        // Reading exactly buffer.size() bytes drains the buffer, so the declared EOFException is
        // not reached here.
        return buffer.readByteArray(buffer.size());
    }

    public AppAnalyzerDatabase getDatabase(Application application) {
        application.getClass();
        AppAnalyzerDatabase database = AppAnalyzerDatabase.instance;
        // The unlocked first read lets the common case return the cached database without
        // synchronizing.
        if (database == null) {
            AppAnalyzerDatabase created;
            synchronized (this) {
                // Read again under the lock so a thread that waited while another built the
                // database reuses it instead of creating a second one.
                created = AppAnalyzerDatabase.instance;
                if (created == null) {
                    Context applicationContext = application.getApplicationContext();
                    applicationContext.getClass();
                    RoomDatabase.Builder<AppAnalyzerDatabase> builder = Room.databaseBuilder(applicationContext, AppAnalyzerDatabase.class, "app_analyzer.db");
                    // All four migrations are registered so an older on-disk schema can be
                    // upgraded step by step rather than failing to open.
                    builder.addMigrations(AppAnalyzerDatabase.firstMigration, AppAnalyzerDatabase.secondMigration, AppAnalyzerDatabase.thirdMigration, AppAnalyzerDatabase.fourthMigration);
                    // Invalidation across instances needs a named database.
                    builder.enableMultiInstanceInvalidation();
                    // Write-ahead logging lets reads proceed while a write is in progress.
                    builder.setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING);
                    DatabaseCallback callback = new DatabaseCallback();
                    builder.addCallback(callback);
                    created = builder.build();
                    // Stored while still holding the lock, so the recheck above sees it on the
                    // next contended call.
                    AppAnalyzerDatabase.instance = created;
                }
            }
            return created;
        }

        return database;
    }

    static {
        instance = new SettingsProvider(0);
        BOOLEAN_FLAG_12 = new SettingsProvider(12);
        BOOLEAN_FLAG_13 = new SettingsProvider(13);
        STRING_SETTING_14 = new SettingsProvider(14);
        LONG_SETTING_15 = new SettingsProvider(15);
        LONG_SETTING_16 = new SettingsProvider(16);
        LONG_SETTING_17 = new SettingsProvider(17);
        INT_SETTING_18 = new SettingsProvider(18);
        BOOLEAN_FLAG_19 = new SettingsProvider(19);
        INT_SETTING_20 = new SettingsProvider(20);
        INT_SETTING_21 = new SettingsProvider(21);
        STRING_SETTING_22 = new SettingsProvider(22);
        INT_SETTING_23 = new SettingsProvider(23);
        INT_SETTING_24 = new SettingsProvider(24);
        BOOLEAN_FLAG_25 = new SettingsProvider(25);
        BOOLEAN_FLAG_26 = new SettingsProvider(26);
        BOOLEAN_FLAG_27 = new SettingsProvider(27);
    }
}
