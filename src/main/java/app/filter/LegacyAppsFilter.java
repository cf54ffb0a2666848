/*
 * Selects apps whose target SDK is at most 28, whether or not they are system apps. The filter is
 * stateless, so all instances compare equal.
 */
package app.filter;

import app.db.AppInfo;

/**
 * Matches apps that have a target SDK of 28 or lower.
 */
public final class LegacyAppsFilter extends AppFilter {

    @Override
    public boolean matches(AppInfo app) {
        // The bound is inclusive: targetSdk 28 matches, while 29 does not.
        return app.targetSdk <= 28;
    }

    @Override
    public String getLabel() {
        return "Legacy apps";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LegacyAppsFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 28;
    }

    @Override
    public String toString() {
        return "LegacyApps(maxSdk=28)";
    }
}
