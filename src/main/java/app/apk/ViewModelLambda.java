package app.apk;

import kotlin.jvm.functions.Function0;

/**
 * The owner producers of a fragment's own view model (the shrinker merged them into one class):
 * kind 3 returns the target itself (the fragment that owns the view model), kind 4 asks the
 * wrapped producer for the owner, so a lazy can resolve it once.
 */
public final class ViewModelLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ViewModelLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                return this.target;
            default:
                return ((Function0) this.target).invoke();
        }
    }
}
