/*
 * Immutable value holding an SDK level, its version name, how many apps use it and their
 * percentage. It compares field by field and has a matching hash.
 */
package app.filter;

public final class SdkInfo {
    public final int sdkLevel;
    public final String versionName;
    public final int appCount;
    public final int percentage;

    /**
     * Parameter order differs from field order: versionName comes last, after appCount and
     * percentage, so positional calls must follow this order.
     */
    public SdkInfo(int sdkLevel, int appCount, int percentage, String versionName) {
        this.sdkLevel = sdkLevel;
        this.versionName = versionName;
        this.appCount = appCount;
        this.percentage = percentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SdkInfo) {
                SdkInfo other = (SdkInfo) o;
                if (sdkLevel == other.sdkLevel && versionName.equals(other.versionName)
                        && appCount == other.appCount && percentage == other.percentage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = sdkLevel * 31;
        // This is a 31-multiplier fold over sdkLevel, versionName, appCount and percentage. For
        // example, 1, "A" (hash 65), 2, 5 gives ((31 + 65) × 31 + 2) × 31 + 5 = 92323.
        return (((result + versionName.hashCode()) * 31 + appCount) * 31) + percentage;
    }

    @Override
    public String toString() {
        return "SdkInfo(sdkLevel=" + sdkLevel + ", versionName=" + versionName + ", appCount=" + appCount
                + ", percentage=" + percentage + ")";
    }
}
