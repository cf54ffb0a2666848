package app.details;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b1_2;
import androidx.recyclerview.widget.RecyclerView;

public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final b1_2 binding;

    public CardRowHolder(b1_2 rowBinding) {
        // The cast throws ClassCastException unless this view is a ConstraintLayout.
        super((ConstraintLayout) rowBinding.x);
        this.binding = rowBinding;
    }
}
