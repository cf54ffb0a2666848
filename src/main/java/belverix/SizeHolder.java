/*
 * Immutable holder for an int width and height set by the constructor.
 */
package belverix;

import kotlin.jvm.functions.Function1;

public final class SizeHolder {
    public final int width;
    public final int height;

    public SizeHolder(int width, int height, Function1 function) {
        this.width = width;
        this.height = height;
    }
}
