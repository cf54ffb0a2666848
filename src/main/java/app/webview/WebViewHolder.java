package app.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivik.android.developertools.R;

/**
 * Holder of the WebViewItem row: the container the web view goes into, and the web view once the
 * first bind has built it.
 */
public final class WebViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup container;
    public WebView webView;

    public WebViewHolder(@NonNull View view) {
        super(view);
        container = view.findViewById(R.id.webViewContainer);
    }
}
