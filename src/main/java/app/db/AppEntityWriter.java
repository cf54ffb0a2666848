package app.db;

import com.google.android.gms.internal.ads.us0;
import core.UnitValue;
import coroutines.Continuation;
import functions.Function;
import io.Closeables;
import ia.AppInfo;
import sql.ActivitiesFragment;
import sql.SupportDatabase;
import util.DbUtil;

/**
 * Performs one of three operations on an AppInfo, chosen by kind. Kind 1 writes signatures through
 * the owner's signatureWriter, and any kind other than 0 and 1 rewrites the whole apps row.
 */
public final class AppEntityWriter implements Function {

    /**
     * Selects the operation that {@link #apply} performs.
     */
    public final int kind;

    public final AppDao owner;

    public final AppInfo entity;

    public AppEntityWriter(AppDao owner, AppInfo entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return us0.y(owner, this.entity, (Continuation) input);
            case 1:
                {
                    ((AppSignatureWriter) owner.signatureWriter).write((SupportDatabase) input, entity);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    AppInfo entity = this.entity;
                    AppDao dao = owner;
                    SupportDatabase db = (SupportDatabase) input;
                    SettingsHelper helper = (SettingsHelper) dao.helper;
                    // Rewrites every column of the row whose packageName matches. The statement
                    // has 35 placeholders: 34 SET values followed by the key. Under OR ABORT, a
                    // constraint conflict aborts this statement and throws.
                    ActivitiesFragment statement = db.prepare("UPDATE OR ABORT `apps` SET `packageName` = ?,`name` = ?,`nameNormalized` = ?,`versionName` = ?,`versionCode` = ?,`targetSdk` = ?,`minSdk` = ?,`compileSdk` = ?,`apkSize` = ?,`apkPath` = ?,`apkSha256` = ?,`installTime` = ?,`lastUpdateTime` = ?,`firstSeenAt` = ?,`lastSeenAt` = ?,`lastScannedAt` = ?,`installerPackage` = ?,`firstInstallerPackage` = ?,`isInstalled` = ?,`uninstalledAt` = ?,`isSystemApp` = ?,`isDebuggable` = ?,`allowBackup` = ?,`usesCleartextTraffic` = ?,`requestLegacyExternalStorage` = ?,`trustsUserCertificates` = ?,`permissionCount` = ?,`dangerousPermissionCount` = ?,`activityCount` = ?,`exportedComponentCount` = ?,`splitApkCount` = ?,`dexMethodCount` = ?,`framework` = ?,`frameworkConfidence` = ? WHERE `packageName` = ?");
                    try {
                        helper.bindEntity(statement, entity);
                        statement.step();
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            Closeables.closeFinally(statement, e);
                        }
                    }
                    Closeables.closeFinally(statement, null);
                    DbUtil.changes(db);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
