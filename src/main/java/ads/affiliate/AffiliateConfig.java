/*
 * Holds the settings for an affiliate banner in seven immutable fields, each with a built-in
 * default. The bitmask constructor takes a value only where its bit is set and defaults the rest.
 * The no-argument constructor yields the same result as a mask of 0. equals, hashCode and toString
 * cover all seven fields in declaration order, so two configs with the same values compare equal
 * and hash alike. The static Companion and the two lazy members are kept at class level for
 * building instances from serialized data.
 */
package ads.affiliate;

import belverix.ChildSerializerFactory;

import bd.r_2;

import dc.n_2;

import hashing.HashCodes;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class AffiliateConfig {

    public static final AffiliateConfigParser Companion = new AffiliateConfigParser();
    /**
     * Has one slot per field in declaration order; only the seventh, matching the bannerSizes
     * list, holds an entry, built with LazyThreadSafetyMode.PUBLICATION and a
     * ChildSerializerFactory(3).
     */
    public static final Lazy[] childSerializers = new Lazy[]{
            null,
            null,
            null,
            null,
            null,
            null,
            a.a_2.n(LazyThreadSafetyMode.PUBLICATION, new ChildSerializerFactory(3))
    };

    public static final rd.h_2 serializerLazy$delegate = i8.b_2.a(new r_2(4));
    public final boolean enabled;
    public final String affiliateUrl;
    public final int frequency;
    public final String message;
    public final int minFailuresForFallback;
    public final int cooldownHours;
    public final List bannerSizes;

    // Each bit of mask marks a value that was given; values whose bit is unset take their defaults.
    public AffiliateConfig(int mask, boolean enabled, String affiliateUrl, 
                          int frequency, String message, int minFailuresForFallback, int cooldownHours, 
                          List bannerSizes) {
        // Example: mask 5 (bits 1 and 4) keeps the passed enabled and frequency, while
        // affiliateUrl, message, minFailuresForFallback, cooldownHours and bannerSizes take their
        // defaults.
        if ((mask & 1) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        
        if ((mask & 2) == 0) {
            this.affiliateUrl = "https://go.nordvpn.net/aff_c?offer_id=15&aff_id=YOUR_AFFILIATE_ID";
        } else {
            this.affiliateUrl = affiliateUrl;
        }
        
        if ((mask & 4) == 0) {
            this.frequency = 1;
        } else {
            this.frequency = frequency;
        }
        
        if ((mask & 8) == 0) {
            this.message = "Secure your development with NordVPN";
        } else {
            this.message = message;
        }
        
        if ((mask & 16) == 0) {
            this.minFailuresForFallback = 1;
        } else {
            this.minFailuresForFallback = minFailuresForFallback;
        }
        
        if ((mask & 32) == 0) {
            this.cooldownHours = 0; // No cooldown by default
        } else {
            this.cooldownHours = cooldownHours;
        }
        
        if ((mask & 64) == 0) {
            this.bannerSizes = n_2.R(new String[]{"native", "inline", "bottom_sheet"});
        } else {
            this.bannerSizes = bannerSizes;
        }
    }

    /**
     * Sets exactly the values the bitmask constructor picks when no bit is set.
     */
    public AffiliateConfig() {
        List list = n_2.R(new String[]{"native", "inline", "bottom_sheet"});

        this.enabled = true;
        this.affiliateUrl = "https://go.nordvpn.net/aff_c?offer_id=15&aff_id=YOUR_AFFILIATE_ID";
        this.frequency = 1;
        this.message = "Secure your development with NordVPN";
        this.minFailuresForFallback = 1;
        this.cooldownHours = 0;
        this.bannerSizes = list;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the fields in declaration order and returns false at the first difference;
        // Intrinsics.areEqual treats two nulls as equal for the string and list fields.
        if (this == other) {
            return true;
        } else if (!(other instanceof AffiliateConfig)) {
            return false;
        } else {
            if (this.enabled != ((AffiliateConfig) other).enabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.affiliateUrl, ((AffiliateConfig) other).affiliateUrl)) {
                return false;
            } else if (this.frequency != ((AffiliateConfig) other).frequency) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, ((AffiliateConfig) other).message)) {
                return false;
            } else if (this.minFailuresForFallback != ((AffiliateConfig) other).minFailuresForFallback) {
                return false;
            } else if (this.cooldownHours != ((AffiliateConfig) other).cooldownHours) {
                return false;
            } else if (!Intrinsics.areEqual(this.bannerSizes, ((AffiliateConfig) other).bannerSizes)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each later field
        // is folded in with a factor of 31.
        int enabledHash = (this.enabled ? 1231 : 1237) * 31;
        int urlHash = (HashCodes.combine(this.affiliateUrl, enabledHash, 31) + this.frequency) * 31;
        int messageHash = ((HashCodes.combine(this.message, urlHash, 31) + this.minFailuresForFallback) * 31 + this.cooldownHours) * 31;
        // Unlike equals, this dereferences bannerSizes, so a null list passed with bit 64 set
        // makes hashCode throw NullPointerException.
        return this.bannerSizes.hashCode() + messageHash;
    }

    @Override
    public final String toString() {
        // Lists every field by name, in the same order as equals and hashCode.
        return "AffiliateConfig(enabled=" + this.enabled + ", affiliateUrl=" + this.affiliateUrl + ", frequency=" + this.frequency + ", message=" + this.message + ", minFailuresForFallback=" + this.minFailuresForFallback + ", cooldownHours=" + this.cooldownHours + ", bannerSizes=" + this.bannerSizes + ")";
    }
}
