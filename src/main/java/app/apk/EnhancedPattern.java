/*
 * Immutable holder of four string lists whose value equality rests on the lists' contents. The
 * constructor stores the given references, and equals, hashCode and toString read them directly.
 * Because nothing copies the lists, changes made through the caller's references later show up in
 * comparisons and hash values.
 */
package app.apk;

import reflection.Intrinsics;

import java.util.List;


/**
 * Holds four string lists; equals and hashCode cover all four in the same order.
 */
public final class EnhancedPattern {
    public final List<String> nativeLibs;
    public final List<String> assets;
    public final List<String> specialFiles;
    public final List<String> dexPrefixes;
    /**
     * Keeps the caller's list objects; mutating one after construction changes how this instance
     * compares and hashes.
     */
    public EnhancedPattern(final List<String> nativeLibs, final List<String> assets, final List<String> specialFiles, final List<String> dexPrefixes) {
        this.nativeLibs = nativeLibs;
        this.assets = assets;
        this.specialFiles = specialFiles;
        this.dexPrefixes = dexPrefixes;
    }

    public boolean equals(final Object otherObject) {
        if (this == otherObject) return true;
        if ((otherObject instanceof EnhancedPattern) == false) return false;
        var other = (EnhancedPattern) otherObject;
        // Each pair is compared through Intrinsics.areEqual, and the method returns false at the
        // first list that differs.
        if (!Intrinsics.areEqual(this.nativeLibs, other.nativeLibs)) return false;
        if (!Intrinsics.areEqual(this.assets, other.assets)) return false;
        if (!Intrinsics.areEqual(this.specialFiles, other.specialFiles)) return false;
        if (!Intrinsics.areEqual(this.dexPrefixes, other.dexPrefixes)) return false;
        return true;
    }

    /**
     * List hash codes depend on element order, so ["a", "b"] and ["b", "a"] in the same field give
     * different results.
     */
    public int hashCode() {
        // Every list must be non-null, because hashCode calls each list's hashCode directly.
        int result = this.nativeLibs.hashCode();
        result = 31 * result + this.assets.hashCode();
        result = 31 * result + this.specialFiles.hashCode();
        result = 31 * result + this.dexPrefixes.hashCode();
        return result;
    }

    /**
     * Each list prints through its own toString, such as [a, b].
     */
    public String toString() {
        return "EnhancedPattern(nativeLibs=" + this.nativeLibs + ", assets=" + this.assets + ", specialFiles=" + this.specialFiles + ", dexPrefixes=" + this.dexPrefixes + ')';
    }
}
