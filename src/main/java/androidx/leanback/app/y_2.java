/*
 * Pre-draw listener that delays a v_2 action by one frame. On the first pre-draw it calls h(true)
 * on z and invalidates the view; on the next it runs the action and detaches. It removes itself
 * early when the fragment's d0 is null or j() returns null.
 */
package androidx.leanback.app;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.internal.measurement.h4;

public final class y_2 implements ViewTreeObserver.OnPreDrawListener {
    public int y;
    public final d0_2 A;
    public final v_2 x;
    public final h4 z;
    public final View w;

    public y_2(d0_2 fragment, v_2 action, h4 enabler, View view) {
        this.A = fragment;
        this.w = view;
        this.x = action;
        this.z = enabler;
    }

    @Override
    public final boolean onPreDraw() {
        androidx.fragment.app.e0_2 browseFragment = this.A;
        View view = this.w;
        // Returning true lets the pending draw continue once the listener is gone.
        if (browseFragment.d0 == null || browseFragment.j() == null) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        // First pass enables and redraws; second pass runs the action and detaches.
        int drawStatus = this.y;
        if (drawStatus == 0) {
            this.z.h(true);
            view.invalidate();
            this.y = 1;
        } else if (drawStatus == 1) {
            this.x.run();
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            this.y = 2;
        }
        // Returning false cancels the current draw pass, so the frame is skipped while each phase
        // is handled.
        return false;
    }
}
