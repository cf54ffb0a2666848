/*
 * Holds the fields of one signing certificate as a value: subject and issuer names, signature
 * algorithm, serial number, and the start and end of validity as longs. equals compares all six
 * fields. hashCode and equals call methods on the four strings, so they must not be null.
 */
package app.packages;

import util.HashUtils;

public final class CertificateInfo {
    public final String subjectDn;
    public final String issuerDn;
    public final String algorithm;
    public final String serialNumber;
    public final long validFrom;
    public final long validUntil;

    public CertificateInfo(String subjectDn, String issuerDn, String algorithm, String serialNumber, long validFrom, long validUntil) {
        this.subjectDn = subjectDn;
        this.issuerDn = issuerDn;
        this.algorithm = algorithm;
        this.serialNumber = serialNumber;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertificateInfo)) {
            return false;
        }
        CertificateInfo certificateInfo = (CertificateInfo) obj;
        return this.subjectDn.equals(certificateInfo.subjectDn) && this.issuerDn.equals(certificateInfo.issuerDn) && this.algorithm.equals(certificateInfo.algorithm) && this.serialNumber.equals(certificateInfo.serialNumber) && this.validFrom == certificateInfo.validFrom && this.validUntil == certificateInfo.validUntil;
    }

    @Override
    public final int hashCode() {
        // Starts from subjectDn's hash times 31, then folds in issuerDn, algorithm and
        // serialNumber in that order through combineHash with a multiplier of 31.
        int hash = HashUtils.combineHash(this.serialNumber, HashUtils.combineHash(this.algorithm, HashUtils.combineHash(this.issuerDn, this.subjectDn.hashCode() * 31, 31), 31), 31);
        long validFrom = this.validFrom;
        long validUntil = this.validUntil;
        // Each long is folded to an int as upper 32 bits XOR lower 32 bits. For example, validFrom
        // 1 gives 0 ^ 1 = 1, and 2^32 + 1 also gives 1.
        return ((hash + ((int) ((validFrom >>> 32) ^ validFrom))) * 31) + ((int) ((validUntil >>> 32) ^ validUntil));
    }

    @Override
    public final String toString() {
        return "CertificateInfo(subjectDn=" + this.subjectDn + ", issuerDn=" + this.issuerDn + ", algorithm=" + this.algorithm + ", serialNumber=" + this.serialNumber + ", validFrom=" + this.validFrom + ", validUntil=" + this.validUntil + ")";
    }
}
