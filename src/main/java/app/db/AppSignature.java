package app.db;

import reflection.Intrinsics;

import text.Texts;

import textutil.ModelFormatting;

/**
 * AppSignature - Snapshot of APK signing certificate.
 */
public final class AppSignature {
    
    public final String packageName;
    
    public final String sha256;

    public final String subjectDn;

    public final String issuerDn;

    public final String algorithm;

    public final String serialNumber;

    /**
     * validFrom and validUntil are boxed and may be null. They are compared and hashed like the
     * other nullable fields.
     */
    public final Long validFrom;

    public final Long validUntil;


    /**
     * firstSeenAt and lastSeenAt take part in equality. The same certificate observed at different
     * times therefore yields unequal snapshots.
     */
    public final long firstSeenAt;


    public final long lastSeenAt;

    /**
     * The constructor has no null checks, yet equals and hashCode dereference packageName and
     * sha256 directly, so both must be non-null. The remaining string and Long fields may be null
     * and hash as 0.
     */
    public AppSignature(String packageName, String sha256, String subjectDn, String issuerDn, String algorithm, String serialNumber, Long validFrom, Long validUntil, long firstSeenAt, long lastSeenAt) {
        this.packageName = packageName;
        this.sha256 = sha256;
        this.subjectDn = subjectDn;
        this.issuerDn = issuerDn;
        this.algorithm = algorithm;
        this.serialNumber = serialNumber;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.firstSeenAt = firstSeenAt;
        this.lastSeenAt = lastSeenAt;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof AppSignature) {
            AppSignature appSignature = (AppSignature) object;
            if (packageName.equals(appSignature.packageName) && sha256.equals(appSignature.sha256) && Intrinsics.areEqual(subjectDn, appSignature.subjectDn) && Intrinsics.areEqual(issuerDn, appSignature.issuerDn) && Intrinsics.areEqual(algorithm, appSignature.algorithm) && Intrinsics.areEqual(serialNumber, appSignature.serialNumber) && Intrinsics.areEqual(validFrom, appSignature.validFrom) && Intrinsics.areEqual(validUntil, appSignature.validUntil) && firstSeenAt == appSignature.firstSeenAt && lastSeenAt == appSignature.lastSeenAt) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int packageHash = packageName.hashCode() * 31;
        int d = ModelFormatting.combineHash(sha256, packageHash, 31);
        String str = subjectDn;
        int hashCode = (d + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = issuerDn;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = algorithm;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = serialNumber;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Long l = validFrom;
        int hashCode5 = (hashCode4 + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = validUntil;
        int hashCode6 = (hashCode5 + (l2 != null ? l2.hashCode() : 0)) * 31;
        long j = firstSeenAt;
        long j2 = lastSeenAt;
        // isCurrentSigner is always true
        return ((hashCode6 + (int) (j ^ j >>> 32)) * 31 + (int) (j2 ^ j2 >>> 32)) * 31 + 1231;
    }

    @Override
    public final String toString() {
        StringBuilder m = Texts.startBuilder("AppSignature(packageName=", packageName, ", sha256=", sha256, ", subjectDn=");
        ModelFormatting.appendStrings(m, subjectDn, ", issuerDn=", issuerDn, ", algorithm=");
        ModelFormatting.appendStrings(m, algorithm, ", serialNumber=", serialNumber, ", validFrom=");
        m.append(validFrom);
        m.append(", validUntil=");
        m.append(validUntil);
        m.append(", firstSeenAt=");
        m.append(firstSeenAt);
        m.append(", lastSeenAt=");
        m.append(lastSeenAt);
        // isCurrentSigner is not a stored field. It is printed as a constant and matches the
        // trailing 1231 term in hashCode.
        m.append(", isCurrentSigner=true)");
        return m.toString();
    }
}
