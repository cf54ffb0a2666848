/*
 * Splits a string lazily into lines and treats \n, \r and \r\n each as one break. hasNext scans
 * for the next break and stores where the line ends and how long the break is. next returns that
 * line and moves position past the break, and state keeps hasNext from scanning the same line
 * twice.
 */
package app.regex;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator<String>, KMappedMarker {
    public final String text;
    public int position;

    public int lineEnd;

    // Length of the line break after the current line, -1 once the text is exhausted
    public int breakLength;

    // 0 = next line not computed, 1 = next line ready, 2 = no more lines
    public int state;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        // Trace for "a\r\nb": the first scan stops at index 1 with breakLength 2, and next returns
        // "a" and sets position to 3. The second scan reaches the end, sets breakLength to -1 and
        // still yields "b". The third call sees -1 and stops.
        if (state == 0) {
            if (breakLength < 0) {
                state = 2;
                return false;
            }
            var start = position;
            var text = this.text;
            var end = text.length();
            var i = start;
            boolean reachedEnd;
            while (true) {
                if (i >= text.length()) {
                    // Reaching the end still yields the remaining text as a line, so empty text,
                    // or text that ends in a break, gives a final empty string.
                    reachedEnd = true;
                    break;
                }
                var currentChar = text.charAt(i);
                var isDelim = (currentChar == '\n' || currentChar == '\r');
                if (isDelim) {
                    reachedEnd = false;
                    end = i;
                    break;
                }
                i++;
            }
            state = 1;
            breakLength = (reachedEnd) ? -1 : ((this.text.charAt(end) == '\r' && end + 1 < this.text.length() && this.text.charAt(end + 1) == '\n')) ? 2 : 1;
            lineEnd = end;
            return true;
        }
        return (state == 1);
    }

    @Nullable
    @Override
    public String next() {
        if (hasNext()) {
            state = 0;
            var start = position;
            var end = lineEnd;
            position = end + breakLength;
            return text.subSequence(start, end).toString();
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
