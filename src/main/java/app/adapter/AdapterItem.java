/*
 * Base type for ModelAdapter rows: the two equality checks let a diff tell item identity from
 * content, the layout resource doubles as the adapter's view type, and each item builds and then
 * binds its own holder.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.ViewHolderFactory;

public abstract class AdapterItem {
    public abstract boolean isItemTheSame(@NonNull AdapterItem other);

    @CallSuper
    public boolean isContentTheSame(@NonNull AdapterItem other) {
        return equals(other);
    }

    public abstract void bindViewHolder(@NonNull RecyclerView.ViewHolder holder);

    @Nullable
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull ViewHolderFactory viewHolderFactory);

    @LayoutRes
    public abstract int getLayoutRes();
}
