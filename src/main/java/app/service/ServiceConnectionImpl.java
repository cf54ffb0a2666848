package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;


/**
 * kind selects the role: 0 hands events to a ServiceBinding through its handler, 1 wires a Room
 * invalidation client, and any other value unbinds the Context owner on connect.
 */
public final class ServiceConnectionImpl implements ServiceConnection {

    public final int kind;
    public final Object owner;

    public ServiceConnectionImpl(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (kind) {
            case 0: {
                // Play app-update service binding (library internals): left out, see README.
            }
            break;
            case 1: {
                // getClass() calls act as null checks; a null name or binder throws
                // NullPointerException.
                name.getClass();
                binder.getClass();
                // Room multi-instance invalidation client (internals): left out, see README.
            }
            break;
            default: {
                name.getClass();
                binder.getClass();
                ((Context) owner).unbindService((ServiceConnection) this);
            }
            break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (kind) {
            case 0: {
                // Play app-update service binding (library internals): left out, see README.
            }
            break;
            case 1: {
                name.getClass();
                // Room multi-instance invalidation client (internals): left out, see README.
            }
            break;
            default: {
                name.getClass();
            }
            break;
        }
    }
}
