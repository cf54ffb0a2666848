/*
 * Holds one explorer row's binding and attaches ActionClickListener action 0, which looks up this
 * holder's current position in the adapter's nodes and passes that node to the adapter's
 * callbacks.
 */
package app.analyzer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import views.ExplorerFileBinding;

public final class ExplorerViewHolder extends RecyclerView.ViewHolder {
    public final ExplorerAdapter adapter;
    public final ExplorerFileBinding binding;

    public ExplorerViewHolder(ExplorerAdapter adapter, ExplorerFileBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        View view = (LinearLayout) binding.root;
        this.binding = binding;
        view.setOnClickListener(new ActionClickListener(0, this, adapter));
    }
}
