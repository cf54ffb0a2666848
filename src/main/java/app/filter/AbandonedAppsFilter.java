/*
 * Selects non-system apps whose last update lies more than two years (730 days) before the moment
 * matches runs. The filter holds no state, so all instances compare equal and share a constant
 * hash.
 */
package app.filter;

import app.db.AppInfo;

/**
 * Matches non-system apps that have not been updated for more than two years.
 */
public final class AbandonedAppsFilter extends AppFilter {

    @Override
    public boolean matches(AppInfo app) {
        // 365L makes the product long, because 2 × 365 days is 63,072,000,000 ms, which exceeds
        // int range. Leap days are not counted, and the cutoff moves with the clock on each call.
        long cutoff = System.currentTimeMillis() -
                2 * 365L * 24 * 60 * 60 * 1000;
        return !app.isSystemApp && app.lastUpdateTime < cutoff;
    }

    @Override
    public String getLabel() {
        return "Abandoned apps";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbandonedAppsFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2;
    }

    @Override
    public String toString() {
        return "AbandonedApps(yearsWithoutUpdate=2)";
    }
}
