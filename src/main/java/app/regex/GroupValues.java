/*
 * Presents the capture groups of a match as a read-only list of strings, read on each access from
 * the Matcher held in matchResult.x. The size is groupCount plus one, because group 0 is the whole
 * match.
 */
package app.regex;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

import dc.e_2;

import app.db.g_2;

public final class GroupValues extends e_2<String> {
    public final g_2 matchResult;

    public GroupValues(@NonNull g_2 matchResult) {
        super(0);
        this.matchResult = matchResult;
    }

    @Override
    public int b() {
        return ((Matcher)matchResult.x).groupCount() + 1;
    }

    @Override
    public boolean contains(Object element) {
        // Non-String arguments are answered here, so the base class only ever sees Strings.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public String get(int index) {
        var groupValue = ((Matcher)matchResult.x).group(index);
        // A group that took no part in the match gives null, returned as "". For example,
        // "(a)(b)?" on "a" gives size 3, and get(2) is "".
        if (groupValue == null) {
            groupValue = "";
        }
        return groupValue;
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
