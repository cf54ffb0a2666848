/*
 * Holds Charset constants that the static initializer looks up once, plus two mutable charset
 * slots that start null.
 */
package app.regex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

public abstract class Charsets {
    @Nullable
    public static volatile Charset defaultCharset;
    @Nullable
    public static volatile Charset fallbackCharset;
    @NonNull
    public static final Charset utf8;
    @NonNull
    public static final Charset utf16Be;
    @NonNull
    public static final Charset utf16Le;

    static {
        // Charset.forName throws for an unsupported name, and such a failure makes class
        // initialization fail.
        var charset = Charset.forName("UTF-8");
        utf8 = charset;
        charset = Charset.forName("UTF-16");
        charset = Charset.forName("UTF-16BE");
        utf16Be = charset;
        charset = Charset.forName("UTF-16LE");
        utf16Le = charset;
        charset = Charset.forName("US-ASCII");
        charset = Charset.forName("ISO-8859-1");
    }
}
