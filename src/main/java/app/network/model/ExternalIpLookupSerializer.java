package app.network.model;

import com.google.android.gms.internal.ads.xc1;

import encoding.StructureEncoder;

import kinds.Descriptor;

import reflection.Intrinsics;

import serialization.SerialCodec;
import serialization.UnknownIndexException;

import serializers.BooleanCodec;
import serializers.DoubleCodec;
import serializers.GeneratedCodec;
import serializers.GeneratedDescriptor;
import serializers.LongCodec;
import serializers.StringCodec;

/**
 * Codec for ExternalIpLookup with 28 elements. Element indices, descriptor entries,
 * childSerializers entries and the encode order must line up position for position.
 */
public final class ExternalIpLookupSerializer implements GeneratedCodec {
    public static final ExternalIpLookupSerializer INSTANCE;
    private static final Descriptor descriptor;

    /**
     * Elements are accepted in whatever order the input yields them. Index -1 ends the loop, and
     * an index outside 0..27 throws UnknownIndexException.
     */
    @Override
    public final Object deserialize(xc1 decoder) {
        Descriptor descriptor = getDescriptor();
        xc1 input = decoder.b(descriptor);

        String hostname = null;
        String ip = null;
        String network = null;
        String version = null;
        String city = null;
        String region = null;
        String regionCode = null;
        String country = null;
        String countryName = null;
        String countryCode = null;
        String countryCodeIso3 = null;
        String countryCapital = null;
        String countryTld = null;
        double longitude = 0.0d;
        double countryArea = 0.0d;
        String continentCode = null;
        String postal = null;
        String timezone = null;
        String utcOffset = null;
        String countryCallingCode = null;
        String currency = null;
        String currencyName = null;
        double latitude = 0.0d;
        long countryPopulation = 0;
        String languages = null;
        String asn = null;
        String org = null;
        // Bit n is set once element n is read; for example, only ip (0) and city (3) give 1 | 8 =
        // 9. Absent elements leave their locals at null, 0 or false. Index 27 uses bit 134217728,
        // so the int mask still has room.
        int seenMask = 0;
        boolean inEu = false;
        boolean reading = true;

        while (reading) {
            int index = input.j(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    ip = input.t(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    network = input.t(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    version = input.t(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    city = input.t(descriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    region = input.t(descriptor, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    regionCode = input.t(descriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    country = input.t(descriptor, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    countryName = input.t(descriptor, 7);
                    seenMask |= 128;
                    break;
                case 8:
                    countryCode = input.t(descriptor, 8);
                    seenMask |= 256;
                    break;
                case 9:
                    countryCodeIso3 = input.t(descriptor, 9);
                    seenMask |= 512;
                    break;
                case 10:
                    countryCapital = input.t(descriptor, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    countryTld = input.t(descriptor, 11);
                    seenMask |= 2048;
                    break;
                case 12:
                    continentCode = input.t(descriptor, 12);
                    seenMask |= 4096;
                    break;
                case 13:
                    inEu = input.g(descriptor, 13);
                    seenMask |= 8192;
                    break;
                case 14:
                    postal = input.t(descriptor, 14);
                    seenMask |= 16384;
                    break;
                case 15:
                    latitude = input.i(descriptor, 15);
                    seenMask |= 32768;
                    break;
                case 16:
                    longitude = input.i(descriptor, 16);
                    seenMask |= 65536;
                    break;
                case 17:
                    timezone = input.t(descriptor, 17);
                    seenMask |= 131072;
                    break;
                case 18:
                    utcOffset = input.t(descriptor, 18);
                    seenMask |= 262144;
                    break;
                case 19:
                    countryCallingCode = input.t(descriptor, 19);
                    seenMask |= 524288;
                    break;
                case 20:
                    currency = input.t(descriptor, 20);
                    seenMask |= 1048576;
                    break;
                case 21:
                    currencyName = input.t(descriptor, 21);
                    seenMask |= 2097152;
                    break;
                case 22:
                    languages = input.t(descriptor, 22);
                    seenMask |= 4194304;
                    break;
                case 23:
                    countryArea = input.i(descriptor, 23);
                    seenMask |= 8388608;
                    break;
                case 24:
                    countryPopulation = input.n(descriptor, 24);
                    seenMask |= 16777216;
                    break;
                case 25:
                    asn = input.t(descriptor, 25);
                    seenMask |= 33554432;
                    break;
                case 26:
                    org = input.t(descriptor, 26);
                    seenMask |= 67108864;
                    break;
                case 27:
                    hostname = input.t(descriptor, 27);
                    seenMask |= 134217728;
                    break;
                default:
                    throw new UnknownIndexException(index);
            }
        }

        input.w(descriptor);

        return new ExternalIpLookup(
            seenMask,
            ip,
            network,
            version,
            city,
            region,
            regionCode,
            country,
            countryName,
            countryCode,
            countryCodeIso3,
            countryCapital,
            countryTld,
            continentCode,
            inEu,
            postal,
            latitude,
            longitude,
            timezone,
            utcOffset,
            countryCallingCode,
            currency,
            currencyName,
            languages,
            countryArea,
            countryPopulation,
            asn,
            org,
            hostname
        );
    }

    /**
     * Elements are written in index order. The set checked against "" must match exactly the
     * elements flagged true in the static block; all other elements are always written.
     */
    @Override
    public final void serialize(StructureEncoder encoder, Object obj) {
        ExternalIpLookup value = (ExternalIpLookup) obj;

        Descriptor descriptor = getDescriptor();
        StructureEncoder output = encoder.beginStructure(descriptor);

        String hostname = value.hostname;
        String ip = value.ip;

        // Optional fields are skipped while they hold their empty default
        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(ip, "")) {
            output.encodeStringElement(
                descriptor,
                0,
                value.ip
            );
        }

        String region = value.region;
        String city = value.city;
        String countryCode = value.countryCode;
        String countryName = value.countryName;

        // network and version are required, so there is no default check.
        output.encodeStringElement(
            descriptor,
            1,
            value.network
        );

        output.encodeStringElement(
            descriptor,
            2,
            value.version
        );

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(city, "")) {
            output.encodeStringElement(
                descriptor,
                3,
                value.city
            );
        }

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(region, "")) {
            output.encodeStringElement(
                descriptor,
                4,
                value.region
            );
        }

        output.encodeStringElement(
            descriptor,
            5,
            value.regionCode
        );

        output.encodeStringElement(
            descriptor,
            6,
            value.country
        );

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(countryName, "")) {
            output.encodeStringElement(
                descriptor,
                7,
                value.countryName
            );
        }

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(countryCode, "")) {
            output.encodeStringElement(
                descriptor,
                8,
                value.countryCode
            );
        }

        output.encodeStringElement(
            descriptor,
            9,
            value.countryCodeIso3
        );

        output.encodeStringElement(
            descriptor,
            10,
            value.countryCapital
        );

        output.encodeStringElement(
            descriptor,
            11,
            value.countryTld
        );

        output.encodeStringElement(
            descriptor,
            12,
            value.continentCode
        );

        // in_eu is written in two steps, index first and then the bare boolean, which must follow
        // immediately.
        output.encodeElement(descriptor, 13);

        output.encodeBoolean(value.inEu);

        output.encodeStringElement(
            descriptor,
            14,
            value.postal
        );

        output.encodeDoubleElement(
            descriptor,
            15,
            value.latitude
        );

        output.encodeDoubleElement(
            descriptor,
            16,
            value.longitude
        );

        output.encodeStringElement(
            descriptor,
            17,
            value.timezone
        );

        output.encodeStringElement(
            descriptor,
            18,
            value.utcOffset
        );

        output.encodeStringElement(
            descriptor,
            19,
            value.countryCallingCode
        );

        output.encodeStringElement(
            descriptor,
            20,
            value.currency
        );

        output.encodeStringElement(
            descriptor,
            21,
            value.currencyName
        );

        output.encodeStringElement(
            descriptor,
            22,
            value.languages
        );

        // Area is a double and population a long, matching positions 23 and 24 in
        // childSerializers.
        output.encodeDoubleElement(
            descriptor,
            23,
            value.countryArea
        );

        output.encodeLongElement(
            descriptor,
            24,
            value.countryPopulation
        );

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(value.asn, "")) {
            output.encodeStringElement(
                descriptor,
                25,
                value.asn
            );
        }

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(value.org, "")) {
            output.encodeStringElement(
                descriptor,
                26,
                value.org
            );
        }

        if (output.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(hostname, "")) {
            output.encodeStringElement(
                descriptor,
                27,
                value.hostname
            );
        }

        output.endStructure(descriptor);
    }

    /**
     * One codec per element index: 13 is Boolean, 15, 16 and 23 are Double, 24 is Long, and the
     * rest are String. Reordering elements requires reordering this array.
     */
    @Override
    public final SerialCodec[] childSerializers() {
        StringCodec stringCodec = StringCodec.INSTANCE;
        DoubleCodec doubleCodec = DoubleCodec.INSTANCE;

        return new SerialCodec[]{
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            BooleanCodec.INSTANCE,
            stringCodec,
            doubleCodec,
            doubleCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            stringCodec,
            doubleCodec,
            LongCodec.INSTANCE,
            stringCodec,
            stringCodec,
            stringCodec
        };
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    static {
        // INSTANCE is created first because the descriptor builder takes the serializer. The count
        // 28 must equal the number of addElement calls.
        ExternalIpLookupSerializer externalIpLookupSerializer = new ExternalIpLookupSerializer();
        INSTANCE = externalIpLookupSerializer;
        GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor(
            "com.example.android.developertools.feature.network.model.ExternalIpLookup",
            externalIpLookupSerializer,
            28
        );

        // Names are the serialized snake_case keys, and the order of addition fixes each element's
        // index. A true flag marks an element that may be absent.
        descriptorBuilder.addElement("ip", true);
        descriptorBuilder.addElement("network", false);
        descriptorBuilder.addElement("version", false);
        descriptorBuilder.addElement("city", true);
        descriptorBuilder.addElement("region", true);
        descriptorBuilder.addElement("region_code", false);
        descriptorBuilder.addElement("country", false);
        descriptorBuilder.addElement("country_name", true);
        descriptorBuilder.addElement("country_code", true);
        descriptorBuilder.addElement("country_code_iso3", false);
        descriptorBuilder.addElement("country_capital", false);
        descriptorBuilder.addElement("country_tld", false);
        descriptorBuilder.addElement("continent_code", false);
        descriptorBuilder.addElement("in_eu", false);
        descriptorBuilder.addElement("postal", false);
        descriptorBuilder.addElement("latitude", false);
        descriptorBuilder.addElement("longitude", false);
        descriptorBuilder.addElement("timezone", false);
        descriptorBuilder.addElement("utc_offset", false);
        descriptorBuilder.addElement("country_calling_code", false);
        descriptorBuilder.addElement("currency", false);
        descriptorBuilder.addElement("currency_name", false);
        descriptorBuilder.addElement("languages", false);
        descriptorBuilder.addElement("country_area", false);
        descriptorBuilder.addElement("country_population", false);
        descriptorBuilder.addElement("asn", true);
        descriptorBuilder.addElement("org", true);
        descriptorBuilder.addElement("hostname", true);

        descriptor = descriptorBuilder;
    }
}
