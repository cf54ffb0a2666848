/*
 * Immutable value record for one Android package: version and SDK levels, APK path, size and hash,
 * install, update and scan timestamps, installer, manifest flags, component and permission counts,
 * and a detected framework with a confidence score. The constructor rejects null for packageName,
 * name and nameNormalized and stores every other argument as given. equals compares all 34 fields
 * in declaration order, hashCode folds the same 34 fields in the same order so that equal records
 * hash equal, and toString prints them in that order under an "App(" label. A new field has to be
 * added to all three methods.
 */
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
    

    /**
     * Non-null, checked by the constructor; hashCode passes it to ModelFormatting.combineHash with
     * no null test of its own.
     */
    public final String name;
    

    public final String nameNormalized;
    

    /**
     * May be null; hashCode counts a null versionName as 0.
     */
    public final String versionName;
    

    /**
     * Folded into hashCode as the int of its low 32 bits XORed with its high 32 bits.
     */
    public final long versionCode;
    

    public final int targetSdk;
    

    public final int minSdk;
    

    /**
     * Boxed so it can be null; null adds 0 to hashCode and prints as "null" in toString.
     */
    public final Integer compileSdk;
    
    // ===== APK =====
    

    public final long apkSize;
    

    /**
     * May be null, as may apkSha256; hashCode maps null to 0.
     */
    public final String apkPath;
    

    public final String apkSha256;
    
    // ===== Installation =====
    

    public final long installTime;
    

    public final long lastUpdateTime;
    

    public final long firstSeenAt;
    

    public final long lastSeenAt;
    

    public final long lastScannedAt;
    

    /**
     * May be null, like firstInstallerPackage; the two are compared and hashed independently.
     */
    public final String installerPackage;
    

    public final String firstInstallerPackage;
    

    /**
     * No check here ties this to uninstalledAt: the constructor accepts any pairing of the two,
     * and equals compares them separately.
     */
    public final boolean isInstalled;
    

    /**
     * Boxed Long so it can be null; null adds 0 to hashCode.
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
    

    /**
     * Compared last in equals, where its result is returned directly, and added last in hashCode
     * with no trailing multiplication by 31.
     */
    public final int frameworkConfidence;

    /**
     * Calls getClass on the three name arguments before any assignment, so a null among them
     * throws NullPointerException and no object is built. Every other reference argument may be
     * null, and no ranges are checked, so negative counts or SDK levels are accepted.
     */
    public AppInfo(String packageName, String name, String nameNormalized, String versionName, long versionCode, int targetSdk, int minSdk, Integer compileSdk, long apkSize, String apkPath, String apkSha256, long installTime, long lastUpdateTime, long firstSeenAt, long lastSeenAt, long lastScannedAt, String installerPackage, String firstInstallerPackage, boolean isInstalled, Long uninstalledAt, boolean isSystemApp, boolean isDebuggable, boolean allowBackup, boolean usesCleartextTraffic, boolean requestLegacyExternalStorage, boolean trustsUserCertificates, int permissionCount, int dangerousPermissionCount, int activityCount, int exportedComponentCount, int splitApkCount, int dexMethodCount, String framework, int frameworkConfidence) {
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
     * Returns true on identity and false for null or any non-AppInfo, since instanceof is false
     * for null. Otherwise it checks fields in declaration order and returns false at the first
     * mismatch.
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
        // Reference-typed fields go through Intrinsics.areEqual while primitives use ==, so
        // versionCode, timestamps, flags and counts are compared by value.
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
        // compileSdk is an Integer, so it goes through areEqual like the strings; == on two
        // Integer objects would compare references.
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
        // uninstalledAt is a boxed Long, where == would compare object identity, so it is handled
        // like the other reference fields.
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
     * Polynomial hash with multiplier 31. The running value starts as packageName.hashCode() * 31,
     * and each later field is added and then multiplied by 31, except frameworkConfidence, which
     * is added last without a multiply. Long fields contribute (int)(v ^ v >>> 32), booleans 1231
     * or 1237 and null references 0, which are the values Long.hashCode and Boolean.hashCode give.
     * Int overflow wraps. Every field that equals compares is included, which keeps equal objects
     * hashing equal.
     */
    @Override
    public final int hashCode() {
        // packageName is dereferenced with no null test and relies on the constructor's check.
        int hashCode = packageName.hashCode() * 31;
        int nameHash = ModelFormatting.combineHash(name, hashCode, 31);
        int nameNormalizedHash = ModelFormatting.combineHash(nameNormalized, nameHash, 31);
        String versionNameValue = versionName;
        int versionNameHash = (nameNormalizedHash + (versionNameValue == null ? 0 : versionNameValue.hashCode())) * 31;
        long versionCodeValue = versionCode;
        // Folds versionCode, targetSdk and minSdk. For versionCode = 4294967298 (2^32 + 2), v >>>
        // 32 is 1 and v ^ 1 is 2^32 + 3. The int cast keeps the low 32 bits, giving 3.
        int minSdkHash = (((versionNameHash + (int) (versionCodeValue ^ versionCodeValue >>> 32)) * 31 + targetSdk) * 31 + minSdk) * 31;
        Integer sdk = compileSdk;
        int compileSdkHash = (minSdkHash + (sdk == null ? 0 : sdk.hashCode())) * 31;
        long size = apkSize;
        String apkPathValue = apkPath;
        int apkPathHash = ((compileSdkHash + (int) (size ^ size >>> 32)) * 31 + (apkPathValue == null ? 0 : apkPathValue.hashCode())) * 31;
        String apkSha256Value = apkSha256;
        int apkSha256Hash = (apkPathHash + (apkSha256Value == null ? 0 : apkSha256Value.hashCode())) * 31;
        long installTimeValue = installTime;
        long lastUpdateTimeValue = lastUpdateTime;
        long firstSeenAtValue = firstSeenAt;
        long lastSeenAtValue = lastSeenAt;
        long lastScannedAtValue = lastScannedAt;
        String installerPackageValue = installerPackage;
        // The five timestamps are folded in declaration order, the same order equals uses, and
        // installerPackage follows with null counted as 0.
        int installerPackageHash = ((((((apkSha256Hash + (int) (installTimeValue ^ installTimeValue >>> 32)) * 31 + (int) (lastUpdateTimeValue ^ lastUpdateTimeValue >>> 32)) * 31 + (int) (firstSeenAtValue ^ firstSeenAtValue >>> 32)) * 31
                + (int) (lastSeenAtValue ^ lastSeenAtValue >>> 32)) * 31 + (int) (lastScannedAtValue ^ lastScannedAtValue >>> 32)) * 31 + (installerPackageValue == null ? 0 : installerPackageValue.hashCode())) * 31;
        String firstInstallerPackageValue = firstInstallerPackage;
        // isInstalled contributes 1231 when true and 1237 when false.
        int isInstalledHash = ((installerPackageHash + (firstInstallerPackageValue == null ? 0 : firstInstallerPackageValue.hashCode())) * 31 + (isInstalled ? 1231 : 1237)) * 31;
        Long uninstalled = uninstalledAt;
        // Folds uninstalledAt, then the six flags as 1231 or 1237 and the six counters as plain
        // ints, with each step ending in * 31.
        int dexMethodCountHash = (((((((((((((isInstalledHash + (uninstalled == null ? 0 : uninstalled.hashCode())) * 31 + (isSystemApp ? 1231 : 1237)) * 31
                + (isDebuggable ? 1231 : 1237)) * 31 + (allowBackup ? 1231 : 1237)) * 31 + (usesCleartextTraffic ? 1231 : 1237)) * 31
                + (requestLegacyExternalStorage ? 1231 : 1237)) * 31 + (trustsUserCertificates ? 1231 : 1237)) * 31
                + permissionCount) * 31 + dangerousPermissionCount) * 31 + activityCount) * 31 + exportedComponentCount) * 31
                + splitApkCount) * 31 + dexMethodCount) * 31;
        String frameworkValue = framework;
        // framework may be null and then adds 0; frameworkConfidence is the final term.
        return (dexMethodCountHash + (frameworkValue != null ? frameworkValue.hashCode() : 0)) * 31 + frameworkConfidence;
    }

    /**
     * Prints every field as name=value in declaration order inside "App(...)", and null references
     * come out as "null" through StringBuilder.append(Object). Each helper call is handed the
     * label of the field after it, so the bare append that follows writes that field's value.
     */
    @Override
    public final String toString() {
        StringBuilder builder = Texts.startBuilder("App(packageName=", packageName, ", name=", name, ", nameNormalized=");
        ModelFormatting.appendStrings(builder, nameNormalized, ", versionName=", versionName, ", versionCode=");
        builder.append(versionCode);
        builder.append(", targetSdk=");
        builder.append(targetSdk);
        builder.append(", minSdk=");
        builder.append(minSdk);
        builder.append(", compileSdk=");
        // compileSdk goes through append(Object), so null prints as "null".
        builder.append(compileSdk);
        LongFormatting.appendLabeledLong(builder, ", apkSize=", apkSize, ", apkPath=");
        ModelFormatting.appendStrings(builder, apkPath, ", apkSha256=", apkSha256, ", installTime=");
        builder.append(installTime);
        LongFormatting.appendLabeledLong(builder, ", lastUpdateTime=", lastUpdateTime, ", firstSeenAt=");
        builder.append(firstSeenAt);
        LongFormatting.appendLabeledLong(builder, ", lastSeenAt=", lastSeenAt, ", lastScannedAt=");
        builder.append(lastScannedAt);
        builder.append(", installerPackage=");
        builder.append(installerPackage);
        builder.append(", firstInstallerPackage=");
        builder.append(firstInstallerPackage);
        builder.append(", isInstalled=");
        builder.append(isInstalled);
        builder.append(", uninstalledAt=");
        builder.append(uninstalledAt);
        builder.append(", isSystemApp=");
        builder.append(isSystemApp);
        builder.append(", isDebuggable=");
        builder.append(isDebuggable);
        builder.append(", allowBackup=");
        builder.append(allowBackup);
        builder.append(", usesCleartextTraffic=");
        builder.append(usesCleartextTraffic);
        builder.append(", requestLegacyExternalStorage=");
        builder.append(requestLegacyExternalStorage);
        builder.append(", trustsUserCertificates=");
        builder.append(trustsUserCertificates);
        builder.append(", permissionCount=");
        builder.append(permissionCount);
        ModelFormatting.appendLabeledInts(builder, ", dangerousPermissionCount=", dangerousPermissionCount, ", activityCount=", activityCount);
        ModelFormatting.appendLabeledInts(builder, ", exportedComponentCount=", exportedComponentCount, ", splitApkCount=", splitApkCount);
        builder.append(", dexMethodCount=");
        builder.append(dexMethodCount);
        builder.append(", framework=");
        builder.append(framework);
        // Appends the last label, frameworkConfidence and the closing parenthesis, and returns the
        // finished string.
        return Texts.appendField(builder, ", frameworkConfidence=", frameworkConfidence, ")");
    }
}
