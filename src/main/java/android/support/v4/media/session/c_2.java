/*
 * Client-side binder proxy for the session interface. Each method obtains a request and a reply
 * parcel, writes the interface token, and makes a blocking transaction: codes 3 and 4 send a
 * callback, and 28 reads the playback state. Any exception the remote side reports is rethrown,
 * and both parcels are recycled in finally.
 */
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class c_2 implements IMediaSession {
    public IBinder w;

    @Override
    public final void G0(IMediaControllerCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            // The callback is cast to g_2 before it is written as a binder, so any other
            // implementation throws ClassCastException.
            obtain.writeStrongBinder((g_2) callback);
            // A false result from transact is not treated as an error; the reply is still read.
            if (!this.w.transact(3, obtain, obtain2, 0)) {
                int unused = s_2.x;
            }
            // Rethrows an exception reported by the remote side before the call returns.
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void J1(IMediaControllerCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            obtain.writeStrongBinder((g_2) callback);
            if (!this.w.transact(4, obtain, obtain2, 0)) {
                int unused = s_2.x;
            }
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            if (!this.w.transact(28, obtain, obtain2, 0)) {
                int unused = s_2.x;
            }
            obtain2.readException();
            // The reply starts with an int flag: nonzero means a parcelled state follows, and zero
            // yields null.
            return obtain2.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(obtain2) : null;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.w;
    }
}
