/*
 * Holds one decoded public-IP answer and formats its place for display. The serializer passes
 * every decoded value together with a bit mask of the elements it met. The constructor first
 * checks the required bits, then replaces each unseen optional string with "", so a built object
 * never lacks a required element. location() and toString() only read the final fields.
 */
package app.network.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The public-IP service's answer (ipapi.co's JSON, snake_case keys), read by
 * ExternalIpLookupSerializer. The keys marked optional there default to "" when absent; a missing
 * required key fails the read.
 */
public final class ExternalIpLookup {
    public static final ExternalIpLookupCompanion Companion = new ExternalIpLookupCompanion();

    /** Bits of the required elements: 1, 2, 5, 6 and 9 to 24. */
    private static final int REQUIRED_MASK = 33554022;

    public final String ip;
    public final String network;
    public final String version;
    public final String city;
    public final String region;
    public final String regionCode;
    public final String country;
    public final String countryName;
    public final String countryCode;
    public final String countryCodeIso3;
    public final String countryCapital;
    public final String countryTld;
    public final String continentCode;
    public final boolean inEu;
    public final String postal;
    public final double latitude;
    public final double longitude;
    public final String timezone;
    public final String utcOffset;
    public final String countryCallingCode;
    public final String currency;
    public final String currencyName;
    public final String languages;
    public final double countryArea;
    public final long countryPopulation;
    public final String asn;
    public final String org;
    public final String hostname;

    /**
     * The serializer's constructor: bit n of seenMask tells that element n was read.
     */
    public ExternalIpLookup(int seenMask, String ip, String network, String version, String city, String region,
                            String regionCode, String country, String countryName, String countryCode,
                            String countryCodeIso3, String countryCapital, String countryTld, String continentCode,
                            boolean inEu, String postal, double latitude, double longitude, String timezone,
                            String utcOffset, String countryCallingCode, String currency, String currencyName,
                            String languages, double countryArea, long countryPopulation, String asn, String org,
                            String hostname) {
        // Masking first drops the optional bits, so extra seen bits never fail the test. For
        // example, an answer without "network" leaves bit 1 clear, the masked value differs from
        // REQUIRED_MASK, and the read stops here.
        if ((seenMask & REQUIRED_MASK) != REQUIRED_MASK) {
            // Throws kotlinx.serialization's MissingFieldException naming the absent required
            // elements, so the assignments below are not reached for such input.
            PluginExceptionsKt.throwMissingFieldException(seenMask, REQUIRED_MASK, ExternalIpLookupSerializer.INSTANCE.getDescriptor());
        }
        // Only optional elements are tested: ip is bit 0, city 3, region 4, countryName 7 and
        // countryCode 8. The required ones are taken as passed.
        this.ip = (seenMask & 1) == 0 ? "" : ip;
        this.network = network;
        this.version = version;
        this.city = (seenMask & 8) == 0 ? "" : city;
        this.region = (seenMask & 16) == 0 ? "" : region;
        this.regionCode = regionCode;
        this.country = country;
        this.countryName = (seenMask & 128) == 0 ? "" : countryName;
        this.countryCode = (seenMask & 256) == 0 ? "" : countryCode;
        this.countryCodeIso3 = countryCodeIso3;
        this.countryCapital = countryCapital;
        this.countryTld = countryTld;
        this.continentCode = continentCode;
        this.inEu = inEu;
        this.postal = postal;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
        this.utcOffset = utcOffset;
        this.countryCallingCode = countryCallingCode;
        this.currency = currency;
        this.currencyName = currencyName;
        this.languages = languages;
        this.countryArea = countryArea;
        this.countryPopulation = countryPopulation;
        // asn, org and hostname sit past the mask at bits 25, 26 and 27, so their absence never
        // fails the read. Each falls back to "".
        this.asn = (seenMask & 33554432) == 0 ? "" : asn;
        this.org = (seenMask & 67108864) == 0 ? "" : org;
        this.hostname = (seenMask & 134217728) == 0 ? "" : hostname;
    }

    /**
     * City, region and country, the non-empty ones joined by ", ", e.g. "Berlin, Land Berlin,
     * Germany".
     */
    public final String location() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{city, region, countryName}) {
            // Null and blank parts are skipped, so an answer with a blank region gives "Berlin,
            // Germany". If all three parts are blank, the result is "".
            if (part != null && !part.isBlank()) {
                // The separator goes only before the second and later parts, so the result never
                // starts or ends with a comma.
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Lists only the address, host, place and owner fields, not every field.
        return "ExternalIpLookup(ip=" + ip + ", hostname=" + hostname + ", city=" + city + ", region=" + region
                + ", countryName=" + countryName + ", asn=" + asn + ", org=" + org + ")";
    }
}
