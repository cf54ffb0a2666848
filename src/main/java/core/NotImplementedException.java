/*
 * An Error for unimplemented operations. The int constructor ignores its argument and always uses
 * a fixed message.
 */
package core;

public final class NotImplementedException extends Error {
    public NotImplementedException(int i) {
        super("An operation is not implemented.");
    }

    public NotImplementedException(String message) {
        super(message);
    }
}
