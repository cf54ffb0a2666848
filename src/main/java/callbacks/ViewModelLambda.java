package callbacks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies an activity's view model parts to ViewModelLazy: kind 1 the store, 2 the creation
 * extras, any other kind the default factory. The view model therefore lives in the activity.
 */
public final class ViewModelLambda implements Function0 {
    public final int kind;
    public final ComponentActivity activity;

    public ViewModelLambda(int kind, ComponentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
