package telrofen.adapter;

import android.support.v4.media.session.a0_2;

import com.google.android.material.card.MaterialCardView;

import recycler.ViewHolder;

/**
 * Holder whose root view is the MaterialCardView held by the binding.
 */
public final class CardViewHolder extends ViewHolder {
    public final a0_2 binding;

    public CardViewHolder(a0_2 binding) {
        super((MaterialCardView) binding.y);
        this.binding = binding;
    }
}
