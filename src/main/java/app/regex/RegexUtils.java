package app.regex;

import java.util.regex.Pattern;

/**
 * Checks on addresses before they go into a URL.
 */
public final class RegexUtils {
    private static final Pattern IPV4 = Pattern.compile("(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}");

    private RegexUtils() {
    }

    /**
     * True unless host is a plain IPv4 address such as 192.168.1.20, the only form that can go
     * into "http://" + host + ":port" unchanged.
     */
    public static boolean isInvalidAddress(String host) {
        return host == null || !IPV4.matcher(host).matches();
    }
}
