/*
 * Selects apps whose isDebuggable flag is set. The filter takes no parameters, so any two
 * instances compare equal.
 */
package app.filter;

import app.db.AppInfo;

/**
 * Matches apps that are flagged as debuggable.
 */
public final class DebuggableFilter extends AppFilter {

    @Override
    public boolean matches(AppInfo app) {
        return app.isDebuggable;
    }

    @Override
    public String getLabel() {
        return "Debuggable apps";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DebuggableFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps hashCode consistent with equals, which accepts every instance of
        // this class.
        return 50;
    }

    @Override
    public String toString() {
        return "SuspiciousApps(exportedComponentThreshold=50)";
    }
}
