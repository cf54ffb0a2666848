package app.db;

import reflection.Intrinsics;

import text.Texts;

import formatting.LongFormatting;
import textutil.ModelFormatting;

/**
 * App - A core model representing an Android package and its metadata.
 */
public final class AppInfo {
    
    // ===== Basic Metadata =====
    
    public final String packageName;
    

    public final String name;
    

    public final String nameNormalized;
    

    public final String versionName;
    

    public final long versionCode;
    

    public final int targetSdk;
    

    public final int minSdk;
    

    /**
     * Boxed, so null is allowed; hashCode counts null as 0 and toString prints "null".
     */
    public final Integer compileSdk;
    
    // ===== APK =====
    

    public final long apkSize;
    

    public final String apkPath;
    

    public final String apkSha256;
    
    // ===== Installation =====
    

    public final long installTime;
    

    public final long lastUpdateTime;
    

    public final long firstSeenAt;
    

    public final long lastSeenAt;
    

    public final long lastScannedAt;
    

    public final String installerPackage;
    

    public final String firstInstallerPackage;
    

    public final boolean isInstalled;
    

    /**
     * Nullable, and independent of isInstalled; no rule here ties the two together.
     */
    public final Long uninstalledAt;
    
    // ===== Flags =====
    

    public final boolean isSystemApp;
    

    public final boolean isDebuggable;
    

    public final boolean allowBackup;
    

    public final boolean usesCleartextTraffic;
    

    public final boolean requestLegacyExternalStorage;
    

    public final boolean trustsUserCertificates;
    
    // ===== Counters =====
    

    public final int permissionCount;
    

    public final int dangerousPermissionCount;
    

    public final int activityCount;
    

    public final int exportedComponentCount;
    

    public final int splitApkCount;
    

    public final int dexMethodCount;
    
    // ===== Framework =====
    

    public final String framework;
    

    public final int frameworkConfidence;

    /**
     * Only packageName, name and nameNormalized are rejected when null. Every other reference
     * field may be null, and no range checks are made on SDK levels, sizes, counts or timestamps.
     */
    public AppInfo(String packageName, String name, String nameNormalized, String versionName, long versionCode, int targetSdk, int minSdk, Integer compileSdk, long apkSize, String apkPath, String apkSha256, long installTime, long lastUpdateTime, long firstSeenAt, long lastSeenAt, long lastScannedAt, String installerPackage, String firstInstallerPackage, boolean isInstalled, Long uninstalledAt, boolean isSystemApp, boolean isDebuggable, boolean allowBackup, boolean usesCleartextTraffic, boolean requestLegacyExternalStorage, boolean trustsUserCertificates, int permissionCount, int dangerousPermissionCount, int activityCount, int exportedComponentCount, int splitApkCount, int dexMethodCount, String framework, int frameworkConfidence) {
        // These getClass() calls are explicit null checks that throw NullPointerException at
        // construction. hashCode dereferences packageName without a test, so this check is what
        // keeps a null from failing later inside hashCode.
        packageName.getClass();
        name.getClass();
        nameNormalized.getClass();
        this.packageName = packageName;
        this.name = name;
        this.nameNormalized = nameNormalized;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.targetSdk = targetSdk;
        this.minSdk = minSdk;
        this.compileSdk = compileSdk;
        this.apkSize = apkSize;
        this.apkPath = apkPath;
        this.apkSha256 = apkSha256;
        this.installTime = installTime;
        this.lastUpdateTime = lastUpdateTime;
        this.firstSeenAt = firstSeenAt;
        this.lastSeenAt = lastSeenAt;
        this.lastScannedAt = lastScannedAt;
        this.installerPackage = installerPackage;
        this.firstInstallerPackage = firstInstallerPackage;
        this.isInstalled = isInstalled;
        this.uninstalledAt = uninstalledAt;
        this.isSystemApp = isSystemApp;
        this.isDebuggable = isDebuggable;
        this.allowBackup = allowBackup;
        this.usesCleartextTraffic = usesCleartextTraffic;
        this.requestLegacyExternalStorage = requestLegacyExternalStorage;
        this.trustsUserCertificates = trustsUserCertificates;
        this.permissionCount = permissionCount;
        this.dangerousPermissionCount = dangerousPermissionCount;
        this.activityCount = activityCount;
        this.exportedComponentCount = exportedComponentCount;
        this.splitApkCount = splitApkCount;
        this.dexMethodCount = dexMethodCount;
        this.framework = framework;
        this.frameworkConfidence = frameworkConfidence;
    }

