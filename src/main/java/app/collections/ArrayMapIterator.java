/*
 * One iterator class serves three views: kind 0 yields an ArrayMap's keys, kind 1 its values, and
 * kind 2 the elements of an f_2 set. size is read from y at construction and index walks from 0
 * toward it. remove steps both back so the walk stays aligned, and canRemove allows one remove per
 * next.
 */
package app.collections;

import java.util.Iterator;

import app.collections.f_2;

public final class ArrayMapIterator implements Iterator, sc.a_2 {
    /**
     * Position of the next element to return; just after next it is one past the element handed
     * out.
     */
    public int index;
    public boolean canRemove;
    public int size;
    // 0 iterates map keys, 1 map values, 2 set elements
    public int kind;
    public Object target;

    public ArrayMapIterator(ArrayMap map, int kind) {
        this(map.y);
        this.kind = kind;
        this.target = map;
    }

    public ArrayMapIterator(f_2 set) {
        this(set.y);
        this.kind = 2;
        this.target = set;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int index = this.index;
            Object value = switch (this.kind) {
                case 0 -> ((ArrayMap) this.target).f(index);
                case 1 -> ((ArrayMap) this.target).i(index);
                default -> ((f_2) this.target).x[index];
            };
            this.index++;
            this.canRemove = true;
            return value;
        } else {
            z8.a_2.a();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Index returns to the removed slot, so the following next reads that slot again;
            // after element 2 is returned, index goes from 3 back to 2.
            int lastIndex = this.index - 1;
            this.index = lastIndex;
            switch (this.kind) {
                case 0:
                    ((ArrayMap) this.target).g(lastIndex);
                    break;
                case 1:
                    ((ArrayMap) this.target).g(lastIndex);
                    break;
                default:
                    ((f_2) this.target).b(lastIndex);
                    break;
            }
            // The end bound moves down with index, so hasNext still stops at the right place.
            this.size--;
            this.canRemove = false;
        } else {
            ec.d_2.s("Call next() before removing an element.");
        }
    }

    public ArrayMapIterator(int size) {
        this.size = size;
    }
}
