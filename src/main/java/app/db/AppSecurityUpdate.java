/*
 * Overwrites apkSha256, dexMethodCount, trustsUserCertificates, framework and frameworkConfidence
 * of the one apps row chosen by packageName, using values captured at construction. invoke takes
 * the open SQLiteConnection, binds the values in the statement's parameter order, steps once and
 * closes the statement in a finally block.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppSecurityUpdate implements Function1<Object, Object> {
    public final String apkSha256;

    public final int dexMethodCount;

    public final boolean trustsUserCertificates;

    public final String framework;

    public final int frameworkConfidence;

    public final String packageName;

    /**
     * Parameters are ordered by type, not by column: both ints first, then the three strings, then
     * the flag, so two same-typed arguments can be swapped without a compile error.
     */
    public AppSecurityUpdate(int dexMethodCount, int frameworkConfidence, String apkSha256, String framework, String packageName, boolean trustsUserCertificates) {
        this.apkSha256 = apkSha256;
        this.dexMethodCount = dexMethodCount;
        this.trustsUserCertificates = trustsUserCertificates;
        this.framework = framework;
        this.frameworkConfidence = frameworkConfidence;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object o) {
        SQLiteConnection db = (SQLiteConnection) o;
        SQLiteStatement _stmt = db.prepare("\n" +
            "        UPDATE apps \n" +
            "        SET apkSha256 = ?,\n" +
            "            dexMethodCount = ?,\n" +
            "            trustsUserCertificates = ?,\n" +
            "            framework = ?,\n" +
            "            frameworkConfidence = ?\n" +
            "        WHERE packageName = ?\n" +
            "    ");
        try {
            // Nullable text goes through bindNull; packageName is bound without such a check.
            if (this.apkSha256 == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, this.apkSha256);
            }
            _stmt.bindLong(2, this.dexMethodCount);
            // The flag is stored as the integer 1 or 0.
            _stmt.bindLong(3, this.trustsUserCertificates ? 1 : 0);
            if (this.framework == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindText(4, this.framework);
            }
            _stmt.bindLong(5, this.frameworkConfidence);
            _stmt.bindText(6, this.packageName);
            // A packageName with no matching row updates nothing and still returns Unit.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
