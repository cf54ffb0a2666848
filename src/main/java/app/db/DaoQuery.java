/*
 * Runs one parameterised statement on an open SQLiteConnection and turns its result into a Java
 * value. Each queryId branch owns its SQL, its binding of argument at position 1 and its result
 * shape: a single row object or null, a list, a Boolean, a Long, a changed-row count, or Unit.
 * Branches 0 to 2 work on the apps, permissions and app_signatures tables. Branches 3 to 16 read
 * or change WorkManager's workspec, dependency, workname, worktag, WorkProgress, SystemIdInfo and
 * Preference tables. Every database branch closes its statement in finally, so results are fully
 * built before return.
 */
package app.db;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Set;
import app.db.AppInfo;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Runs one of several fixed statements chosen by queryId, with argument as its only parameter. For
 * ids 0 through 16 the input to invoke is a SQLiteConnection. Any other id treats the input as a
 * String and combines it with argument without touching the database.
 */
public final class DaoQuery implements Function1<Object, Object> {

    /**
     * Selects the statement that {@link #invoke} runs.
     */
    public final int queryId;

    /**
     * The single bound parameter. Only branch 0 checks it for null and binds SQL NULL; the other
     * database branches hand it straight to bindText, and the default branch uses it as the
     * starting text.
     */
    public final String argument;

