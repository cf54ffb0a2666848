/*
 * Holder with no behavior of its own; ModelAdapter wraps a blank View in it when a real holder
 * cannot be made.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(@NonNull View view) {
        super(view);
    }
}
