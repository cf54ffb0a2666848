/*
 * Groups helpers that share no mutable state: hex and UTF-8 conversion into okio ByteString
 * values, a check for running on the main Looper, an okhttp socket adapter factory, and binding of
 * an AppInfo row into a prepared SQLite statement. The factory works in two steps: matchesSocket
 * accepts sockets whose runtime class name starts with a fixed Conscrypt package prefix, and
 * create then walks that socket's class chain to the ancestor named OpenSSLSocketImpl and wraps it
 * in an AndroidSocketAdapter. bindEntity fills 35 positional parameters in a fixed order that the
 * SQL text must match.
 */
package app.db;

import android.os.Looper;

import androidx.sqlite.SQLiteStatement;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import app.db.AppInfo;
import kotlin.text.StringsKt;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import okio.ByteString;

/**
 * No method depends on the variant; every method behaves the same for all instances. bindEntity
 * binds the full-row UPDATE of the apps table.
 */
public final class SettingsHelper implements DeferredSocketAdapter.Factory {
    public static final SettingsHelper INT_SETTING_10 = new SettingsHelper(10);
    public static final SettingsHelper LONG_SETTING_12 = new SettingsHelper(12);
    public static final SettingsHelper INT_SETTING_13 = new SettingsHelper(13);
    public static final SettingsHelper STRING_SETTING_14 = new SettingsHelper(14);
    public static final SettingsHelper INT_SETTING_15 = new SettingsHelper(15);
    public static final SettingsHelper LONG_SETTING_16 = new SettingsHelper(16);
    public static final SettingsHelper LONG_SETTING_17 = new SettingsHelper(17);
    public static final SettingsHelper LONG_SETTING_18 = new SettingsHelper(18);
    public static final SettingsHelper STRING_SETTING_19 = new SettingsHelper(19);
    public static final SettingsHelper INT_SETTING_20 = new SettingsHelper(20);
    public static final SettingsHelper INT_SETTING_21 = new SettingsHelper(21);
    public static final SettingsHelper STRING_SETTING_22 = new SettingsHelper(22);
    public static final SettingsHelper INT_SETTING_23 = new SettingsHelper(23);
    public static final SettingsHelper BOOLEAN_FLAG_24 = new SettingsHelper(24);
    public static final SettingsHelper BOOLEAN_FLAG_25 = new SettingsHelper(25);
    public static final SettingsHelper BOOLEAN_FLAG_26 = new SettingsHelper(26);
    public static final SettingsHelper INT_SETTING_27 = new SettingsHelper(27);
    /**
     * The constants use 10 and 12 to 27.
     */
    public final int variant;

    /**
     * Any int is accepted without a check, so new instances can carry numbers outside the
     * constants' set.
     */
    public SettingsHelper(int variant) {
        this.variant = variant;
    }

