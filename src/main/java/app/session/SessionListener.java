/*
 * Sends every Cast session callback through one helper, which passes a readable event label to the
 * Cast screen's view model and logs it. Each override only picks the label and whether the session
 * counts as connected. Started and Resumed are the two connected cases, and only they also ask the
 * fragment for the session's capabilities.
 */
package app.session;

import app.cast.CastFragment;
import app.cast.CastViewModel;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Session events for a screen (the shrinker merged such listeners into one class; kind 8 is the
 * Cast screen's): each event is shown through the screen's view model, and a session that starts
 * or resumes is asked for its capabilities.
 */
public final class SessionListener implements SessionManagerListener<Session> {
    public final int kind;
    public final Object target;

    public SessionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void onEvent(Session session, String event, boolean connected) {
        // target is cast without checking kind, so it must be a CastFragment.
        CastFragment fragment = (CastFragment) target;
        CastViewModel viewModel = fragment.viewModel;
        // While the fragment has no view model, nothing happens: no capabilities request, no event
        // and no log.
        if (viewModel == null) {
            return;
        }
        // A session that is not a CastSession is never asked for capabilities, even when it is
        // connected.
        if (connected && session instanceof CastSession) {
            fragment.requestCapabilities((CastSession) session);
        }
        viewModel.onSessionEvent(session, event);
        if (session instanceof CastSession) {
            CastFragment.logLifecycle((CastSession) session, event);
        }
    }

    @Override
    public void onSessionStarting(Session session) {
        onEvent(session, "Starting", false);
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        onEvent(session, "Started", true);
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        // The error code is folded into the label, so error 7 gives "Start failed (error 7)".
        // onSessionEnded drops its code.
        onEvent(session, "Start failed (error " + error + ")", false);
    }

    @Override
    public void onSessionEnding(Session session) {
        onEvent(session, "Ending", false);
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        onEvent(session, "Ended", false);
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        onEvent(session, "Resuming", false);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        onEvent(session, "Resumed", true);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        onEvent(session, "Resume failed (error " + error + ")", false);
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
        onEvent(session, "Suspended (reason " + reason + ")", false);
    }
}
