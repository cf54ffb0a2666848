/*
 * Header item whose identity and equality both rest on its text alone, so a header with new text
 * is a different item.
 */
package app.webview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

import java.util.Objects;

import app.adapter.AdapterItem;
import app.holder.RowHolder;
import app.holder.ViewHolderFactory;

/**
 * Header text above a group of rows. It takes no taps.
 */
public final class SectionHeader extends AdapterItem {
    public final String text;

    public SectionHeader(String text) {
        this.text = text;
    }

    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        return other instanceof SectionHeader && Objects.equals(((SectionHeader) other).text, text);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        // Expects adapter_section_header to supply the title view. textView, iconView and button
        // are not touched.
        if (holder instanceof RowHolder) {
            ((RowHolder) holder).titleView.setText(text);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull ViewHolderFactory viewHolderFactory) {
        // Built without the ViewHolderFactory, so no click or long-click listener is set on the
        // row.
        return new RowHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_section_header;
    }

    @Override
    public boolean equals(Object other) {
        // Null text equals null text here, and hashCode maps null to 0, which keeps equals and
        // hashCode consistent.
        return other instanceof SectionHeader && Objects.equals(((SectionHeader) other).text, text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return "SectionHeader(text=" + text + ")";
    }
}
