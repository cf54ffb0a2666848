package app.talletro;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.z0_2;

import belverix.e0_2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back handler whose cancel behaviour depends on mode. Mode 1 resets a BackAnimFragment's views, 2
 * cancels a FragmentManager back transition, and any other mode does nothing. target must match
 * the type its mode casts to.
 */
public final class PredictiveBackCallback {

    public final int mode;
    public final Object target;
    /**
     * Entries are cast to e0_2 in setEnabled, so only that type may be added.
     */
    public final ArrayList transitionFragments;
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;

    public PredictiveBackCallback(int i, Object obj) {
        this.mode = i;
        this.target = obj;
        this.transitionFragments = new ArrayList();
        this.enabled = false;
        this.listeners = new CopyOnWriteArrayList();
    }

    public final void onBackProgressed(d.b_2 backEvent) {
    }

    public final void onBackCommitted(d.b_2 backEvent) {
    }

    public void onBackCancelled() {
        switch (this.mode) {
            case 1:
                Object object = this.target;
                BackAnimFragment backAnimFragment = (BackAnimFragment) object;
                View hiddenView = backAnimFragment.getHiddenView();
                View contentView = backAnimFragment.getContentView();
                View scrollView = backAnimFragment.getScrollView();

                // The hidden view goes back to gone and opaque. The content view returns to scale
                // 1, alpha 1 and zero translation, and the scroll view to alpha 1.
                if (hiddenView != null) {
                    hiddenView.setVisibility(View.GONE);
                }
                if (hiddenView != null) {
                    hiddenView.setAlpha(1.0f);
                }
                if (contentView != null) {
                    contentView.setAlpha(1.0f);
                }
                if (contentView != null) {
                    contentView.setScaleX(1.0f);
                }
                if (contentView != null) {
                    contentView.setScaleY(1.0f);
                }
                if (contentView != null) {
                    contentView.setTranslationY(0.0f);
                }
                if (scrollView != null) {
                    scrollView.setAlpha(1.0f);
                    return;
                }
                return;
            case 2:
                Object object2 = this.target;
                z0_2 fragmentManager = (z0_2) object2;

                if (z0_2.K(3)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentManager);
                }
                if (z0_2.K(3)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + fragmentManager.h);
                }
                androidx.fragment.app.a_2 transition = fragmentManager.h;
                // All of this runs only while fragmentManager.h is set. It is cleared at the end,
                // so a second cancel does nothing.
                if (transition != null) {
                    transition.s = false;
                    transition.e();
                    androidx.fragment.app.a_2 transition2 = fragmentManager.h;
                    androidx.fragment.app.v_2 fragment = new androidx.fragment.app.v_2(1, fragmentManager);
                    // The q list is created on first use before the entry is added.
                    if (transition2.q == null) {
                        transition2.q = new ArrayList();
                    }
                    transition2.q.add(fragment);

                    fragmentManager.h.f();
                    // i is true only while z(true) and E() run.
                    fragmentManager.i = true;
                    fragmentManager.z(true);
                    fragmentManager.E();
                    fragmentManager.i = false;
                    fragmentManager.h = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onBackStarted() {
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
        ArrayList callbacks = this.transitionFragments;
        int size = callbacks.size();
        int i = 0;
        while (i < size) {
            Object obj = callbacks.get(i);
            i++;
            e0_2 callback = (e0_2) obj;
            // An entry's value is its own e flag AND z. Disabling turns every entry off, while
            // enabling restores only entries whose e is set.
            boolean effectiveEnabled = callback.e && z;
            // Entries whose value does not change are skipped, so handle.b() runs only on a real
            // change.
            if (callback.b != effectiveEnabled) {
                callback.b = effectiveEnabled;
                d2.c_2 registrationInfo = callback.c;
                if (registrationInfo != null) {
                    d2.f_2 handle = registrationInfo.b;
                    if (handle != null) {
                        handle.b();
                    }
                }
            }
        }
    }
}
