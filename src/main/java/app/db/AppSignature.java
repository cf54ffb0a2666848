/*
 * Immutable snapshot of one signing certificate seen for a package: its SHA-256, subject and
 * issuer names, algorithm, serial number, optional validity window, and the first and last times
 * it was seen. The constructor stores all ten arguments without checks. equals and hashCode cover
 * all ten fields, and hashCode and toString also carry a fixed isCurrentSigner term that has no
 * backing field.
 */
package app.db;

import reflection.Intrinsics;

import text.Texts;

import textutil.ModelFormatting;

/**
 * AppSignature - Snapshot of APK signing certificate.
 */
public final class AppSignature {
    
    public final String packageName;
    
    /**
     * packageName and sha256 must be non-null, because equals and hashCode call methods on them
     * directly and the constructor does not enforce this.
     */
    public final String sha256;

    public final String subjectDn;

    public final String issuerDn;

    public final String algorithm;

    public final String serialNumber;

    /**
     * validFrom and validUntil are boxed and may be null; null adds 0 to hashCode and prints as
     * "null".
     */
    public final Long validFrom;

    public final Long validUntil;


    public final long firstSeenAt;


    public final long lastSeenAt;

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

    /**
     * Returns true on identity, and otherwise true only for another AppSignature whose ten fields
     * all match, with && stopping at the first mismatch. Null and other types give false.
     */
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

    /**
     * Uses the same 31-multiplier polynomial in field order, with longs folded as (int)(v ^ v >>>
     * 32). The final + 1231 is Boolean.hashCode(true), a constant, so it never tells two
     * signatures apart.
     */
    @Override
    public final int hashCode() {
        int packageHash = packageName.hashCode() * 31;
        int sha256Hash = ModelFormatting.combineHash(sha256, packageHash, 31);
        String subjectDnValue = subjectDn;
        int subjectDnHash = (sha256Hash + (subjectDnValue == null ? 0 : subjectDnValue.hashCode())) * 31;
        String issuerDnValue = issuerDn;
        int issuerDnHash = (subjectDnHash + (issuerDnValue == null ? 0 : issuerDnValue.hashCode())) * 31;
        String algorithmValue = algorithm;
        int algorithmHash = (issuerDnHash + (algorithmValue == null ? 0 : algorithmValue.hashCode())) * 31;
        String serialNumberValue = serialNumber;
        int serialNumberHash = (algorithmHash + (serialNumberValue == null ? 0 : serialNumberValue.hashCode())) * 31;
        Long validFromValue = validFrom;
        int validFromHash = (serialNumberHash + (validFromValue == null ? 0 : validFromValue.hashCode())) * 31;
        Long validUntilValue = validUntil;
        int validUntilHash = (validFromHash + (validUntilValue != null ? validUntilValue.hashCode() : 0)) * 31;
        long firstSeenAtValue = firstSeenAt;
        long lastSeenAtValue = lastSeenAt;
        // isCurrentSigner is always true
        return ((validUntilHash + (int) (firstSeenAtValue ^ firstSeenAtValue >>> 32)) * 31 + (int) (lastSeenAtValue ^ lastSeenAtValue >>> 32)) * 31 + 1231;
    }

    /**
     * Ends with the literal isCurrentSigner=true, which matches the constant term in hashCode; the
     * Long validity fields print "null" when absent.
     */
    @Override
    public final String toString() {
        StringBuilder builder = Texts.startBuilder("AppSignature(packageName=", packageName, ", sha256=", sha256, ", subjectDn=");
        ModelFormatting.appendStrings(builder, subjectDn, ", issuerDn=", issuerDn, ", algorithm=");
        ModelFormatting.appendStrings(builder, algorithm, ", serialNumber=", serialNumber, ", validFrom=");
        builder.append(validFrom);
        builder.append(", validUntil=");
        builder.append(validUntil);
        builder.append(", firstSeenAt=");
        builder.append(firstSeenAt);
        builder.append(", lastSeenAt=");
        builder.append(lastSeenAt);
        builder.append(", isCurrentSigner=true)");
        return builder.toString();
    }
}
