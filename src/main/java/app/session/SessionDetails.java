/*
 * Immutable value wrapper for a session id, whose equality, hash and string form come only from
 * that id.
 */
package app.session;

import reflection.Intrinsics;

public final class SessionDetails {

    public final String sessionId;

    public SessionDetails(String sessionId) {
        // The getClass call rejects a null id at construction, so hashCode and equals can use
        // sessionId without a null check.
        sessionId.getClass();
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionDetails)) {
            return false;
        } else {
            SessionDetails that = (SessionDetails) other;
            if (!Intrinsics.areEqual(sessionId, that.sessionId)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + sessionId + ")";
    }
}
