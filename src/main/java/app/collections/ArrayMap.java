/*
 * Map implementation built on the superclass i_2, whose constructors it reuses, adding lazily
 * created views over the same storage. keySet, values and entrySet each build their view on the
 * first call and cache it in a field, so later calls return the same object and changes made
 * through a view reach this map. The bulk helpers containsAllKeys and removeAllKeys walk the given
 * collection and pass each element to the inherited single-key containsKey or remove.
 */
package app.collections;

import androidx.datastore.preferences.protobuf.z0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.collections.i_2;

public final class ArrayMap extends i_2 implements Map {
    public KeySet keySetCache;
    public ValuesCollection valuesCache;
    public z0_2 entrySetCache;

    public ArrayMap() {
        super(0);
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(i_2 map) {
        super(map);
    }

    @Override
    public final Set entrySet() {
        z0_2 entries = this.entrySetCache;
        if (entries == null) {
            entries = new z0_2(4, this);
            this.entrySetCache = entries;
        }
        return entries;
    }

    public final boolean containsAllKeys(Collection elements) {
        // An empty collection yields true; the first key the map lacks ends the walk with false.
        Iterator<?> iterator = elements.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return true;
            }
            if (!super.containsKey(iterator.next())) {
                return false;
            }
        }
    }

    public final boolean removeAllKeys(Collection elements) {
        // The result compares y before and after the loop, so a collection whose keys are all
        // absent returns false.
        int oldSize = this.y;
        Iterator<?> iterator = elements.iterator();
        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        return oldSize != this.y;
    }

    @Override
    public final Set keySet() {
        KeySet keys = this.keySetCache;
        if (keys == null) {
            keys = new KeySet(this);
            this.keySetCache = keys;
        }
        return keys;
    }

    @Override
    public final void putAll(Map from) {
        int oldSize = this.y;
        // b receives from.size() plus the current y before any put; with 3 entries present and 2
        // incoming it gets 5, even if an incoming key already exists.
        b(from.size() + oldSize);
        for (Object entryObj : from.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesCollection values = this.valuesCache;
        if (values == null) {
            values = new ValuesCollection(this);
            this.valuesCache = values;
        }
        return values;
    }
}
