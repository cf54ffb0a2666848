package telrofen.adapter;

import com.google.android.material.card.MaterialCardView;

import n2.k1_2;

public final class MaterialAppViewHolder extends k1_2 {

	public final b9.e_2 binding;

	/**
	 * The root is the card in binding.w. Clicks on it go to ActionClickListener with this holder
	 * and adapter2.
	 */
	public MaterialAppViewHolder(CardAdapter adapter2, b9.e_2 binding) {
		super((MaterialCardView)binding.w);
		this.binding = binding;

		((MaterialCardView)binding.w).setOnClickListener(new ActionClickListener(3, this, adapter2));
	}

}
