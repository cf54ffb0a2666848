/*
 * Wraps a set of changes as a value object whose equality, hash and text all delegate to the set,
 * so two payloads holding the same elements are equal in any insertion order.
 */
package app.analyzer.adapter;

import java.util.LinkedHashSet;

public final class AppUpdatePayload {
    public final LinkedHashSet changes;

    public AppUpdatePayload(LinkedHashSet changes) {
        this.changes = changes;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AppUpdatePayload) && this.changes.equals(((AppUpdatePayload) obj).changes);
        }
        return true;
    }

    public final int hashCode() {
        return this.changes.hashCode();
    }

    public final String toString() {
        return "AppUpdatePayload(changes=" + this.changes + ")";
    }
}
