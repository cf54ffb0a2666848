/*
 * Reports edge coordinates of a carousel layout manager for one of two modes. Mode 0 pads the left
 * and right edges and leaves the top at 0. Any other mode pads the top and bottom edges, and d()
 * depends on the manager's V0() check. Each getter reads the manager's current width, height and
 * padding on every call, so results follow later layout changes.
 */
package app.carousel;

import app.list.ListLayoutManager;

import com.google.android.gms.internal.ads.ku0;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselBoundsHelper extends ku0 {

    /**
     * Mode 0 picks the first branch of every switch; any other value, not only 1, takes the
     * default branch.
     */
    public final int mode;
    public final CarouselLayoutManager manager;

    public CarouselBoundsHelper(CarouselLayoutManager manager, int mode) {
        // The base gets 0 only when mode is 1; mode 0 or any other value passes 1.
        super(mode == 1 ? 0 : 1, 1);
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final int a() {
        switch (mode) {
            case 0:
                    return this.manager.height;
            default:
                    ListLayoutManager manager = this.manager;
                    // Example: height 800 with bottom padding 40 gives 760.
                    return manager.height - manager.getPaddingBottom();
        }
    }

    @Override
    public final int b() {
        switch (mode) {
            case 0:
                    return this.manager.getPaddingLeft();
            default:
                    return 0;
        }
    }

    @Override
    public final int c() {
        switch (mode) {
            case 0:
                    ListLayoutManager manager = this.manager;
                    return manager.width - manager.getPaddingRight();
            default:
                    return this.manager.width;
        }
    }

    @Override
    public final int d() {
        switch (mode) {
            case 0:
                    return 0;
            default:
                    CarouselLayoutManager manager = this.manager;
                    int rightBound = 0;
                    // Returns the full width when V0() is true, otherwise 0.
                    if (manager.V0()) {
                        rightBound = manager.width;
                    }
                    return rightBound;
        }
    }

    @Override
    public final int e() {
        switch (mode) {
            case 0:
                    return 0;
            default:
                    return this.manager.getPaddingTop();
        }
    }
}
