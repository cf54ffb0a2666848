/*
 * Connects the activity's back dispatcher to a BackAnimFragment. The fragment registers one
 * instance in onViewCreated, choosing mode 1 from API 34 and mode 0 below it, and switches it on
 * and off through setBackCallbackEnabled. Gesture start and progress events are received but
 * ignored, so only a completed or a cancelled back acts on the fragment.
 */
package app.analyzer;

import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back handler of a BackAnimFragment (target). A completed back closes the fragment's open list
 * (resetBackState); on a cancelled back, mode 1 resets the fragment's views and any other mode
 * does nothing. It starts disabled: the fragment enables it while its list is open.
 */
public final class PredictiveBackCallback extends OnBackPressedCallback {

    public final int mode;
    /**
     * Must be a BackAnimFragment for modes 0 and 1, since those branches cast it.
     */
    public final Object target;
    /**
     * Not used: OnBackPressedCallback keeps its own registrations.
     */
    public final ArrayList transitionFragments;
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;

    public PredictiveBackCallback(int i, Object obj) {
        // Passing false registers the callback disabled, so the dispatcher passes over it until
        // setEnabled(true) is called through BackAnimFragment.setBackCallbackEnabled.
        super(false);
        this.mode = i;
        this.target = obj;
        this.transitionFragments = new ArrayList();
        this.enabled = false;
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void handleOnBackProgressed(BackEventCompat backEvent) {
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 0:
            case 1:
                ((BackAnimFragment) this.target).resetBackState();
                return;
            default:
                return;
        }
    }

    @Override
    public void handleOnBackCancelled() {
        switch (this.mode) {
            case 1:
                Object object = this.target;
                BackAnimFragment backAnimFragment = (BackAnimFragment) object;
                // Any of these getters may return null, so each view is checked before it is
                // reset.
                View hiddenView = backAnimFragment.getHiddenView();
                View contentView = backAnimFragment.getContentView();
                View scrollView = backAnimFragment.getScrollView();

                // The hidden view is set to GONE at full alpha. The content and scroll views get
                // the same values that resetViewTransforms applies.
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
            default:
                return;
        }
    }

    @Override
    public final void handleOnBackStarted(BackEventCompat backEvent) {
    }
}
