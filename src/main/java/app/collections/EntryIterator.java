/*
 * Iterator over an ArrayMap's entries that returns itself from next, so one object acts as the
 * Map.Entry for the current position. index starts at -1 and next increments it before returning.
 * The entry methods read through f, i and h at index and are served only while canRemove is true,
 * that is, after next and before remove.
 */
package app.collections;

import reflection.Intrinsics;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator, Map.Entry {
    public boolean canRemove;
    public final ArrayMap map;
    public int size;
    public int index;

    public EntryIterator(ArrayMap map) {
        this.map = map;
        // With y = 3, size is 2 and index -1, so hasNext holds at index -1, 0 and 1 and next
        // yields slots 0, 1 and 2.
        this.size = map.y - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this.canRemove) {
            if (other instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) other;
                if (Intrinsics.areEqual(entry.getKey(), this.map.f(this.index)) && Intrinsics.areEqual(entry.getValue(), this.map.i(this.index))) {
                    return true;
                }
            }
            return false;
        } else {
            ec.d_2.s("This container does not support retaining Map.Entry objects");
            return false;
        }
    }

    @Override
    public final Object getKey() {
        if (this.canRemove) {
            return this.map.f(this.index);
        } else {
            ec.d_2.s("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final Object getValue() {
        if (this.canRemove) {
            return this.map.i(this.index);
        } else {
            ec.d_2.s("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final int hashCode() {
        if (this.canRemove) {
            int index = this.index;
            ArrayMap map = this.map;
            Object key = map.f(index);
            Object value = map.i(this.index);
            // Key and value hashes are XORed with null counting as 0, as the Map.Entry hashCode
            // contract requires.
            return ((key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0));
        } else {
            ec.d_2.s("This container does not support retaining Map.Entry objects");
            return 0;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            ++this.index;
            this.canRemove = true;
            return this;
        } else {
            z8.a_2.a();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.map.g(this.index);
            // Since next increments before reading, stepping back makes the next call land on this
            // same slot again; size falls too so the last slot remains the final one.
            --this.index;
            --this.size;
            this.canRemove = false;
        } else {
            ec.d_2.n();
        }
    }

    @Override
    public final Object setValue(Object newValue) {
        if (this.canRemove) {
            return this.map.h(this.index, newValue);
        } else {
            ec.d_2.s("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final String toString() {
        // Goes through getKey and getValue, so it is subject to their canRemove check.
        return getKey() + "=" + getValue();
    }
}
