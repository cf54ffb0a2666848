/*
 * Carries out one write of a single AppInfo. The operation is fixed at construction, and the
 * database handle arrives later as the argument to invoke. The owner DAO supplies what each branch
 * needs at call time: the suspend upsertRows method, the insert adapter and the helper that binds
 * an entity's fields to a statement. The insert and update branches take an open SQLiteConnection
 * and return Unit. The upsert branch takes a Continuation instead and returns whatever upsertRows
 * returns.
 */
package app.db;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import app.db.AppInfo;

/**
 * Performs one of three operations on an AppInfo, chosen by kind. Kind 0 is the upsert transaction,
 * kind 1 inserts the row through the owner's insertAdapter, and any kind other than 0 and 1 rewrites
 * the whole apps row.
 */
public final class AppEntityWriter implements Function1<Object, Object> {

    /**
     * Selects the operation that {@link #invoke} performs.
     */
    public final int kind;

    /**
     * Supplies the upsert method, the insert adapter and the binding helper; each branch reads
     * them from here when invoke runs.
     */
    public final AppDao owner;

    public final AppInfo entity;

    public AppEntityWriter(AppDao owner, AppInfo entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Here the argument is a coroutine Continuation, not a connection, so passing a
                // connection to a kind-0 writer fails the cast.
                return owner.upsertRows(this.entity, (Continuation) input);
            case 1:
                {
                    ((EntityAdapter) owner.insertAdapter).insert((SQLiteConnection) input, entity);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppInfo entity = this.entity;
                    AppDao dao = owner;
                    SQLiteConnection db = (SQLiteConnection) input;
                    SettingsHelper helper = (SettingsHelper) dao.helper;
                    // The statement has 35 placeholders: the 34 SET columns followed by
                    // packageName in the WHERE clause, all filled by bindEntity. OR ABORT makes a
                    // constraint violation fail this statement with an exception thrown from step.
                    SQLiteStatement statement = db.prepare("UPDATE OR ABORT `apps` SET `packageName` = ?,`name` = ?,`nameNormalized` = ?,`versionName` = ?,`versionCode` = ?,`targetSdk` = ?,`minSdk` = ?,`compileSdk` = ?,`apkSize` = ?,`apkPath` = ?,`apkSha256` = ?,`installTime` = ?,`lastUpdateTime` = ?,`firstSeenAt` = ?,`lastSeenAt` = ?,`lastScannedAt` = ?,`installerPackage` = ?,`firstInstallerPackage` = ?,`isInstalled` = ?,`uninstalledAt` = ?,`isSystemApp` = ?,`isDebuggable` = ?,`allowBackup` = ?,`usesCleartextTraffic` = ?,`requestLegacyExternalStorage` = ?,`trustsUserCertificates` = ?,`permissionCount` = ?,`dangerousPermissionCount` = ?,`activityCount` = ?,`exportedComponentCount` = ?,`splitApkCount` = ?,`dexMethodCount` = ?,`framework` = ?,`frameworkConfidence` = ? WHERE `packageName` = ?");
                    try {
                        helper.bindEntity(statement, entity);
                        statement.step();
                    } catch (Throwable e) {
                        try {
                            // Rethrows the original failure; closeFinally first closes the
                            // statement and attaches any close error to that failure as
                            // suppressed.
                            throw e;
                        } finally {
                            AutoCloseableKt.closeFinally(statement, e);
                        }
                    }
                    AutoCloseableKt.closeFinally(statement, null);
                    SQLiteConnectionUtil.getTotalChangedRows(db);
                    return Unit.INSTANCE;
                }
        }
    }
}
