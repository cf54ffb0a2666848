/*
 * Function0 that reads one ViewModel-related object from the activity on each invoke, with no
 * caching: kind 0 gives the default ViewModelProvider factory, 1 the ViewModelStore, and any other
 * value the default creation extras.
 */
package app.details;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelAccessor implements Function0 {
    public final int kind;
    public final AppDetailsActivity activity;

    public ViewModelAccessor(AppDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
