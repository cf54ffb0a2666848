/*
 * Describes version 2.3.0 as one shared constant. Equality, hash and ordering all use the packed
 * versionCode.
 */
package core;

public final class VersionInfo implements Comparable {
    public static final VersionInfo CURRENT = new VersionInfo();
    // 2.3.0 packed as (major << 16) | (minor << 8) | patch.
    public final int versionCode = 131840;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        VersionInfo versionInfo = (VersionInfo) (other instanceof VersionInfo ? other : null);
        if (versionInfo == null) {
            return false;
        }
        return this.versionCode == versionInfo.versionCode;
    }

    public final int hashCode() {
        return this.versionCode;
    }

    public final String toString() {
        return "2.3.0";
    }

    public final int compareTo(Object other) {
        VersionInfo otherVersion = (VersionInfo) other;
        otherVersion.getClass();
        // The sign of the difference orders the versions; comparing CURRENT with itself gives
        // 131840 - 131840 = 0. An argument that is not a VersionInfo fails the cast.
        return this.versionCode - otherVersion.versionCode;
    }
}
