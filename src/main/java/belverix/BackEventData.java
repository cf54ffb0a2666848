/*
 * Immutable snapshot of a back gesture's touch point, progress, swipe edge and frame time, built
 * from a platform BackEvent, a BackGestureEvent or raw values.
 */
package belverix;

import android.os.Build;
import android.window.BackEvent;

import navevent.BackGestureEvent;

public final class BackEventData {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public BackEventData(BackEvent backEvent) {
        // getFrameTimeMillis exists only from API 36, so earlier releases record 0 for the frame
        // time.
        this(backEvent.getTouchX(), backEvent.getTouchY(), backEvent.getProgress(), backEvent.getSwipeEdge(), Build.VERSION.SDK_INT >= 36 ? backEvent.getFrameTimeMillis() : 0L);
    }

    @Override
    public final String toString() {
        // The text labels the values as BackEventCompat rather than with this class's name.
        return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }

    public BackEventData(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }

    public BackEventData(BackGestureEvent event) {
        this(event.touchX, event.touchY, event.progress, event.swipeEdge, event.frameTimeMillis);
    }
}
