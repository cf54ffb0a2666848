/*
 * Exposes the groups of a Matcher as a collection, with group 0 as the whole match. getMatchGroup
 * turns one group index into a MatchGroup or null, and iteration maps the indices 0 through size -
 * 1 through a ResultHandler. The Matcher must hold a match, since start, end and group throw
 * IllegalStateException otherwise.
 */
package app.regex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

import app.handler.ResultHandler;

import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

public final class MatchGroups extends AbstractCollection<MatchGroup> {
    public final Matcher matchResult;

    public MatchGroups(@NonNull Matcher matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public int getSize() {
        return matchResult.groupCount() + 1;
    }

    @Override
    public boolean contains(@Nullable Object element) {
        // null is passed on to the base check instead of being rejected.
        if (element != null && !(element instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup) element);
    }

    @Override
    public boolean isEmpty() {
        // The size is at least 1, because group 0 always counts.
        return false;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        return SequencesKt.map(
                CollectionsKt.asSequence(
                                new IntRange(0, size() - 1)
                        ),
                        new ResultHandler(27, this)
                ).iterator();
    }

    @Nullable
    public MatchGroup getMatchGroup(int index) {
        var matcher = matchResult;
        // Matcher.start and end return -1 for a group that did not take part. Such a group gives
        // null here when range.getFirst() is negative.
        var range = RangesKt.until(matcher.start(index), matcher.end(index));
        // Example: a group spanning [2, 5) gives range 2..4 and its text, while a group that did
        // not take part gives until(-1, -1), whose first is -1.
        if (range.getFirst() >= 0) {
            var groupValue = Objects.requireNonNull(matcher.group(index));
            return new MatchGroup(groupValue, range);
        } else {
            return null;
        }
    }
}
