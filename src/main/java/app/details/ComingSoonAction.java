/*
 * Function0 callback that shows a short Snackbar placeholder on the activity's content view and
 * returns Unit.INSTANCE. The message names activities for 0, services for 1, receivers for 2,
 * providers for 3, and permissions for any other value. The activity is looked up on each invoke,
 * so the bar attaches to whatever content view it has at that moment.
 */
package app.details;

import kotlin.Unit;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class ComingSoonAction implements Function0 {
    // Selects which component category the message refers to
    public final int kind;
    public final AppDetailsActivity activity;

    public ComingSoonAction(AppDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Duration -1 is Snackbar.LENGTH_SHORT; anchoring on android.R.id.content lets
                // Snackbar attach to the activity's root content.
                Snackbar.make(this.activity.findViewById(android.R.id.content), "Activities detail coming soon", -1).show();
                break;
            case 1:
                Snackbar.make(this.activity.findViewById(android.R.id.content), "Services detail coming soon", -1).show();
                break;
            case 2:
                Snackbar.make(this.activity.findViewById(android.R.id.content), "Receivers detail coming soon", -1).show();
                break;
            case 3:
                Snackbar.make(this.activity.findViewById(android.R.id.content), "Providers detail coming soon", -1).show();
                break;
            default:
                Snackbar.make(this.activity.findViewById(android.R.id.content), "Permissions detail coming soon", -1).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
