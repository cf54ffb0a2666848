package app.analyzer.adapter;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemFrameworkCardBinding;

public final class MaterialAppViewHolder extends RecyclerView.ViewHolder {

	public final ItemFrameworkCardBinding binding;

	/**
	 * The root is the card in binding.root. Clicks on it go to ActionClickListener with this holder
	 * and adapter2.
	 */
	public MaterialAppViewHolder(CardAdapter adapter2, ItemFrameworkCardBinding binding) {
		super((MaterialCardView)binding.root);
		this.binding = binding;

		((MaterialCardView)binding.root).setOnClickListener(new ActionClickListener(3, this, adapter2));
	}

}
