/*
 * Pairs a decoded ULEB128 value with the number of bytes it took; readString uses bytesRead to
 * skip the length prefix and reach the string data.
 */
package app.apk;


public final class UlebResult {
    public final int value;
    /**
     * Between 1 and 5 when produced by readString.
     */
    public final int bytesRead;
        public UlebResult(final int value, final int bytesRead) {
        this.value = value;
        this.bytesRead = bytesRead;
    }

    public boolean equals(final Object n) {
        if (this == n) return true;
        if ((n instanceof UlebResult) == false) return false;
        var ulebResult = (UlebResult) n;
        if (this.value != ulebResult.value) return false;
        if (this.bytesRead != ulebResult.bytesRead) return false;
        return true;
    }

    public int hashCode() {
        int result = this.value;
        result = 31 * result + this.bytesRead;
        return result;
    }

    public String toString() {
        return "UlebResult(value=" + this.value + ", bytesRead=" + this.bytesRead + ')';
    }
}
