/*
 * Holds a fixed value tagged with an integer kind and hands it back through get. The of method
 * wraps any non-null instance under kind 0, and ofCollectionItem builds accessibility
 * collection-item info under kind 3.
 */
package app.scoped;

import android.view.accessibility.AccessibilityNodeInfo;

import app.checks.NullChecks;
import app.lazy.DeferredValue;

public final class TaggedValue implements Provider, DeferredValue {
    public final int kind;
    public final Object value;

    public static TaggedValue of(Object instance) {
        // A null instance is reported to NullChecks and yields null rather than a wrapper, so
        // callers can receive null.
        if (instance == null) {
            NullChecks.reportNull("instance cannot be null");
            return null;
        }

        return new TaggedValue(0, instance);
    }

    public static TaggedValue ofCollectionItem(
            boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new TaggedValue(
                3,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, rowSpan,
                        columnIndex, columnSpan, /* heading= */
                        false, /* selected= */
                        selected));
    }

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return value;
            default:
                // Every kind, including 3, returns the stored value unchanged.
                return value;
        }
    }
}
