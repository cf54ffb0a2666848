package app.db;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import java.util.ArrayList;
import ia.AppInfo;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Runs one of several fixed statements chosen by queryId, with argument as its only parameter. For
 * ids 0 through 16 other than 9, 10 and 14 the input to invoke is a SQLiteConnection. Any other id treats the input as a
 * String and combines it with argument without touching the database.
 */
public final class DaoQuery implements Function1<Object, Object> {

    /**
     * Selects the statement that {@link #invoke} runs.
     */
    public final int queryId;

    /**
     * Bound as parameter 1 of the chosen statement. For an id outside 0 to 16 it is the starting
     * text of the combination.
     */
    public final String argument;

    public DaoQuery(String argument, int queryId) {
        this.queryId = queryId;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object t) {
        // Each database branch prepares its own statement and closes it in finally, so the
        // statement is released whether binding, stepping or reading throws.
        switch (queryId) {
            case 0:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    SQLiteStatement statement = db.prepare("SELECT * FROM apps WHERE packageName = ?");
                    // Stays null when no row matches. Only the first matching row is read.
                    AppInfo result = null;
                    try {
                        // A null name binds SQL NULL, and "packageName = NULL" is never true, so a
                        // null argument always returns null.
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // Columns are looked up by name because the query uses SELECT *, so the
                        // mapping does not depend on the table's column order. All indexes are
                        // resolved before the first step.
                        int indexPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packageName");
                        int indexName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int indexNameNormalized = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameNormalized");
                        int indexVersionName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "versionName");
                        int indexVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "versionCode");
                        int indexTargetSdk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "targetSdk");
                        int indexMinSdk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minSdk");
                        int indexCompileSdk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "compileSdk");
                        int indexApkSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apkSize");
                        int indexApkPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apkPath");
                        int indexApkSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apkSha256");
                        int indexInstallTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "installTime");
                        int indexLastUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdateTime");
                        int indexFirstSeenAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "firstSeenAt");
                        int indexLastSeenAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSeenAt");
                        int indexLastScannedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastScannedAt");
                        int indexInstallerPackage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "installerPackage");
                        int indexFirstInstallerPackage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "firstInstallerPackage");
                        int indexIsInstalled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isInstalled");
                        int indexUninstalledAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uninstalledAt");
                        int indexIsSystemApp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSystemApp");
                        int indexIsDebuggable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDebuggable");
                        int indexAllowBackup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "allowBackup");
                        int indexUsesCleartextTraffic = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "usesCleartextTraffic");
                        int indexRequestLegacyExternalStorage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requestLegacyExternalStorage");
                        int indexTrustsUserCertificates = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trustsUserCertificates");
                        int indexPermissionCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "permissionCount");
                        int indexDangerousPermissionCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dangerousPermissionCount");
                        int indexActivityCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activityCount");
                        int indexExportedComponentCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exportedComponentCount");
                        int indexSplitApkCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "splitApkCount");
                        int indexDexMethodCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dexMethodCount");
                        int indexFramework = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "framework");
                        int indexFrameworkConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "frameworkConfidence");
                        if (statement.step()) {
                            // Text columns and the nullable number columns check isNull first, so
                            // SQL NULL becomes Java null. Plain long and int columns are read
                            // directly.
                            String packageName = statement.isNull(indexPackageName) ? null : statement.getText(indexPackageName);
                            String name = statement.isNull(indexName) ? null : statement.getText(indexName);
                            String nameNormalized = statement.isNull(indexNameNormalized) ? null : statement.getText(indexNameNormalized);
                            String versionName = statement.isNull(indexVersionName) ? null : statement.getText(indexVersionName);
                            long versionCode = statement.getLong(indexVersionCode);
                            int targetSdk = (int) statement.getLong(indexTargetSdk);
                            int minSdk = (int) statement.getLong(indexMinSdk);
                            Integer compileSdk = statement.isNull(indexCompileSdk) ? null : Integer.valueOf((int) statement.getLong(indexCompileSdk));
                            long apkSize = statement.getLong(indexApkSize);
                            String apkPath = statement.isNull(indexApkPath) ? null : statement.getText(indexApkPath);
                            String apkSha256 = statement.isNull(indexApkSha256) ? null : statement.getText(indexApkSha256);
                            long installTime = statement.getLong(indexInstallTime);
                            long lastUpdateTime = statement.getLong(indexLastUpdateTime);
                            long firstSeenAt = statement.getLong(indexFirstSeenAt);
                            long lastSeenAt = statement.getLong(indexLastSeenAt);
                            long lastScannedAt = statement.getLong(indexLastScannedAt);
                            String installerPackage = statement.isNull(indexInstallerPackage) ? null : statement.getText(indexInstallerPackage);
                            String firstInstallerPackage = statement.isNull(indexFirstInstallerPackage) ? null : statement.getText(indexFirstInstallerPackage);
                            // Flags are stored as integers, and any nonzero value reads as true.
                            boolean isInstalled = ((int) statement.getLong(indexIsInstalled)) != 0;
                            Long uninstalledAt = statement.isNull(indexUninstalledAt) ? null : Long.valueOf(statement.getLong(indexUninstalledAt));
                            boolean isSystemApp = ((int) statement.getLong(indexIsSystemApp)) != 0;
                            boolean isDebuggable = ((int) statement.getLong(indexIsDebuggable)) != 0;
                            boolean allowBackup = ((int) statement.getLong(indexAllowBackup)) != 0;
                            boolean usesCleartextTraffic = ((int) statement.getLong(indexUsesCleartextTraffic)) != 0;
                            boolean requestLegacyExternalStorage = ((int) statement.getLong(indexRequestLegacyExternalStorage)) != 0;
                            boolean trustsUserCertificates = ((int) statement.getLong(indexTrustsUserCertificates)) != 0;
                            int permissionCount = (int) statement.getLong(indexPermissionCount);
                            int dangerousPermissionCount = (int) statement.getLong(indexDangerousPermissionCount);
                            int activityCount = (int) statement.getLong(indexActivityCount);
                            int exportedComponentCount = (int) statement.getLong(indexExportedComponentCount);
                            int splitApkCount = (int) statement.getLong(indexSplitApkCount);
                            int dexMethodCount = (int) statement.getLong(indexDexMethodCount);
                            String framework = statement.isNull(indexFramework) ? null : statement.getText(indexFramework);
                            int frameworkConfidence = (int) statement.getLong(indexFrameworkConfidence);
                            result = new AppInfo(packageName, name, nameNormalized, versionName, versionCode, targetSdk, minSdk, compileSdk, apkSize, apkPath, apkSha256, installTime, lastUpdateTime, firstSeenAt, lastSeenAt, lastScannedAt, installerPackage, firstInstallerPackage, isInstalled, uninstalledAt, isSystemApp, isDebuggable, allowBackup, usesCleartextTraffic, requestLegacyExternalStorage, trustsUserCertificates, permissionCount, dangerousPermissionCount, activityCount, exportedComponentCount, splitApkCount, dexMethodCount, framework, frameworkConfidence);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 1:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    SQLiteStatement statement = db.prepare("DELETE FROM permissions WHERE packageName = ?");
                    try {
                        statement.bindText(1, argument);
                        // Removes every permissions row for the package and returns Unit whether
                        // or not any row existed.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 2:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    SQLiteStatement statement = db.prepare("DELETE FROM app_signatures WHERE packageName = ?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 3:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    // getClass() on the cast input throws NullPointerException for a null input
                    // before any statement is prepared. The later branches do the same.
                    db.getClass();
                    SQLiteStatement statement = db.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    ArrayList<String> result;
                    try {
                        statement.bindText(1, argument);
                        result = new ArrayList<>();
                        // One id per dependency row. An empty list means nothing depends on this
                        // prerequisite.
                        while (statement.step()) {
                            result.add(statement.getText(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 4:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // COUNT(*)=0 yields 1 when no dependency of this spec points at a workspec
                    // whose state is not 2. A spec with no dependency rows also yields 1 and so
                    // reads as true.
                    SQLiteStatement statement = db.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    boolean result;
                    try {
                        statement.bindText(1, argument);
                        // An aggregate query always returns one row. The step() check only guards
                        // the read of column 0.
                        result = statement.step() && ((int) statement.getLong(0)) != 0;
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 5:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("SELECT long_value FROM Preference where `key`=?");
                    Long result;
                    try {
                        statement.bindText(1, argument);
                        // Null both when the key has no row and when its long_value is NULL.
                        result = statement.step() && !statement.isNull(0)
                            ? statement.getLong(0) : null;
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 6:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 7:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                    ArrayList<String> result;
                    try {
                        statement.bindText(1, argument);
                        result = new ArrayList<>();
                        while (statement.step()) {
                            result.add(statement.getText(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 8:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 11:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // SET expressions see the row's values from before the update, so the CASE
                    // tests the old state. A row in state 1 gets stop_reason 1, any other row gets
                    // -256, and state becomes 5 in both cases.
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        // Returns the change count, which is 0 when no workspec has this id.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        statement.close();
                    }
                }
            case 12:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        statement.close();
                    }
                }
            case 13:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Unlike the run-attempt updates, this increment returns Unit, so a caller
                    // cannot tell whether the id existed.
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 15:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        statement.close();
                    }
                }
            case 16:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // DISTINCT makes each tag appear once, even when it is stored several times
                    // for the spec.
                    SQLiteStatement statement = db.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                    ArrayList<String> result;
                    try {
                        statement.bindText(1, argument);
                        result = new ArrayList<>();
                        while (statement.step()) {
                            result.add(statement.getText(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            default:
                {
                    // This branch does not use the database: the input is text, and a null input
                    // throws NullPointerException here.
                    String source = (String) t;
                    source.getClass();
                    String current = argument;
                    // A matching input replaces the text if it is at least as long; any other input is appended.
                    if (StringsKt.isBlank(source)) {
                        // Example: with argument "abc", a matching source "xy" leaves "abc"
                        // because 2 < 3, and a matching "wxyz" replaces it. A non-matching "xy"
                        // gives "abcxy".
                        if (source.length() >= current.length()) {
                            current = source;
                        }
                    } else {
                        current = current.concat(source);
                    }
                    return current;
                }
        }
    }
}
