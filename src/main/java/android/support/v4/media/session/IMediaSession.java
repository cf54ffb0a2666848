/*
 * Binder interface that a controller uses to read a session's playback state and to hand callback
 * objects to the session.
 */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaSession extends IInterface {
    PlaybackStateCompat getPlaybackState() throws RemoteException;

    void G0(IMediaControllerCallback callback) throws RemoteException;

    void J1(IMediaControllerCallback callback) throws RemoteException;
}
