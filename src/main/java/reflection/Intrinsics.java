/*
 * Static helpers for null-tolerant equality, three-way int and long comparison, trimming stack
 * traces of errors raised inside this class, and copying a collection into an array. The copying
 * tolerates a size() that differs from what the iterator yields.
 */
package reflection;

import app.service.ErrorCodeException;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class Intrinsics {

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise first's own equals decides, so the result follows that
        // object's equals method.
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Compares two integer values (x and y) and determines their relative order.
     * Returns -1 if x < y, 0 if x == y, and 1 if x > y.
     */
    public static int compareInts(int x, int y) {
        if (x < y) {
            return -1;
        }
        else if (x == y) {
            return 0;
        }
        return 1;
    }

    /**
     * Compares two long values (x and y) and determines their relative order.
     * Returns -1 if x < y, 0 if x == y, and 1 if x > y.
     */
    public static int compareLongs(long x, long y) {
        if (x < y) {
            return -1;
        }
        else if (x == y) {
            return 0;
        }
        return 1;
    }

    //Drops the stack frames up to and including the last one from the given class.
    public static void sanitizeStackTrace(RuntimeException exception, String classNameToDrop) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int size = stackTrace.length;

        // This stays -1 when no frame matches, so the copy below keeps the whole trace.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            String className = stackTrace[i].getClassName();
            if (classNameToDrop.equals(className)) {
                lastIntrinsic = i;
            }
        }

        // Keeps the frames after the last matching one. For example, frames [Intrinsics,
        // Intrinsics, Caller] give lastIntrinsic 1 and leave [Caller].
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        exception.setStackTrace(newStackTrace);
    }

    public static void throwUninitialized(String propertyName) {
        RuntimeException exception = new ErrorCodeException("lateinit property " + propertyName + " has not been initialized", 0);

        // Drops this class's own frames so the trace starts at the code that called
        // throwUninitialized.
        sanitizeStackTrace(exception, Intrinsics.class.getName());

        throw exception;
    }

    public static final Object[] collectionToArray(Collection collection) {
        int size = collection.size();
        // Empty collections return the shared zero-length EMPTY_ARRAY instead of a new array.
        if (size == 0)
            return EMPTY_ARRAY;

        Iterator iter = collection.iterator();
        // size() may disagree with the iterator, so a non-zero size with no elements still yields
        // EMPTY_ARRAY.
        if (!iter.hasNext())
            return EMPTY_ARRAY;

        Object[] r = new Object[size];
        int idx = 0;
        while (true) {
            r[idx++] = iter.next();
            // When the array is full, it is returned if iteration ended; otherwise it grows and
            // the loop continues.
            if (idx >= r.length) {
                if (!iter.hasNext())
                    return r;
                int cap = r.length;
                // Grows by about 1.5×, e.g. cap 4 gives (12 + 1) >>> 1 = 6. The unsigned shift
                // keeps this correct while cap × 3 + 1 fits in 32 unsigned bits. Beyond that,
                // newCap falls to cap or below and is clamped to 2147483645, and a full array of
                // that size throws OutOfMemoryError.
                int newCap = ((cap * 3) + 1) >>> 1;
                if (newCap <= cap) {
                    // integer overflow
                    if (cap >= 2147483645)
                        throw new OutOfMemoryError();
                    newCap = 2147483645;
                }
                r = Arrays.copyOf(r, newCap);
            }
            else {
                // If there are fewer elements than size() reported, the array is trimmed to the
                // count read.
                if (!iter.hasNext())
                    return Arrays.copyOf(r, idx);
            }
        }
    }

    public static final Object[] collectionToTypedArray(Collection collection, Object[] a) {
        int size = collection.size();
        if (size == 0) {
            // Empty input writes null into a[0] when a has room, and returns a itself.
            if (a.length > 0) {
                a[0] = null;
            }
            return a;
        }
        Iterator iter = collection.iterator();
        if (!iter.hasNext()) {
            if (a.length > 0) {
                a[0] = null;
            }
            return a;
        }
        // Reuses a when it is large enough; otherwise allocates an array of a's component type
        // sized to size().
        Object r[] = a.length >= size ? a : (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
        int idx = 0;
        while (true) {
            r[idx++] = iter.next();
            if (idx < r.length) {
                if (!iter.hasNext()) {
                    // Iteration ended before the array filled, which is handled after the loop.
                    break;
                }
            }
            else {
                if (!iter.hasNext()) {
                    return r;
                }
                int cap = r.length;
                // Uses the same 1.5× growth and overflow clamp as collectionToArray.
                int newCap = ((cap * 3) + 1) >>> 1;
                if (newCap <= cap) {
                    if (cap >= 2147483645)
                        throw new OutOfMemoryError();
                    newCap = 2147483645;
                }
                r = Arrays.copyOf(r, newCap);
            }
        }
        // When a was reused, a null after the last element marks where the data ends, e.g. 2
        // elements in a length-5 array set a[2] to null. A fresh array is instead trimmed to the
        // elements read.
        if (r == a) {
            a[idx] = null;
            return a;
        }
        return Arrays.copyOf(r, idx);
    }

    /**
     * Shared zero-length result for empty collections.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
}
