package app.details;

import android.view.View;

/**
 * Scrolls a sheet's content back to the top once its next layout has happened (the shrinker merged
 * the sheets' lambdas into this one class). kind names the sheet: 1 activities,
 * 2 file preview, 3 APK paths, 4 features, 5 permissions, 6 providers, 7 receivers, 8 services; every
 * kind does the same.
 */
public final class ScrollToTopListener implements View.OnLayoutChangeListener {
    public final int kind;

    public ScrollToTopListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs once: the listener takes itself off before scrolling.
        view.removeOnLayoutChangeListener(this);
        view.scrollTo(0, 0);
    }
}
