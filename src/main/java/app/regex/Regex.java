/*
 * Wraps a compiled Pattern; it can remove all matches or test for a match that starts at a chosen
 * index.
 */
package app.regex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.regex.Pattern;

import app.db.g_2;

public final class Regex implements Serializable {
    @NonNull
    public final Pattern pattern;

    public Regex(String pattern) {
        // Invalid syntax throws PatternSyntaxException here, at construction.
        var nativePattern = Pattern.compile(pattern);
        this.pattern = nativePattern;
    }

    @NonNull
    public String removeMatches(@NonNull String input) {
        var rep = pattern.matcher(input).replaceAll("");
        return rep;
    }

    @Nullable
    public g_2 matchAt(int index, @NonNull String input) {
        // Transparent bounds let lookbehind see the text before index, and non-anchoring bounds
        // keep ^ from matching at index. For example, "b+" at index 1 of "abbc" matches "bb", and
        // at index 0 it gives null.
        var region = pattern.matcher(input).useAnchoringBounds(false).useTransparentBounds(true).region(index, input.length());
        if (region.lookingAt()) {
            return new g_2(region, input);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        var pattern = this.pattern.toString();
        return pattern;
    }
}
