package app.webview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

import app.adapter.AdapterItem;
import app.holder.RowHolder;
import app.holder.ViewHolderFactory;

/**
 * A row holding one button that starts the HTML5 test page; the button's tap goes to the screen's
 * ActionItemHandler. Every instance equals every other, like WebViewItem, which replaces it once
 * the test runs.
 */
public final class ButtonRow extends AdapterItem {
    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        return other instanceof ButtonRow;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull ViewHolderFactory viewHolderFactory) {
        RowHolder holder = new RowHolder(view);
        viewHolderFactory.listenTo(holder.button);
        return holder;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_button_row;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ButtonRow;
    }

    @Override
    public int hashCode() {
        return 1729302011;
    }

    @Override
    public String toString() {
        return "ButtonRow()";
    }
}
