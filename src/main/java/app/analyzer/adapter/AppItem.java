/*
 * Wraps one AppInfo so it can sit in AppAdapter's mixed list beside AdItem entries; rebuildItems
 * makes a new one for each app on every rebuild.
 */
package app.analyzer.adapter;

import reflection.Intrinsics;

import app.db.AppInfo;

public final class AppItem extends ListItem {
    public final AppInfo app;

    /**
     * A null app throws NullPointerException here.
     */
    public AppItem(AppInfo app) {
        if (app == null) throw null;
        this.app = app;
    }

    /**
     * Equality and hash rest only on the wrapped app.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Any other ListItem type, such as an AdItem, is never equal.
        if (!(obj instanceof AppItem)) return false;
        AppItem other = (AppItem) obj;
        if (!Intrinsics.areEqual(this.app, other.app)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the app's own hash so items that are equal also hash alike.
        return this.app.hashCode();
    }

    @Override
    public final String toString() {
        return "AppItem(app=" + this.app + ")";
    }
}
