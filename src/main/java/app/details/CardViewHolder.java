/*
 * RecyclerView holder for one APK file item: it keeps the item binding for the adapter and passes
 * the binding's root card to the base holder.
 */
package app.details;

import ui.binding.ItemApkFileBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;


public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ItemApkFileBinding fragment;

    public CardViewHolder(ItemApkFileBinding fragment) {
        super((MaterialCardView) fragment.root);
        this.fragment = fragment;
    }
}
