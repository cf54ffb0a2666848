/*
 * Holds a card row built from ItemSdkExplanationBinding, using its root MaterialCardView as the
 * item view; unlike the other holders here, it attaches no click listener.
 */
package app.analyzer.adapter;

import ui.binding.ItemSdkExplanationBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ItemSdkExplanationBinding binding;

    public CardViewHolder(ItemSdkExplanationBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
