/*
 * Menu entry item for a ModelAdapter list. It builds its holder through the shared
 * ViewHolderFactory so that taps reach the screen's listener. On bind it fills the icon, title and
 * description views, and it identifies itself by actionId.
 */
package app.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

import java.util.Objects;

import app.adapter.AdapterItem;
import app.holder.RowHolder;
import app.holder.ViewHolderFactory;

/**
 * A menu entry with icon, title and description; a tap hands actionId to the screen's
 * ActionItemHandler.
 */
public final class MenuRow extends AdapterItem {
    public final Drawable icon;
    public final String title;
    public final String description;
    public final int actionId;

    public MenuRow(Drawable icon, String title, String description, int actionId) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.actionId = actionId;
    }

    /**
     * Reads icon, title and description from the resources.
     */
    public MenuRow(@NonNull Context context, @DrawableRes int icon, @StringRes int title, @StringRes int description, int actionId) {
        // Resolves the three resources once with the given context; the row then holds plain
        // values.
        this(ContextCompat.getDrawable(context, icon), context.getString(title), context.getString(description), actionId);
    }

    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        // Identity rests on actionId alone, while equals also compares the contents. Two rows with
        // the same actionId but different text are the same item with changed contents.
        return other instanceof MenuRow && ((MenuRow) other).actionId == actionId;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof RowHolder) {
            RowHolder h = (RowHolder) holder;
            // adapter_menu_row must provide all three views, since RowHolder stores a missing one
            // as null.
            h.iconView.setImageDrawable(icon);
            h.titleView.setText(title);
            h.textView.setText(description);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull ViewHolderFactory viewHolderFactory) {
        return viewHolderFactory.createHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_menu_row;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuRow)) return false;
        MenuRow row = (MenuRow) other;
        // Drawables compare by identity unless their class overrides equals, so two rows built
        // from the same resource may not be equal.
        return actionId == row.actionId && Objects.equals(icon, row.icon) && Objects.equals(title, row.title)
                && Objects.equals(description, row.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(icon, title, description, actionId);
    }

    @Override
    public String toString() {
        // The icon is left out of the text.
        return "MenuRow(title=" + title + ", description=" + description + ", actionId=" + actionId + ")";
    }
}
