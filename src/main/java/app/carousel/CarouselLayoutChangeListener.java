/*
 * Watches a view's layout bounds and, only when its width or height changes, posts an l0 task
 * built with the value 7 and the carousel manager to the view's message queue.
 */
package app.carousel;

import android.view.View;

import androidx.lifecycle.l0;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager manager;

    public CarouselLayoutChangeListener(CarouselLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newWidth = right - left;
        int oldWidth = oldRight - oldLeft;
        int newHeight = bottom - top;
        int oldHeight = oldBottom - oldTop;
        // A pure move, such as left 0 to 10 with right 100 to 110, keeps width 100 and posts
        // nothing.
        if (newWidth == oldWidth && newHeight == oldHeight) {
            return;
        }
        view.post(new l0(7, manager));
    }
}
