/*
 * Selects apps whose target SDK equals one exact level given at construction. Equality and hash
 * depend on that level alone.
 */
package app.filter;

import app.db.AppInfo;

public final class TargetSdkFilter extends AppFilter {
    public final int sdk;
    public final String label;

    public TargetSdkFilter(int sdk) {
        this.sdk = sdk;
        // The label is built once, e.g. sdk 33 gives "Target SDK 33".
        this.label = "Target SDK " + sdk;
    }

    @Override

    public boolean matches(AppInfo app) {
        // This is exact equality, unlike LegacyAppsFilter's inclusive upper bound: a filter for 28
        // rejects an app targeting 27.
        return app.targetSdk == sdk;
    }

    @Override

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TargetSdkFilter)) {
            return false;
        }
        TargetSdkFilter other = (TargetSdkFilter) o;
        return sdk == other.sdk;
    }

    @Override
    public int hashCode() {
        return sdk;
    }

    @Override
    public String toString() {
        return "TargetSdk(sdk=" + sdk + ")";
    }
}
