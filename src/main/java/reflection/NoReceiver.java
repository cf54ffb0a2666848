package reflection;

import java.io.Serializable;

/**
 * Marker used as the receiver of references that have none.
 */
public final class NoReceiver implements Serializable {
    /**
     * A single shared instance, so receiver-less references compare equal by identity.
     */
    public static final NoReceiver NO_RECEIVER = new NoReceiver();
}
