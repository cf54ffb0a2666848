package app.analyzer.adapter;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {

    public final ui.binding.ItemSdkExplanationBinding binding;

    /**
     * The root is the card in binding.root. No click listener is attached here.
     */
    public CardViewHolder2(ui.binding.ItemSdkExplanationBinding binding) {
        super((MaterialCardView)binding.root);
        this.binding = binding;
    }

}
