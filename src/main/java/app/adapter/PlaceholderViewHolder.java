package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import n2.k1_2;

/**
 * Empty holder used for view type 0 or when building the real holder fails.
 */
public final class PlaceholderViewHolder extends k1_2 {
    public PlaceholderViewHolder(@NonNull View view) {
        super(view);
    }
}
