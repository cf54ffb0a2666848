/*
 * Runs one of four deferred UI actions, selected by w, on the owner in x. Modes 0 and 1 call v0 on
 * a d0_2 with true or false, and mode 2 calls p0 with that fragment's k1 and then u0 and W0.g with
 * true. Any other value lazily adds a centered large progress spinner to an m0_2's container.
 */
package androidx.leanback.app;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class w_2 implements Runnable {
    public final int w;
    public final Object x;

    public w_2(int kind, Object owner) {
        this.w = kind;
        this.x = owner;
    }

    @Override
    public final void run() {
        switch (this.w) {
            case 0:
                ((d0_2) this.x).v0(true);
                return;
            case 1:
                ((d0_2) this.x).v0(false);
                return;
            case 2:
                d0_2 e0_2Var2 = (d0_2) this.x;
                e0_2Var2.p0(e0_2Var2.k1);
                e0_2Var2.u0(true);
                e0_2Var2.W0.g(true);
                return;
            default:
                m0_2 manager = (m0_2) this.x;
                // The spinner is created only when flags w and x are set, y holds a container and
                // z holds no spinner yet, so repeated runs add at most one.
                if (manager.w && ((ViewGroup) manager.y != null) && manager.x && ((ProgressBar) manager.z == null)) {
                    manager.z = new ProgressBar(((ViewGroup) manager.y).getContext(), null, android.R.attr.progressBarStyleLarge);
                    // Wrap-content size with center gravity places the spinner in the middle of
                    // the frame layout.
                    FrameLayout.LayoutParams v_ = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    v_.gravity = Gravity.CENTER;
                    ((ViewGroup) manager.y).addView((ProgressBar) manager.z, v_);
                }
                return;
        }
    }
}
