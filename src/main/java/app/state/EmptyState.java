/*
 * Value type for the empty screen state. Equality and hash cover all three strings, nulls
 * included, so two EmptyStates built from the same text are interchangeable.
 */
package app.state;

import java.util.Objects;

/**
 * Empty: nothing to show, with a title, an optional subtitle and an optional action label.
 */
public final class EmptyState extends ViewState {
    public final String title;
    public final String subtitle;
    public final String actionLabel;

    public EmptyState(String title, String subtitle, String actionLabel) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
    }

    /**
     * Title-only form. The subtitle and action label are null, so it equals new EmptyState(title,
     * null, null).
     */
    public EmptyState(String title) {
        this(title, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyState)) {
            return false;
        }
        EmptyState other = (EmptyState) obj;
        // Objects.equals treats two nulls as equal, so an absent subtitle matches another absent
        // subtitle.
        return Objects.equals(title, other.title) && Objects.equals(subtitle, other.subtitle) && Objects.equals(actionLabel, other.actionLabel);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, subtitle, actionLabel);
    }

    @Override
    public final String toString() {
        return "EmptyState(title=" + title + ", subtitle=" + subtitle + ", actionLabel=" + actionLabel + ")";
    }
}
