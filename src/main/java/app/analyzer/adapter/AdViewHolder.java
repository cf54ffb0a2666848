/*
 * Wraps an SdkListBinding for one ad row; the item view is cast to NativeAdView, so the binding
 * must be built around one.
 */
package app.analyzer.adapter;

import com.google.android.gms.ads.nativead.NativeAdView;
import ui.binding.SdkListBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final SdkListBinding binding;

    public AdViewHolder(SdkListBinding binding) {
        super((NativeAdView) binding.a);
        this.binding = binding;
    }

}
