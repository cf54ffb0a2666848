/*
 * Produces one of several objects tied to a FragmentActivity, chosen by kind each time create()
 * runs. Kinds 0 to 3 report that drawing is complete, fetch BackCompat's dispatcher, attach a new
 * OnBackInput, or build a saved-state view-model factory. Any other kind builds a
 * BackPressedDispatcher whose fallback is RunnableTask kind 0.
 */
package belverix;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateViewModelFactory;

import core.UnitValue;

import app.crashreport.DispatchTask;

import functions.ActionListener;

import navevent.OnBackInput;

import reflection.Intrinsics;

public final class ActivityInitializer implements ActionListener {
    // Selects which value create() produces.
    public final int kind;
    public final androidx.fragment.app.FragmentActivity target;

    public ActivityInitializer(int kind, androidx.fragment.app.FragmentActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                this.target.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 1:
                return BackCompat.getDispatcher(this.target);
            case 2:
                OnBackInput input = new OnBackInput();
                // The input is attached to the activity's navigation event dispatcher before it is
                // returned.
                this.target.getNavigationEventDispatcher().addInput(input);
                return input;
            case 3:
                // A null intent gives the factory null default arguments instead of its extras.
                return new SavedStateViewModelFactory(this.target.getApplication(), this.target, this.target.getIntent() != null ? this.target.getIntent().getExtras() : null);
            default:
                BackPressedDispatcher dispatcher = new BackPressedDispatcher(new RunnableTask(0, this.target));
                // Below API 33 the dispatcher is returned without being hooked to the platform
                // back dispatcher.
                if (Build.VERSION.SDK_INT >= 33) {
                    androidx.fragment.app.FragmentActivity activity = this.target;
                    // Lifecycle observers are added on the main thread, so from any other thread
                    // the registration is posted there as a DispatchTask.
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(2, activity, dispatcher));
                    } else {
                        activity.getLifecycle().addObserver(new BackDispatcherObserver(0, dispatcher, activity));
                    }
                }
                return dispatcher;
        }
    }
}