    /**
     * Two hex characters make one byte, high nibble first, so "1f" gives (1 << 4) + 15 = 31. An
     * empty string gives zero bytes. An odd length throws IllegalArgumentException.
     */
    public static ByteString hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; ++index) {
                int offset = index * 2;
                // Character.digit returns -1 for a non-hex character instead of throwing, so bad
                // input still yields a byte: "zz" gives (-1 << 4) + (-1) = -17. Upper and lower
                // case both work, and "FF" gives 255, which the cast stores as byte -1.
                bytes[index] = (byte) ((Character.digit(hex.charAt(offset), 16) << 4) + Character.digit(hex.charAt(offset + 1), 16));
            }

            return new ByteString(bytes);
        } else {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex));
        }
    }

    /**
     * text must be non-null or getClass() throws.
     */
    public static ByteString fromString(String text) {
        text.getClass();
        // UTF-8 can use several bytes per character, so the result may be longer than the string:
        // "é" gives two bytes.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Objects.requireNonNull(bytes);
        ByteString byteString = new ByteString(bytes);
        return byteString;
    }

    public static final boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, which never equals the main Looper,
        // so such threads report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // The test is case-sensitive, since the last argument turns ignoreCase off, and looks only
        // at the socket's own class name, not its superclasses.
        return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter create(SSLSocket socket) {
        Class socketClass = socket.getClass();
        Class current = socketClass;

        // Matching by simple name means a class called OpenSSLSocketImpl in any package stops the
        // walk, and the nearest such ancestor wins, starting with the socket's own class.
        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            // getSuperclass returns null once the walk passes Object, which is the signal that no
            // ancestor matched.
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }

        // The adapter is built on the matched ancestor class rather than the concrete socket
        // class.
        return new AndroidSocketAdapter(current);
    }

    /**
     * Parameters 1 to 34 follow the AppInfo fields in a fixed sequence and parameter 35 repeats
     * the package name; a non-AppInfo entity fails the cast with ClassCastException.
     */
    public void bindEntity(SQLiteStatement statement, Object entity) {
        AppInfo appInfo = (AppInfo) entity;
        String key = appInfo.packageName;
        // Each nullable string goes through the same null test, so a missing value lands as SQL
        // NULL rather than as text.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, key);
        }

        String text = appInfo.name;
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, text);
        }

        text = appInfo.nameNormalized;
        if (text == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, text);
        }

        text = appInfo.versionName;
        if (text == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, text);
        }

        // Primitive numbers go straight to bindLong; any int field widens to long without loss.
        statement.bindLong(5, appInfo.versionCode);
        statement.bindLong(6, appInfo.targetSdk);
        statement.bindLong(7, appInfo.minSdk);
        // compileSdk is a boxed Integer, so it is tested for null before unboxing; unboxing null
        // would throw NullPointerException.
        Integer optionalNumber = appInfo.compileSdk;
        if (optionalNumber == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, optionalNumber.intValue());
        }

        statement.bindLong(9, appInfo.apkSize);
        text = appInfo.apkPath;
        if (text == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, text);
        }

        text = appInfo.apkSha256;
        if (text == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, text);
        }

        statement.bindLong(12, appInfo.installTime);
        statement.bindLong(13, appInfo.lastUpdateTime);
        statement.bindLong(14, appInfo.firstSeenAt);
        statement.bindLong(15, appInfo.lastSeenAt);
        statement.bindLong(16, appInfo.lastScannedAt);
        text = appInfo.installerPackage;
        if (text == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, text);
        }

        text = appInfo.firstInstallerPackage;
        if (text == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, text);
        }

        // Booleans are written as integers, 1 for true and 0 for false; the same mapping holds for
        // parameters 21 to 26.
        statement.bindLong(19, (long) (appInfo.isInstalled ? 1 : 0));
        // uninstalledAt is a boxed Long; null becomes SQL NULL, otherwise the value is unboxed for
        // bindLong.
        Long optionalLong = appInfo.uninstalledAt;
        if (optionalLong == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, optionalLong);
        }

        statement.bindLong(21, (long) (appInfo.isSystemApp ? 1 : 0));
        statement.bindLong(22, (long) (appInfo.isDebuggable ? 1 : 0));
        statement.bindLong(23, (long) (appInfo.allowBackup ? 1 : 0));
        statement.bindLong(24, (long) (appInfo.usesCleartextTraffic ? 1 : 0));
        statement.bindLong(25, (long) (appInfo.requestLegacyExternalStorage ? 1 : 0));
        statement.bindLong(26, (long) (appInfo.trustsUserCertificates ? 1 : 0));
        statement.bindLong(27, appInfo.permissionCount);
        statement.bindLong(28, appInfo.dangerousPermissionCount);
        statement.bindLong(29, appInfo.activityCount);
        statement.bindLong(30, appInfo.exportedComponentCount);
        statement.bindLong(31, appInfo.splitApkCount);
        statement.bindLong(32, appInfo.dexMethodCount);
        text = appInfo.framework;
        if (text == null) {
            statement.bindNull(33);
        } else {
            statement.bindText(33, text);
        }

        statement.bindLong(34, appInfo.frameworkConfidence);
        // The key is bound once more for the row match.
        if (key == null) {
            statement.bindNull(35);
            return;
        }
        statement.bindText(35, key);
    }
}
