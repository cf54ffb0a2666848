/*
 * Converts ExternalIpLookup objects to and from a 28-element kotlinx.serialization structure. The
 * static initializer fixes each element's index, serial name and optional flag. childSerializers,
 * deserialize and serialize all rely on that index order, so the four must be edited together.
 * Decoding gathers elements in any order into locals, records each one seen as a bit in a mask,
 * and hands the mask and values to the ExternalIpLookup constructor. Encoding writes elements in
 * index order and drops the eight optional strings when they hold their default and the encoder
 * does not ask for defaults.
 */
package app.network.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import reflection.Intrinsics;

/**
 * Stateless; the one instance in INSTANCE is shared by every caller.
 */
public final class ExternalIpLookupSerializer implements GeneratedSerializer {
    public static final ExternalIpLookupSerializer INSTANCE;
    /**
     * Built once in the static block and returned by getDescriptor. Its element indices are the
     * ones every decode and encode call passes.
     */
    private static final SerialDescriptor descriptor;

    /**
     * Elements are accepted in whatever order the input yields them. Index -1 ends the loop, and
     * an index outside 0..27 throws UnknownFieldException.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        // The same descriptor goes to beginStructure, to every decode call and to endStructure, so
        // the format maps names to the indices set in the static block.
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);

        // Each element lands in its own local, preset to null, 0, 0.0 or false. Those presets
        // cannot tell an absent element from a decoded zero or false, which is why seenMask is
        // kept alongside them.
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
        // Bit i is set when element i is read. Index 13 (in_eu) sets 8192, which is 1 << 13, and
        // index 27 (hostname) sets 134217728, which is 1 << 27. An input holding all 28 elements
        // ends with 268435455, the low 28 bits set.
        int seenMask = 0;
        boolean inEu = false;
        boolean reading = true;

        while (reading) {
            // -1 is CompositeDecoder.DECODE_DONE. If an index repeats, the later value replaces
            // the earlier one and its bit is simply set again.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    ip = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    network = input.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    version = input.decodeStringElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    city = input.decodeStringElement(descriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    region = input.decodeStringElement(descriptor, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    regionCode = input.decodeStringElement(descriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    country = input.decodeStringElement(descriptor, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    countryName = input.decodeStringElement(descriptor, 7);
                    seenMask |= 128;
                    break;
                case 8:
                    countryCode = input.decodeStringElement(descriptor, 8);
                    seenMask |= 256;
                    break;
                case 9:
                    countryCodeIso3 = input.decodeStringElement(descriptor, 9);
                    seenMask |= 512;
                    break;
                case 10:
                    countryCapital = input.decodeStringElement(descriptor, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    countryTld = input.decodeStringElement(descriptor, 11);
                    seenMask |= 2048;
                    break;
                case 12:
                    continentCode = input.decodeStringElement(descriptor, 12);
                    seenMask |= 4096;
                    break;
                case 13:
                    // Index 13 is the only boolean; indices 15, 16 and 23 are doubles and 24 is a
                    // long, so each is read with the matching typed decode call.
                    inEu = input.decodeBooleanElement(descriptor, 13);
                    seenMask |= 8192;
                    break;
                case 14:
                    postal = input.decodeStringElement(descriptor, 14);
                    seenMask |= 16384;
                    break;
                case 15:
                    latitude = input.decodeDoubleElement(descriptor, 15);
                    seenMask |= 32768;
                    break;
                case 16:
                    longitude = input.decodeDoubleElement(descriptor, 16);
                    seenMask |= 65536;
                    break;
                case 17:
                    timezone = input.decodeStringElement(descriptor, 17);
                    seenMask |= 131072;
                    break;
                case 18:
                    utcOffset = input.decodeStringElement(descriptor, 18);
                    seenMask |= 262144;
                    break;
                case 19:
                    countryCallingCode = input.decodeStringElement(descriptor, 19);
                    seenMask |= 524288;
                    break;
                case 20:
                    currency = input.decodeStringElement(descriptor, 20);
                    seenMask |= 1048576;
                    break;
                case 21:
                    currencyName = input.decodeStringElement(descriptor, 21);
                    seenMask |= 2097152;
                    break;
                case 22:
                    languages = input.decodeStringElement(descriptor, 22);
                    seenMask |= 4194304;
                    break;
                case 23:
                    countryArea = input.decodeDoubleElement(descriptor, 23);
                    seenMask |= 8388608;
                    break;
                case 24:
                    countryPopulation = input.decodeLongElement(descriptor, 24);
                    seenMask |= 16777216;
                    break;
                case 25:
                    asn = input.decodeStringElement(descriptor, 25);
                    seenMask |= 33554432;
                    break;
                case 26:
                    org = input.decodeStringElement(descriptor, 26);
                    seenMask |= 67108864;
                    break;
                case 27:
                    hostname = input.decodeStringElement(descriptor, 27);
                    seenMask |= 134217728;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        // Must come after the loop has seen DECODE_DONE, to end the structure that beginStructure
        // opened.
        input.endStructure(descriptor);

        // The arguments after the mask are listed in element-index order, ip (0) through hostname
        // (27), not in the order the locals were declared.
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
     * Writes elements strictly in index order from 0 to 27. Required elements are always written;
     * only the eight flagged optional in the static block are wrapped in a default check.
     */
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any object other than an ExternalIpLookup fails this cast with ClassCastException.
        ExternalIpLookup value = (ExternalIpLookup) obj;

        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);

        // Some fields are copied to locals for the default checks while others are read straight
        // from value. Both read the same object, so the output is the same either way.
        String hostname = value.hostname;
        String ip = value.ip;

        // Optional fields are skipped while they hold their empty default
        if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(ip, "")) {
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

        // network has no optional flag in the descriptor, so it is written unconditionally, as are
        // the other non-optional elements below.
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

        // city (3) is skipped only when both tests fail: the encoder does not want defaults and
        // the value equals the default. If either test is true, the element is written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(city, "")) {
            output.encodeStringElement(
                descriptor,
                3,
                value.city
            );
        }

        if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(region, "")) {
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

        if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(countryName, "")) {
            output.encodeStringElement(
                descriptor,
                7,
                value.countryName
            );
        }

        if (output.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(countryCode, "")) {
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

        // in_eu (13) is the only boolean element. latitude, longitude and country_area below are
        // written as doubles and country_population as a long, matching childSerializers.
        output.encodeBooleanElement(descriptor, 13, value.inEu);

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

        // The last three elements, asn, org and hostname, are all optional and use the same
        // default check as ip, city and the others.
        if (output.shouldEncodeElementDefault(descriptor, 25) || !Intrinsics.areEqual(value.asn, "")) {
            output.encodeStringElement(
                descriptor,
                25,
                value.asn
            );
        }

        if (output.shouldEncodeElementDefault(descriptor, 26) || !Intrinsics.areEqual(value.org, "")) {
            output.encodeStringElement(
                descriptor,
                26,
                value.org
            );
        }

        if (output.shouldEncodeElementDefault(descriptor, 27) || !Intrinsics.areEqual(hostname, "")) {
            output.encodeStringElement(
                descriptor,
                27,
                value.hostname
            );
        }

        // Closes the structure opened at the start; it is reached only if no encode call above has
        // thrown.
        output.endStructure(descriptor);
    }

    /**
     * Returns one serializer per element in index order: index 13 is BooleanSerializer, 15, 16 and
     * 23 are DoubleSerializer, 24 is LongSerializer, and the remaining 23 are StringSerializer.
     * The array must stay 28 long, and each slot must match the decode and encode call used for
     * that index.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringCodec = StringSerializer.INSTANCE;
        DoubleSerializer doubleCodec = DoubleSerializer.INSTANCE;

        return new KSerializer[]{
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
            BooleanSerializer.INSTANCE,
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
            LongSerializer.INSTANCE,
            stringCodec,
            stringCodec,
            stringCodec
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // INSTANCE is set before the descriptor is built, and the same object is passed to the
        // descriptor as its serializer.
        ExternalIpLookupSerializer externalIpLookupSerializer = new ExternalIpLookupSerializer();
        INSTANCE = externalIpLookupSerializer;
        // The last argument declares 28 elements, which must equal the number of addElement calls
        // below.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor(
            "com.example.android.developertools.feature.network.model.ExternalIpLookup",
            externalIpLookupSerializer,
            28
        );

        // Elements are indexed in call order, so ip is 0 and hostname is 27. The boolean marks an
        // element optional. It is true for ip, city, region, country_name, country_code, asn, org
        // and hostname, the same eight indices that serialize guards with default checks.
        descriptorBuilder.addElement("ip", true);
        descriptorBuilder.addElement("network", false);
        descriptorBuilder.addElement("version", false);
        descriptorBuilder.addElement("city", true);
        descriptorBuilder.addElement("region", true);
        // Serial names use snake_case, so region_code here is the name read into and written from
        // the regionCode field.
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

        // descriptor is assigned only after every element has been added, so once class
        // initialization completes, getDescriptor returns the full 28-element descriptor.
        descriptor = descriptorBuilder;
    }
}
