/*
 * Holds an SDK card row and attaches ActionClickListener action 4. On a click, that action checks
 * that the item at the holder's current position is an SdkCard and, only if it is, forwards its
 * SdkInfo.
 */
package app.analyzer.adapter;

import android.view.View;

import ui.binding.MergedBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class SdkCardViewHolder extends RecyclerView.ViewHolder {
    public final MergedBinding binding;

    public SdkCardViewHolder(CardAdapter adapter, MergedBinding binding) {
        super((MaterialCardView) binding.x);
        View view = (MaterialCardView) binding.x;
        this.binding = binding;
        view.setOnClickListener(new ActionClickListener(4, this, adapter));
    }
}
