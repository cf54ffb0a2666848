/*
 * Selects apps installed within the 30 days before each matches call. The filter is stateless, so
 * all instances are equal.
 */
package app.filter;

import app.db.AppInfo;

/**
 * Matches apps that were installed within the last 30 days.
 */
public final class RecentlyInstalledFilter extends AppFilter {

    @Override
    public boolean matches(AppInfo app) {
        // 24L forces long arithmetic, because 30 days is 2,592,000,000 ms, above
        // Integer.MAX_VALUE. The cutoff is recomputed per call, so results shift as time passes.
        long cutoff = System.currentTimeMillis() - 30 * 24L * 60 * 60 * 1000;
        // The comparison is strict: an app installed exactly at the cutoff instant is excluded.
        return app.installTime > cutoff;
    }

    @Override
    public String getLabel() {
        return "Recently installed";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentlyInstalledFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 30;
    }

    @Override
    public String toString() {
        return "RecentlyInstalledApps(daysAgo=30)";
    }
}
