package app.webview;

import android.view.View;

import app.holder.ViewHolderFactory;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Lazy;

/**
 * Click listeners: kind 15 passes a tap on a row to its ViewHolderFactory, kind 1 a long press;
 * kind 3 is the RESTART action of ListFragment's "update downloaded" bar (target the fragment's
 * lazy update manager), which completes the downloaded update.
 */
public final class HolderCallback implements View.OnClickListener, View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public HolderCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
                ((ViewHolderFactory) target).onItemClicked(view);
                return;
            case 3: {
                AppUpdateManager updateManager = (AppUpdateManager) ((Lazy) target).getValue();
                if (updateManager != null) {
                    updateManager.completeUpdate();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 1:
                return ((ViewHolderFactory) target).onItemLongClicked(view);
            default:
                return false;
        }
    }
}