    public DaoQuery(String argument, int queryId) {
        this.queryId = queryId;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object t) {
        // Each case returns from inside its try, so the finally close runs after the result is
        // built and before the caller sees it.
        switch (queryId) {
            case 0:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    SQLiteStatement statement = db.prepare("SELECT * FROM apps WHERE packageName = ?");
                    AppInfo result = null;
                    try {
                        // A null argument binds SQL NULL, and packageName = NULL is never true in
                        // SQL, so no row matches and the branch returns null instead of failing.
                        if (argument == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, argument);
                        }
                        // Columns are looked up by name because SELECT * gives no fixed order; a
                        // column missing from the table throws here, before any row is stepped.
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
                        // Only the first row is read; when there is none, result stays null.
                        if (statement.step()) {
                            // Nullable text columns check isNull first so that a NULL maps to Java
                            // null; the columns read without that check are treated as always
                            // holding a value.
                            String packageName = statement.isNull(indexPackageName) ? null : statement.getText(indexPackageName);
                            String name = statement.isNull(indexName) ? null : statement.getText(indexName);
                            String nameNormalized = statement.isNull(indexNameNormalized) ? null : statement.getText(indexNameNormalized);
                            String versionName = statement.isNull(indexVersionName) ? null : statement.getText(indexVersionName);
                            // versionCode, apkSize and the time columns stay full 64-bit longs, so
                            // they need no narrowing.
                            long versionCode = statement.getLong(indexVersionCode);
                            // SQLite integers are 64-bit and are narrowed with a cast that keeps
                            // only the low 32 bits, so a stored 4294967301 would read as 5.
                            int targetSdk = (int) statement.getLong(indexTargetSdk);
                            int minSdk = (int) statement.getLong(indexMinSdk);
                            // Boxed so that a NULL column stays null rather than becoming 0.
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
                            // Flags are stored as integers and read as true for any non-zero value
                            // after narrowing, so 1 and 2 both give true.
                            boolean isInstalled = ((int) statement.getLong(indexIsInstalled)) != 0;
                            // A boxed Long, so NULL stays null while any stored value, including
                            // 0, is kept.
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
                            // Constructor arguments are positional and follow the column reads
                            // above; any reordering in AppInfo must be mirrored here.
                            result = new AppInfo(packageName, name, nameNormalized, versionName, versionCode, targetSdk, minSdk, compileSdk, apkSize, apkPath, apkSha256, installTime, lastUpdateTime, firstSeenAt, lastSeenAt, lastScannedAt, installerPackage, firstInstallerPackage, isInstalled, uninstalledAt, isSystemApp, isDebuggable, allowBackup, usesCleartextTraffic, requestLegacyExternalStorage, trustsUserCertificates, permissionCount, dangerousPermissionCount, activityCount, exportedComponentCount, splitApkCount, dexMethodCount, framework, frameworkConfidence);
                        }
                        // finally closes the statement only after this value is computed, so the
                        // AppInfo holds plain values that outlive the statement.
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 1:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    // Removes every permissions row for the package; deleting zero rows is not an
                    // error, and the count is not reported.
                    SQLiteStatement statement = db.prepare("DELETE FROM permissions WHERE packageName = ?");
                    try {
                        statement.bindText(1, argument);
                        // One step runs the delete, and the statement is closed in finally even if
                        // step throws.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 2:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    // Same pattern for app_signatures: every row for the package goes, and Unit is
                    // returned whether or not any existed.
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
                    // getClass() dereferences db as an explicit null check, so a null connection
                    // fails here with a NullPointerException; the same line opens each WorkManager
                    // branch below.
                    db.getClass();
                    // Lists the ids of work items that depend on argument as a prerequisite; the
                    // list is empty, never null, when nothing depends on it.
                    SQLiteStatement statement = db.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    ArrayList<String> result;
                    try {
                        statement.bindText(1, argument);
                        result = new ArrayList<>();
                        // step returns true once per result row and false when the rows run out,
                        // so the loop reads every matching row exactly once.
                        while (statement.step()) {
                            // Column 0 is the only selected column, so no name lookup is needed.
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
                    // COUNT(*)=0 yields 1 when none of argument's prerequisites is in a state
                    // other than 2, and 0 otherwise. Two prerequisites both in state 2 give a
                    // count of 0 and true. If one of them is in state 0, the count is 1 and the
                    // result is false. A work item with no prerequisites also gives true.
                    SQLiteStatement statement = db.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    boolean result;
                    try {
                        statement.bindText(1, argument);
                        // An aggregate always returns one row, so step is true here; the
                        // short-circuit would still yield false if no row came back.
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
                    // The column name is quoted because KEY is an SQL keyword.
                    SQLiteStatement statement = db.prepare("SELECT long_value FROM Preference where `key`=?");
                    Long result;
                    try {
                        statement.bindText(1, argument);
                        // A missing key and a stored NULL both give null, so a caller cannot tell
                        // them apart; a stored 0 comes back as 0, not null.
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
                    // Removes the SystemIdInfo rows of one work item and returns Unit whatever the
                    // count.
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
                    // Collects every name row attached to the work item in the order SQLite
                    // returns them; no ORDER BY fixes that order.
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
                    // Clears the stored progress of one work item; a missing row is not an error.
                    SQLiteStatement statement = db.prepare("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 9:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Loads one full workspec row by id. Unlike branch 0, the id is bound without
                    // a null check; no matching row gives null.
                    SQLiteStatement statement = db.prepare("SELECT * FROM workspec WHERE id=?");
                    WorkSpec result = null;
                    try {
                        statement.bindText(1, argument);
                        // Name lookups are used again because SELECT * has no fixed column order;
                        // all 33 columns must exist or this throws.
                        int indexId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int indexState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                        int indexWorkerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                        int indexInputMergerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                        int indexInput = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input");
                        int indexOutput = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "output");
                        int indexInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_delay");
                        int indexIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "interval_duration");
                        int indexFlexDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flex_duration");
                        int indexRunAttemptCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                        int indexBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                        int indexBackoffDelayDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                        int indexLastEnqueueTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                        int indexMinimumRetentionDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                        int indexScheduleRequestedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                        int indexRunInForeground = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                        int indexOutOfQuotaPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                        int indexPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "period_count");
                        int indexGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "generation");
                        int indexNextScheduleTimeOverride = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                        int indexNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                        int indexStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stop_reason");
                        int indexTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trace_tag");
                        int indexBackoffOnSystemInterruptions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                        int indexRequiredNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_type");
                        int indexRequiredNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_request");
                        int indexRequiresCharging = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_charging");
                        int indexRequiresDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                        int indexRequiresBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                        int indexRequiresStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                        int indexTriggerContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                        int indexTriggerMaxContentDelay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                        int indexContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                        if (statement.step()) {
                            String id = statement.getText(indexId);
                            // Enum columns (state, backoff policy, out-of-quota policy and network
                            // type) are stored as integers and mapped back through
                            // WorkTypeConverters.
                            WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(indexState));
                            String workerClassName = statement.getText(indexWorkerClassName);
                            String inputMergerClassName = statement.getText(indexInputMergerClassName);
                            // The input and output blobs are deserialised with Data.fromByteArray,
                            // and the result replaces the Data.EMPTY default.
                            byte[] inputBytes = statement.getBlob(indexInput);
                            Data input = Data.EMPTY;
                            input = Data.fromByteArray(inputBytes);
                            byte[] outputBytes = statement.getBlob(indexOutput);
                            Data output = Data.EMPTY;
                            output = Data.fromByteArray(outputBytes);
                            // Durations and times are read as full longs, while counts, generation
                            // and stop reason are narrowed to int.
                            long initialDelay = statement.getLong(indexInitialDelay);
                            long intervalDuration = statement.getLong(indexIntervalDuration);
                            long flexDuration = statement.getLong(indexFlexDuration);
                            int runAttemptCount = (int) statement.getLong(indexRunAttemptCount);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(indexBackoffPolicy));
                            long backoffDelayDuration = statement.getLong(indexBackoffDelayDuration);
                            long lastEnqueueTime = statement.getLong(indexLastEnqueueTime);
                            long minimumRetentionDuration = statement.getLong(indexMinimumRetentionDuration);
                            long scheduleRequestedAt = statement.getLong(indexScheduleRequestedAt);
                            // run_in_foreground and the requires_* columns are integer flags, true
                            // for any non-zero value after narrowing.
                            boolean runInForeground = ((int) statement.getLong(indexRunInForeground)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(indexOutOfQuotaPolicy));
                            int periodCount = (int) statement.getLong(indexPeriodCount);
                            int generation = (int) statement.getLong(indexGeneration);
                            long nextScheduleTimeOverride = statement.getLong(indexNextScheduleTimeOverride);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(indexNextScheduleTimeOverrideGeneration);
                            int stopReason = (int) statement.getLong(indexStopReason);
                            // trace_tag is the only nullable text column here; the other columns
                            // are read as always set.
                            String traceTag = statement.isNull(indexTraceTag) ? null : statement.getText(indexTraceTag);
                            // A three-valued flag: NULL stays null, 0 becomes false and any other
                            // value true.
                            Integer backoffOnSystemInterruptionsInt = statement.isNull(indexBackoffOnSystemInterruptions) ? null : (int) statement.getLong(indexBackoffOnSystemInterruptions);
                            Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsInt != null ? (backoffOnSystemInterruptionsInt != 0) : null;
                            NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(indexRequiredNetworkType));
                            byte[] requiredNetworkRequestBytes = statement.getBlob(indexRequiredNetworkRequest);
                            // The network request and the content URI triggers are blobs that
                            // converters decode before they are passed on.
                            NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(requiredNetworkRequestBytes);
                            boolean requiresCharging = ((int) statement.getLong(indexRequiresCharging)) != 0;
                            boolean requiresDeviceIdle = ((int) statement.getLong(indexRequiresDeviceIdle)) != 0;
                            boolean requiresBatteryNotLow = ((int) statement.getLong(indexRequiresBatteryNotLow)) != 0;
                            boolean requiresStorageNotLow = ((int) statement.getLong(indexRequiresStorageNotLow)) != 0;
                            long triggerContentUpdateDelay = statement.getLong(indexTriggerContentUpdateDelay);
                            long triggerMaxContentDelay = statement.getLong(indexTriggerMaxContentDelay);
                            byte[] contentUriTriggersBytes = statement.getBlob(indexContentUriTriggers);
                            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(contentUriTriggersBytes);
                            // The constraint columns are gathered into one Constraints object
                            // first because WorkSpec takes them as a single argument.
                            Constraints constraints = new Constraints(
                                requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers
                            );
                            // WorkSpec is built positionally, so the argument order must match its
                            // constructor exactly; same-typed longs and ints would swap without
                            // any error.
                            result = new WorkSpec(
                                id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            );
                        }
                        // Null when no workspec has this id.
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 10:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Reads only the state column, which avoids decoding the blobs that branch 9
                    // handles.
                    SQLiteStatement statement = db.prepare("SELECT state FROM workspec WHERE id=?");
                    WorkInfo.State result = null;
                    try {
                        statement.bindText(1, argument);
                        // Null when no row matches or the stored state is NULL. Only a non-null
                        // integer reaches WorkTypeConverters.intToState.
                        if (statement.step()) {
                            Integer stateInt = statement.isNull(0) ? null : (int) statement.getLong(0);
                            if (stateInt != null) {
                                result = WorkTypeConverters.intToState(stateInt);
                            }
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 11:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Sets state to 5 and records a stop_reason. SET expressions are evaluated
                    // against the row as it was, so the CASE sees the old state. A row in state 1
                    // gets stop_reason 1, a row in any other state gets -256, and both end in
                    // state 5.
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        // getTotalChangedRows reports the rows changed by the most recent
                        // statement on this connection, so it has to run right after step. It
                        // gives 1 when the id exists and 0 when it does not.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        statement.close();
                    }
                }
            case 12:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Resets the attempt counter to 0; the returned count tells the caller whether
                    // the id existed.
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
                    // Increments period_count in place, so 3 becomes 4, without reading it first.
                    // This branch returns Unit rather than a count, so the caller gets no sign of
                    // whether the id matched.
                    SQLiteStatement statement = db.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        statement.bindText(1, argument);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 14:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Collects the output Data of every prerequisite of argument through the
                    // dependency table; the IN subquery yields one row per matching workspec, in
                    // no fixed order.
                    SQLiteStatement statement = db.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                    ArrayList<Data> result;
                    try {
                        statement.bindText(1, argument);
                        result = new ArrayList<>();
                        while (statement.step()) {
                            // Each blob is decoded on its own, so the list holds one Data per
                            // prerequisite row.
                            byte[] bytes = statement.getBlob(0);
                            Data item = Data.EMPTY;
                            item = Data.fromByteArray(bytes);
                            result.add(item);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 15:
                {
                    SQLiteConnection db = (SQLiteConnection) t;
                    db.getClass();
                    // Increments run_attempt_count inside SQL, so 2 becomes 3 and the read and
                    // write happen in one statement; the returned count is 0 for an unknown id.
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
                    // DISTINCT collapses a tag attached twice to the same work item into a single
                    // list entry.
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
                    // This branch never touches the database. The input must be a String, and
                    // anything else fails this cast with a ClassCastException.
                    String source = (String) t;
                    // getClass() again serves as a null check on the input before its length is
                    // read.
                    source.getClass();
                    String current = argument;
                    // A matching input replaces the text if it is at least as long; any other input is appended.
                    if (StringsKt.isBlank(source)) {
                        // With argument "ab", a source of three spaces replaces it, while a single
                        // space is shorter and leaves "ab" as it was.
                        if (source.length() >= current.length()) {
                            current = source;
                        }
                    } else {
                        // Non-blank input is appended after the current text, so "ab" with "cd"
                        // gives "abcd".
                        current = current.concat(source);
                    }
                    // Returns source itself, argument itself or their concatenation; argument is
                    // never changed, since Java strings are immutable.
                    return current;
                }
        }
    }
}