    /**
     * All 34 fields take part, including the scan timestamps firstSeenAt, lastSeenAt and
     * lastScannedAt. Two snapshots of the same package taken at different scans are therefore
     * unequal. A field added here must also be added to hashCode, or equal objects could hash
     * differently.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) object;
        if (!Intrinsics.areEqual(packageName, appInfo.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, appInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(nameNormalized, appInfo.nameNormalized)) {
            return false;
        }
        if (!Intrinsics.areEqual(versionName, appInfo.versionName)) {
            return false;
        }
        if (versionCode != appInfo.versionCode) {
            return false;
        }
        if (targetSdk != appInfo.targetSdk) {
            return false;
        }
        if (minSdk != appInfo.minSdk) {
            return false;
        }
        if (!Intrinsics.areEqual(compileSdk, appInfo.compileSdk)) {
            return false;
        }
        if (apkSize != appInfo.apkSize) {
            return false;
        }
        if (!Intrinsics.areEqual(apkPath, appInfo.apkPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(apkSha256, appInfo.apkSha256)) {
            return false;
        }
        if (installTime != appInfo.installTime) {
            return false;
        }
        if (lastUpdateTime != appInfo.lastUpdateTime) {
            return false;
        }
        if (firstSeenAt != appInfo.firstSeenAt) {
            return false;
        }
        if (lastSeenAt != appInfo.lastSeenAt) {
            return false;
        }
        if (lastScannedAt != appInfo.lastScannedAt) {
            return false;
        }
        if (!Intrinsics.areEqual(installerPackage, appInfo.installerPackage)) {
            return false;
        }
        if (!Intrinsics.areEqual(firstInstallerPackage, appInfo.firstInstallerPackage)) {
            return false;
        }
        if (isInstalled != appInfo.isInstalled) {
            return false;
        }
        if (!Intrinsics.areEqual(uninstalledAt, appInfo.uninstalledAt)) {
            return false;
        }
        if (isSystemApp != appInfo.isSystemApp) {
            return false;
        }
        if (isDebuggable != appInfo.isDebuggable) {
            return false;
        }
        if (allowBackup != appInfo.allowBackup) {
            return false;
        }
        if (usesCleartextTraffic != appInfo.usesCleartextTraffic) {
            return false;
        }
        if (requestLegacyExternalStorage != appInfo.requestLegacyExternalStorage) {
            return false;
        }
        if (trustsUserCertificates != appInfo.trustsUserCertificates) {
            return false;
        }
        if (permissionCount != appInfo.permissionCount) {
            return false;
        }
        if (dangerousPermissionCount != appInfo.dangerousPermissionCount) {
            return false;
        }
        if (activityCount != appInfo.activityCount) {
            return false;
        }
        if (exportedComponentCount != appInfo.exportedComponentCount) {
            return false;
        }
        if (splitApkCount != appInfo.splitApkCount) {
            return false;
        }
        if (dexMethodCount != appInfo.dexMethodCount) {
            return false;
        }
        if (!Intrinsics.areEqual(framework, appInfo.framework)) {
            return false;
        }
        return frameworkConfidence == appInfo.frameworkConfidence;
    }

    /**
     * This uses the 31-multiplier chain in the same field order as equals. Nullable references
     * contribute 0. Reordering terms changes every hash value, which matters if hashes are ever
     * persisted or compared across builds.
     */
    @Override
    public final int hashCode() {
        int hashCode = packageName.hashCode() * 31;
        int nameHash = ModelFormatting.combineHash(name, hashCode, 31);
        int nameNormalizedHash = ModelFormatting.combineHash(nameNormalized, nameHash, 31);
        String str = versionName;
        int hashCode2 = (nameNormalizedHash + (str == null ? 0 : str.hashCode())) * 31;
        // Longs are folded with (int) (j ^ j >>> 32), the same value Long.hashCode gives. For
        // example, versionCode 4294967301 (2^32 + 5) folds to 5 ^ 1 = 4.
        long j = versionCode;
        int i = (((hashCode2 + (int) (j ^ j >>> 32)) * 31 + targetSdk) * 31 + minSdk) * 31;
        Integer sdk = compileSdk;
        int i2 = (i + (sdk == null ? 0 : sdk.hashCode())) * 31;
        long size = apkSize;
        String str2 = apkPath;
        int hashCode3 = ((i2 + (int) (size ^ size >>> 32)) * 31 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = apkSha256;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        long j2 = installTime;
        long j3 = lastUpdateTime;
        long j4 = firstSeenAt;
        long j5 = lastSeenAt;
        long j6 = lastScannedAt;
        String str4 = installerPackage;
        int i3 = ((((((hashCode4 + (int) (j2 ^ j2 >>> 32)) * 31 + (int) (j3 ^ j3 >>> 32)) * 31 + (int) (j4 ^ j4 >>> 32)) * 31
                + (int) (j5 ^ j5 >>> 32)) * 31 + (int) (j6 ^ j6 >>> 32)) * 31 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = firstInstallerPackage;
        // Booleans contribute 1231 for true and 1237 for false, matching Boolean.hashCode. Because
        // 31 is odd, flipping one flag with all other fields unchanged always changes the result.
        int i4 = ((i3 + (str5 == null ? 0 : str5.hashCode())) * 31 + (isInstalled ? 1231 : 1237)) * 31;
        Long uninstalled = uninstalledAt;
        // The six counters are added as raw ints with no scaling. Negative or overflowing sums
        // simply wrap, which is harmless for hashing.
        int i5 = (((((((((((((i4 + (uninstalled == null ? 0 : uninstalled.hashCode())) * 31 + (isSystemApp ? 1231 : 1237)) * 31
                + (isDebuggable ? 1231 : 1237)) * 31 + (allowBackup ? 1231 : 1237)) * 31 + (usesCleartextTraffic ? 1231 : 1237)) * 31
                + (requestLegacyExternalStorage ? 1231 : 1237)) * 31 + (trustsUserCertificates ? 1231 : 1237)) * 31
                + permissionCount) * 31 + dangerousPermissionCount) * 31 + activityCount) * 31 + exportedComponentCount) * 31
                + splitApkCount) * 31 + dexMethodCount) * 31;
        String str6 = framework;
        return (i5 + (str6 != null ? str6.hashCode() : 0)) * 31 + frameworkConfidence;
    }

    /**
     * The output starts with "App(" rather than the class name. Labels follow the field order used
     * in equals, so a renamed or added field needs its label updated here too.
     */
    @Override
    public final String toString() {
        StringBuilder m = Texts.startBuilder("App(packageName=", packageName, ", name=", name, ", nameNormalized=");
        ModelFormatting.appendStrings(m, nameNormalized, ", versionName=", versionName, ", versionCode=");
        m.append(versionCode);
        m.append(", targetSdk=");
        m.append(targetSdk);
        m.append(", minSdk=");
        m.append(minSdk);
        m.append(", compileSdk=");
        m.append(compileSdk);
        LongFormatting.appendLabeledLong(m, ", apkSize=", apkSize, ", apkPath=");
        ModelFormatting.appendStrings(m, apkPath, ", apkSha256=", apkSha256, ", installTime=");
        m.append(installTime);
        LongFormatting.appendLabeledLong(m, ", lastUpdateTime=", lastUpdateTime, ", firstSeenAt=");
        m.append(firstSeenAt);
        LongFormatting.appendLabeledLong(m, ", lastSeenAt=", lastSeenAt, ", lastScannedAt=");
        m.append(lastScannedAt);
        m.append(", installerPackage=");
        m.append(installerPackage);
        m.append(", firstInstallerPackage=");
        m.append(firstInstallerPackage);
        m.append(", isInstalled=");
        m.append(isInstalled);
        m.append(", uninstalledAt=");
        m.append(uninstalledAt);
        m.append(", isSystemApp=");
        m.append(isSystemApp);
        m.append(", isDebuggable=");
        m.append(isDebuggable);
        m.append(", allowBackup=");
        m.append(allowBackup);
        m.append(", usesCleartextTraffic=");
        m.append(usesCleartextTraffic);
        m.append(", requestLegacyExternalStorage=");
        m.append(requestLegacyExternalStorage);
        m.append(", trustsUserCertificates=");
        m.append(trustsUserCertificates);
        m.append(", permissionCount=");
        m.append(permissionCount);
        ModelFormatting.appendLabeledInts(m, ", dangerousPermissionCount=", dangerousPermissionCount, ", activityCount=", activityCount);
        ModelFormatting.appendLabeledInts(m, ", exportedComponentCount=", exportedComponentCount, ", splitApkCount=", splitApkCount);
        m.append(", dexMethodCount=");
        m.append(dexMethodCount);
        m.append(", framework=");
        m.append(framework);
        // The closing parenthesis is passed along with the last value, so no further append
        // follows.
        return Texts.appendField(m, ", frameworkConfidence=", frameworkConfidence, ")");
    }
}
