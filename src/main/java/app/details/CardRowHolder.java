/*
 * RecyclerView row holder that keeps a MergedBinding and gives its x view, cast to
 * ConstraintLayout, to the base ViewHolder.
 */
package app.details;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.binding.MergedBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final MergedBinding binding;

    public CardRowHolder(MergedBinding rowBinding) {
        super((ConstraintLayout) rowBinding.x);
        this.binding = rowBinding;
    }
}
