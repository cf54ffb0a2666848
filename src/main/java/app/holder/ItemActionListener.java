package app.holder;

import android.view.View;

import app.adapter.AdapterItem;

/**
 * Base of the list screens' item-action listeners (ActionItemHandler): ViewHolderFactory passes a
 * tap on a row to onItemClick and a long press to onItemLongClick.
 */
public abstract class ItemActionListener {
    /**
     * A tap on the row that shows adapterItem.
     */
    public abstract void onItemClick(View view, AdapterItem adapterItem);

    /**
     * A long press on the row that shows adapterItem. Returns true when it was handled; by default
     * nothing is, so the press goes on as a plain long press.
     */
    public boolean onItemLongClick(View view, AdapterItem adapterItem) {
        return false;
    }
}
