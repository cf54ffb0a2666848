/*
 * Selects non-system apps that request 40 or more permissions. The filter is stateless, so all
 * instances compare equal with a constant hash.
 */
package app.filter;

import app.db.AppInfo;

/**
 * Matches non-system apps that request at least 40 permissions.
 */
public final class PermissionHeavyFilter extends AppFilter {

    @Override
    public boolean matches(AppInfo app) {
        // System apps are excluded first. The bound is inclusive, so exactly 40 permissions
        // matches and 39 does not.
        return !app.isSystemApp && app.permissionCount >= 40;
    }

    @Override
    public String getLabel() {
        return "Permission-heavy apps";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionHeavyFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 40;
    }

    @Override
    public String toString() {
        return "PermissionHeavyApps(permissionThreshold=40)";
    }
}
