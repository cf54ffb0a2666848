/*
 * Row item that shows a WebView inside its holder. Every WebViewItem counts as the same item with
 * equal content, so a diff treats any two as one unchanged row. The web view is created on the
 * first bind of a holder and kept across rebinds.
 */
package app.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvivik.android.developertools.R;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterItem;
import app.holder.ViewHolderFactory;

public final class WebViewItem extends AdapterItem {
    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        return other instanceof WebViewItem;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof WebViewHolder) {
            WebViewHolder h = (WebViewHolder) holder;
            ViewGroup container = h.container;
            WebView webView = h.webView;
            // Only a holder without a web view builds one, so rebinding the same holder keeps the
            // loaded page.
            if (webView == null) {
                // If creating the WebView throws, the exception is dropped and the field stays
                // null, so the next bind tries again.
                try {
                    WebView newWebView = new WebView(holder.itemView.getContext());
                    newWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    newWebView.getSettings().setJavaScriptEnabled(true);
                    newWebView.loadUrl("https://html5test.co");
                    h.webView = newWebView;
                    // The container is cleared before adding, so it holds only this web view.
                    container.removeAllViews();
                    container.addView(h.webView);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull ViewHolderFactory viewHolderFactory) {
        return new WebViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_web_view;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof WebViewItem;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which is true for any two instances.
        return -299452819;
    }
}
