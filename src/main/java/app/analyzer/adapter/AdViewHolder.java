package app.analyzer.adapter;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.consent_sdk.c_2;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final c_2 binding;

    /**
     * Root is the NativeAdView. AppAdapter.f registers asset views on it at each bind.
     */
    public AdViewHolder(c_2 binding) {
        super((NativeAdView) binding.a);
        this.binding = binding;
    }

}
