/*
 * Collection view of an ArrayMap's values, backed by the map with no copy of its own. Lookups go
 * through a, which contains and remove treat as a found position when it returns 0 or more. add
 * and addAll throw UnsupportedOperationException, and iteration uses ArrayMapIterator with kind 1.
 */
package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import app.collections.i_2;

public final class ValuesCollection implements Collection {
    public final ArrayMap map;

    public ValuesCollection(ArrayMap map) {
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
        return this.map.a(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // Tests each element through contains and stops at the first miss; an empty argument gives
        // true.
        Iterator<?> iterator = elements.iterator();
        while (true) {
            if (iterator.hasNext())  {
                if (contains(iterator.next())) {
                    continue;
                }
                return false;
            }
            else {
                return true;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object element) {
        i_2 map = this.map;
        int index = map.a(element);
        if (index >= 0) {
            map.g(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        i_2 map = this.map;
        int size = map.y;
        boolean changed = false;
        // On a match, index and size both drop by one, so the loop rereads the same position and
        // ends one step earlier; with size 3 and a match at 1, it reads 1 again and then stops.
        for (int index = 0; index < size; ++index) {
            if (elements.contains(map.i(index))) {
                map.g(index);
                --index;
                --size;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        i_2 map = this.map;
        int size = map.y;
        boolean changed = false;
        for (int index = 0; index < size; ++index) {
            // Same stepping as removeAll with the test inverted, so values missing from elements
            // go; changed is true once any g call has run.
            if (!elements.contains(map.i(index))) {
                map.g(index);
                --index;
                --size;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.y;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        i_2 map = this.map;
        int size = map.y;
        // Works like KeySet.toArray: a short array is replaced by one of length y and the same
        // component type, and a longer one is null-terminated right after the values.
        if (array.length < size) {
            Class<?> componentType = array.getClass().getComponentType();
            Object newInstance = Array.newInstance(componentType, size);
            array = (Object[]) newInstance;
        }
        for (int index = 0; index < size; ++index) {
            array[index] = map.i(index);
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
        for (int index = 0; index < size; ++index) {
            array[index] = map.i(index);
        }
        return array;
    }
}
