package app.regex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

import app.handler.ResultHandler;

import dc.a_2;
import dc.k_2;
import app.db.g_2;
import yc.i_2;
import s0.a0_2;

/**
 * Groups of one match, with index 0 as the whole match. Group 0 always exists, so this is never
 * empty.
 */
public final class MatchGroups extends a_2<MatchGroup> {
    public final g_2 matchResult;

    public MatchGroups(@NonNull g_2 matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public int b() {
        return ((Matcher)matchResult.x).groupCount() + 1;
    }

    @Override
    public boolean contains(@Nullable Object element) {
        // null goes through to super, while other foreign types are rejected.
        if (element != null && !(element instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup) element);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        // Walks indices 0 to size() - 1 in steps of 1, each passed through ResultHandler.
        return new a0_2(
                new i_2(2,
                        new k_2(1,
                                new wc.c_2(0, size() - 1, 1)
                        ),
                        new ResultHandler(27, this)
                )
        );
    }

    @Nullable
    public MatchGroup getMatchGroup(int index) {
        var matcher = ((Matcher)matchResult.x);
        // Matcher.start and end return -1 for a group that did not take part. Such a group gives
        // null here when range.w is negative.
        var range = a.a_2.z(matcher.start(index), matcher.end(index));
        if (range.w >= 0) {
            // Reached only for a group that took part, so its text cannot be null.
            var groupValue = Objects.requireNonNull(matcher.group(index));
            return new MatchGroup(groupValue, range);
        } else {
            return null;
        }
    }
}
