/*
 * Base fragment that lets a completed back gesture call the subclass's resetBackState and can
 * restore its animated views. Subclasses supply the content, hidden and scroll views.
 * onViewCreated registers a PredictiveBackCallback tied to the view lifecycle, so a subclass that
 * overrides it must call super for back handling to exist.
 */
package app.analyzer;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

public abstract class BackAnimFragment extends Fragment {
    public PredictiveBackCallback backCallback;

    /**
     * May return null. Both resetViewTransforms and the callback's cancel handling skip null
     * views.
     */
    public abstract View getContentView();

    public abstract View getHiddenView();

    public abstract HorizontalScrollView getScrollView();

    public abstract void resetBackState();

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        PredictiveBackCallback predictiveBackCallback;
        // From API 34 the callback also restores the animated views when back is cancelled
        if (Build.VERSION.SDK_INT >= 34) {
            predictiveBackCallback = new PredictiveBackCallback(1, this);
        } else {
            predictiveBackCallback = new PredictiveBackCallback(0, this);
        }
        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), predictiveBackCallback);
        this.backCallback = predictiveBackCallback;
    }

    /**
     * This does nothing until onViewCreated has created the callback.
     */
    public final void setBackCallbackEnabled(boolean z) {
        PredictiveBackCallback backCallback = this.backCallback;
        if (backCallback != null) {
            backCallback.setEnabled(z);
        }
    }

    /**
     * Returns the content view to scale 1, alpha 1 and no vertical offset, and the scroll view to
     * alpha 1. Null views are skipped.
     */
    public final void resetViewTransforms() {
        View contentView = getContentView();
        HorizontalScrollView scrollView = getScrollView();
        if (contentView != null) {
            contentView.setScaleX(1.0f);
        }
        if (contentView != null) {
            contentView.setScaleY(1.0f);
        }
        if (contentView != null) {
            contentView.setAlpha(1.0f);
        }
        if (contentView != null) {
            contentView.setTranslationY(0.0f);
        }
        if (scrollView != null) {
            scrollView.setAlpha(1.0f);
        }
    }
}
