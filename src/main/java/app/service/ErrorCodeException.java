/*
 * Unchecked exception built from a message, a cause, both, or a numeric code that becomes the
 * message.
 */
package app.service;

public class ErrorCodeException extends RuntimeException {
    public ErrorCodeException() {
    }

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(String message, int code) {
        super(message);
    }

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorCodeException(Throwable cause) {
        super(cause);
    }

    public ErrorCodeException(int errorCode) {
        // The message is "r: " plus the code, so 42 gives "r: 42"; the builder's capacity is the
        // code's length plus three for the prefix.
        super(new StringBuilder(String.valueOf(errorCode).length() + 3).append("r: ").append(errorCode).toString());
    }
}
