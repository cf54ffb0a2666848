/*
 * An adapter row that shows one block of text in a chosen typeface, drawn into a RowHolder from
 * the adapter_text_item layout. For the item's identity, isItemTheSame accepts any other TextItem,
 * while equals and hashCode compare both text and typeface, so two items can be the same row and
 * still differ in content.
 */
package app.webview;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

import java.util.Objects;

import app.adapter.AdapterItem;
import app.holder.RowHolder;
import app.holder.ViewHolderFactory;

/**
 * A block of selectable text in the given typeface, such as a whole file in monospace.
 */
public final class TextItem extends AdapterItem {
    public final String text;
    public final Typeface typeface;

    public TextItem(String text, Typeface typeface) {
        this.text = text;
        this.typeface = typeface;
    }

    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        // This matches on type alone, whatever the text or typeface; a difference in content shows
        // only through equals.
        return other instanceof TextItem;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        // A holder of any other type is left as it is, with no text set.
        if (holder instanceof RowHolder) {
            RowHolder h = (RowHolder) holder;
            h.textView.setTypeface(typeface);
            h.textView.setText(text);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull ViewHolderFactory viewHolderFactory) {
        return new RowHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_text_item;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextItem && Objects.equals(((TextItem) other).text, text)
                && Objects.equals(((TextItem) other).typeface, typeface);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, typeface);
    }

    @Override
    public String toString() {
        return "TextItem(text=" + text + ", typeface=" + typeface + ")";
    }
}
