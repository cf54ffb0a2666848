package telrofen.adapter;

import com.google.android.material.card.MaterialCardView;

import n2.k1_2;

public final class CardViewHolder2 extends k1_2 {

    public final android.support.v4.media.session.a0_2 binding;

    /**
     * The root is the card in binding.y. No click listener is attached here.
     */
    public CardViewHolder2(android.support.v4.media.session.a0_2 binding) {
        super((MaterialCardView)binding.y);
        this.binding = binding;
    }

}
