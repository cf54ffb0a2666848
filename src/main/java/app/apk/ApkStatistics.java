/*
 * An immutable value holding entry counts, total sizes and a compression ratio for an APK, with
 * field-by-field equality, a matching hashCode and a readable toString.
 */
package app.apk;


public final class ApkStatistics {
    public final int totalEntries;
    public final long totalUncompressedSize;
    public final long totalCompressedSize;
    public final float compressionRatio;
    public final int dexCount;
    public final int nativeLibCount;
    public final int resourceCount;
    public final int assetCount;
        /**
         * Stores every value as given; nothing checks that the totals, the counts and the ratio
         * agree.
         */
        public ApkStatistics(final int totalEntries, final long totalUncompressedSize, final long totalCompressedSize, final float compressionRatio, final int dexCount, final int nativeLibCount, final int resourceCount, final int assetCount) {
        this.totalEntries = totalEntries;
        this.totalUncompressedSize = totalUncompressedSize;
        this.totalCompressedSize = totalCompressedSize;
        this.compressionRatio = compressionRatio;
        this.dexCount = dexCount;
        this.nativeLibCount = nativeLibCount;
        this.resourceCount = resourceCount;
        this.assetCount = assetCount;
    }

    public boolean equals(final Object otherObject) {
        if (this == otherObject) return true;
        if ((otherObject instanceof ApkStatistics) == false) return false;
        var other = (ApkStatistics) otherObject;
        if (this.totalEntries != other.totalEntries) return false;
        if (this.totalUncompressedSize != other.totalUncompressedSize) return false;
        if (this.totalCompressedSize != other.totalCompressedSize) return false;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // floatToIntBits in hashCode.
        if (Float.compare(this.compressionRatio, other.compressionRatio) != 0) return false;
        if (this.dexCount != other.dexCount) return false;
        if (this.nativeLibCount != other.nativeLibCount) return false;
        if (this.resourceCount != other.resourceCount) return false;
        if (this.assetCount != other.assetCount) return false;
        return true;
    }

    public int hashCode() {
        int result = this.totalEntries;
        // Folds the high and low 32 bits of the long together, as Long.hashCode does.
        result = 31 * result + (int) (this.totalUncompressedSize ^ this.totalUncompressedSize >>> 32);
        result = 31 * result + (int) (this.totalCompressedSize ^ this.totalCompressedSize >>> 32);
        result = 31 * result + Float.floatToIntBits(this.compressionRatio);
        result = 31 * result + this.dexCount;
        result = 31 * result + this.nativeLibCount;
        result = 31 * result + this.resourceCount;
        result = 31 * result + this.assetCount;
        return result;
    }

    public String toString() {
        return "ApkStatistics(totalEntries=" + this.totalEntries + ", totalUncompressedSize=" + this.totalUncompressedSize + ", totalCompressedSize=" + this.totalCompressedSize + ", compressionRatio=" + this.compressionRatio + ", dexCount=" + this.dexCount + ", nativeLibCount=" + this.nativeLibCount + ", resourceCount=" + this.resourceCount + ", assetCount=" + this.assetCount + ')';
    }
}
