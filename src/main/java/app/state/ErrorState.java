/*
 * Value type for the failure state. Equality and hash combine the message and the cause.
 */
package app.state;

import java.util.Objects;

/**
 * Error: the scan failed. message is shown to the user, throwable is the cause.
 */
public final class ErrorState extends ViewState {
    public final String message;
    public final Throwable throwable;

    public ErrorState(String message, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState other = (ErrorState) obj;
        // The cause is compared with Throwable's equals, which is identity unless overridden. Two
        // errors with the same message but different exception objects are therefore not equal.
        return Objects.equals(message, other.message) && Objects.equals(throwable, other.throwable);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(message, throwable);
    }

    @Override
    public final String toString() {
        return "ErrorState(message=" + message + ", throwable=" + throwable + ")";
    }
}
