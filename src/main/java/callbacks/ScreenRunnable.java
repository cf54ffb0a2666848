package callbacks;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

/**
 * Runnables posted by several screens (the shrinker merged their lambdas into this one class).
 * kind picks the action and target is what it acts on: 12 the sensor details sheet, which opens
 * fully expanded; 17 the TV app details screen, whose App info button takes the focus once the
 * details are shown, so the remote's D-pad starts there.
 */
public final class ScreenRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: // the sensor details sheet (sensors.SensorDetailSheet) opens fully expanded
                if (((sensors.SensorDetailSheet) this.target).getDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog dialog) dialog.getBehavior().setState(3);
                return;
            case 17:
                ((AppDetailsActivity) this.target).buttonAppInfo.requestFocus();
                return;
            default:
                return;
        }
    }
}
