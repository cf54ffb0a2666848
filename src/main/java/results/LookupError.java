package results;

/**
 * A public-IP lookup that failed, with the reason.
 */
public final class LookupError extends LookupResult {
    public final String message;

    public LookupError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LookupError(message=" + message + ")";
    }
}
