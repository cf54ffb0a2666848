/*
 * Selects apps with more than 20 exported components. The filter is stateless, so all instances
 * are equal and share a constant hash.
 */
package app.filter;

import app.db.AppInfo;

/**
 * Matches apps that have more than 20 exported components.
 */
public final class HighlyExposedFilter extends AppFilter {

    @Override
    public boolean matches(AppInfo app) {
        // The comparison is strictly greater: a count of 20 does not match, while 21 does.
        return app.exportedComponentCount > 20;
    }

    @Override
    public String getLabel() {
        return "Highly exposed apps";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HighlyExposedFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 20;
    }

    @Override
    public String toString() {
        return "HighlyExposedApps(exportedThreshold=20)";
    }
}
