/*
 * Pairs one native ad with its index in AppAdapter's ad list, so the ad can sit in a list of
 * ListItem rows. Equality and hashing use both fields, so the same ad at two different indexes
 * counts as two different items.
 */
package app.analyzer.adapter;

import reflection.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdItem extends ListItem {
    public final NativeAd ad;
    public final int position;

    public AdItem(NativeAd ad, int index) {
        // A null ad makes the constructor throw NullPointerException, because throw null does
        // that.
        if (ad == null) throw null;
        this.ad = ad;
        this.position = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AdItem)) return false;
        AdItem other = (AdItem) obj;
        if (!Intrinsics.areEqual(this.ad, other.ad)) return false;
        if (this.position != other.position) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.ad.hashCode() * 31 + this.position;
    }

    @Override
    public final String toString() {
        return "AdItem(ad=" + this.ad + ", id=" + this.position + ")";
    }
}
