package app.details;

import androidx.fragment.app.i1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;


public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final i1_2 fragment;

    public CardViewHolder(i1_2 fragment) {
        // The cast requires this view to be a MaterialCardView; it becomes the holder's item view.
        super((MaterialCardView) fragment.x);
        this.fragment = fragment;
    }
}
