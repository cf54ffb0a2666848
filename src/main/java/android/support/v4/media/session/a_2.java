/*
 * Sends playback state changes over a binder as a one-way transaction with code 3. It writes the
 * interface token, a marker and the parcelled state, and recycles the parcel in finally on every
 * path.
 */
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 implements IMediaControllerCallback {
    public IBinder w;

    @Override
    public final IBinder asBinder() {
        return this.w;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            // A 1 marks that a state follows; a null state would throw here.
            obtain.writeInt(1);
            playbackStateCompat.writeToParcel(obtain, 0);
            // One-way call, so there is no reply parcel.
            if (!this.w.transact(3, obtain, (Parcel) null, 1)) {
                int unused = g_2.x;
            }
        } finally {
            obtain.recycle();
        }
    }
}
