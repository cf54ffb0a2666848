/*
 * Carries the set of AppField2 values whose views need refreshing in a partial rebind; equality
 * and hashing come from that set alone.
 */
package app.analyzer.adapter;

import java.util.LinkedHashSet;

public final class AppUpdatePayload2 {

    public final LinkedHashSet changes;

    public AppUpdatePayload2(LinkedHashSet changes) {
        this.changes = changes;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two payloads are equal when their change sets hold the same fields, whatever the order.
        if (this != obj) {
            if (obj instanceof AppUpdatePayload2) {
                AppUpdatePayload2 other = (AppUpdatePayload2) obj;
                if (changes.equals(other.changes)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Using the set's hash keeps hashCode consistent with equals.
        return changes.hashCode();
    }

    @Override
    public final String toString() {
        return "AppUpdatePayload(changes=" + changes + ")";
    }

}
