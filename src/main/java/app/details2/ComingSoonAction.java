package app.details2;

import core.q_2;

import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;

import qc.a_2;

import v7.h_2;

/**
 * Click action for one component chip. It shows a "coming soon" message on the activity's content
 * view for the category picked by kind.
 */
public final class ComingSoonAction implements a_2 {
    // Selects which component category the message refers to
    public final int kind;
    public final AppDetailsActivity activity;

    public ComingSoonAction(AppDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                h_2.f(this.activity.findViewById(android.R.id.content), "Activities detail coming soon", -1).g();
                break;
            case 1:
                h_2.f(this.activity.findViewById(android.R.id.content), "Services detail coming soon", -1).g();
                break;
            case 2:
                h_2.f(this.activity.findViewById(android.R.id.content), "Receivers detail coming soon", -1).g();
                break;
            case 3:
                h_2.f(this.activity.findViewById(android.R.id.content), "Providers detail coming soon", -1).g();
                break;
            // Any kind other than 0 to 3 reaches this branch, so kind 4 and any out-of-range value
            // both show the permissions message.
            default:
                h_2.f(this.activity.findViewById(android.R.id.content), "Permissions detail coming soon", -1).g();
                break;
        }
        return q_2.a;
    }
}
