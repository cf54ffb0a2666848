package clicks;

import android.view.View;

import com.dalvivik.android.appanalyzer.ui.view.StateView;

import kotlin.jvm.functions.Function0;

/**
 * The buttons of StateView's overlays: kind 0 the empty state's action button, any other kind the
 * error state's retry button. A button whose listener was never set does nothing.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final StateView stateView;
    public final int kind;

    public ViewClickListener(StateView stateView, int kind) {
        this.stateView = stateView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Function0 listener;
        switch (this.kind) {
            case 0:
                listener = this.stateView.emptyActionClickListener;
                break;
            default:
                listener = this.stateView.retryClickListener;
                break;
        }
        if (listener != null) {
            listener.invoke();
        }
    }
}
