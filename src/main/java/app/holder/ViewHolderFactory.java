package app.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.adapter.AdapterItem;

import app.holder.ItemActionListener;

/**
 * Builds the holders of one ModelAdapter's rows and passes taps on them to the screen's item-action
 * listener: a tap goes to its g, a long press to its h, each with the row's item.
 */
public final class ViewHolderFactory {
    /**
     * What the factory needs from its adapter (ModelAdapter): the item a row view shows, or null
     * outside the list.
     */
    public interface ItemLookup {
        AdapterItem findItemForView(@NonNull View view);
    }

    public ItemLookup adapter;
    /**
     * Click listener of every row built here (HolderCallback kind 15).
     */
    public View.OnClickListener handler;
    /**
     * Long-click listener of every row built here (HolderCallback kind 1).
     */
    public View.OnLongClickListener callback;
    /**
     * The screen's item-action listener (its ActionItemHandler). While it is null, taps do nothing.
     */
    public ItemActionListener actionListener;

    /**
     * Returns a holder for the row view, whose taps and long presses reach the listener.
     */
    @NonNull
    public RowHolder createHolder(@NonNull View view) {
        listenTo(view);
        return new RowHolder(view);
    }

    /**
     * Sends the taps and long presses of view (a row or a view inside one) to the listener.
     */
    public void listenTo(@NonNull View view) {
        view.setOnClickListener(handler);
        view.setOnLongClickListener(callback);
    }

    public void onItemClicked(@NonNull View view) {
        ItemActionListener listener = actionListener;
        AdapterItem item = adapter == null ? null : adapter.findItemForView(view);
        if (listener != null && item != null) {
            listener.onItemClick(view, item);
        }
    }

    public boolean onItemLongClicked(@NonNull View view) {
        ItemActionListener listener = actionListener;
        AdapterItem item = adapter == null ? null : adapter.findItemForView(view);
        return listener != null && item != null && listener.onItemLongClick(view, item);
    }
}
