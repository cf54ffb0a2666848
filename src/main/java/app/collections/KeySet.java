/*
 * Set view of an ArrayMap's keys with no storage of its own: every query and removal reads or
 * changes the backing map, so edits through either side show in the other. add and addAll throw
 * UnsupportedOperationException. Iteration uses ArrayMapIterator with kind 0, while the array and
 * hash methods read key positions 0 to y - 1 through f.
 */
package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.collections.i_2;

public final class KeySet implements Set {
    public final ArrayMap map;

    public KeySet(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return this.map.containsAllKeys(elements);
    }

    @Override
    public final boolean equals(Object other) {
        ArrayMap map = this.map;
        // The same object is equal at once; otherwise equality needs a Set of the same size that
        // contains every key here.
        if (this != other) {
            if (other instanceof Set) {
                Set set = (Set) other;
                try {
                    // A NullPointerException or ClassCastException thrown during this check is
                    // caught and the sets are treated as unequal.
                    if (map.y == set.size() && map.containsAllKeys(set)) {
                        return true;
                    }
                }
                catch (NullPointerException | ClassCastException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        i_2 map = this.map;
        // Sums key hashes from the last position down, with null counting as 0, as the Set
        // hashCode contract requires; keys hashing to 1 and 2 give 3.
        int index = map.y - 1;
        int hash = 0;
        while (true) {
            if (index < 0) {
                return hash;
            }
            Object o = map.f(index);
            hash += o == null ? 0 : o.hashCode();
            --index;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object element) {
        i_2 map = this.map;
        int index = map.d(element);
        if (index >= 0) {
            map.g(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        return this.map.removeAllKeys(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        i_2 map = this.map;
        int size = map.y;
        // Runs from the highest position down to 0; the result is true only when y changed over
        // the loop.
        for (int i = size - 1; -1 < i; --i) {
            if (!elements.contains(map.f(i))) {
                map.g(i);
            }
        }
        return size != map.y;
    }

    @Override
    public final int size() {
        return this.map.y;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        i_2 map = this.map;
        int size = map.y;
        // An array shorter than y is replaced by a new one of the same component type and length
        // y; a longer one gets null just past the last key, per the Collection.toArray contract.
        if (array.length < size) {
            Class<?> componentType = array.getClass().getComponentType();
            Object newInstance = Array.newInstance(componentType, size);
            array = (Object[]) newInstance;
        }
        for (int i = 0; i < size; ++i) {
            array[i] = map.f(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public final Object[] toArray() {
        i_2 map = this.map;
        int size = map.y;
        Object[] array = new Object[size];
        for (int i = 0; i < size; ++i) {
            array[i] = map.f(i);
        }
        return array;
    }
}
