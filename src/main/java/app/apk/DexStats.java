/*
 * Immutable value that groups four dex figures: how many dex files there are, whether a classes2
 * flag is set, a total of method references and the largest count in any one file. It has no logic
 * beyond value equality, hashing and a readable toString over all four fields.
 */
package app.apk;


public final class DexStats {
    public final int dexCount;
    public final boolean hasClasses2;
    /**
     * Held as a long, so the sum over many files can pass the int range even though each per-file
     * maximum is an int.
     */
    public final long totalMethodRefs;
    public final int maxMethodRefsInSingleDex;
    /**
     * Argument order differs from field order: count, max per dex, total, then the classes2 flag.
     */
    public DexStats(final int dexCount, final int maxMethodRefsInSingleDex, final long totalMethodRefs, final boolean hasClasses2) {
        this.dexCount = dexCount;
        this.hasClasses2 = hasClasses2;
        this.totalMethodRefs = totalMethodRefs;
        this.maxMethodRefsInSingleDex = maxMethodRefsInSingleDex;
    }

    public boolean equals(final Object otherObject) {
        if (this == otherObject) return true;
        if ((otherObject instanceof DexStats) == false) return false;
        var other = (DexStats) otherObject;
        if (this.dexCount != other.dexCount) return false;
        if (this.hasClasses2 != other.hasClasses2) return false;
        if (this.totalMethodRefs != other.totalMethodRefs) return false;
        if (this.maxMethodRefsInSingleDex != other.maxMethodRefsInSingleDex) return false;
        return true;
    }

    /**
     * Folds fields in the same order equals checks them; swapping two steps changes every hash,
     * though equal objects would still match.
     */
    public int hashCode() {
        int result = this.dexCount;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (this.hasClasses2 ? 1231 : 1237);
        // For a total such as 70000 the high half is zero, so the value is added unchanged.
        result = 31 * result + (int) (this.totalMethodRefs ^ this.totalMethodRefs >>> 32);
        result = 31 * result + this.maxMethodRefsInSingleDex;
        return result;
    }

    public String toString() {
        return "DexStats(dexCount=" + this.dexCount + ", hasClasses2=" + this.hasClasses2 + ", totalMethodRefs=" + this.totalMethodRefs + ", maxMethodRefsInSingleDex=" + this.maxMethodRefsInSingleDex + ')';
    }
}
