package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import persistence.InvalidationClient;
import persistence.InvalidationService;
import persistence.InvalidationServiceProxy;
import persistence.InvalidationServiceStub;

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
                ServiceBinding binding = (ServiceBinding) owner;
                binding.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
                Runnable bindTask = new ServiceBindTask(this, binder);
                // Posted rather than handled inline, so binding state changes only on the
                // binding's handler.
                binding.getHandler().post(bindTask);
            }
            break;
            case 1: {
                // getClass() calls act as null checks; a null name or binder throws
                // NullPointerException.
                name.getClass();
                binder.getClass();
                InvalidationClient client = (InvalidationClient) owner;
                int marker = InvalidationServiceStub.marker;
                InvalidationService service;
                IInterface localInterface = binder.queryLocalInterface(InvalidationService.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof InvalidationService) {
                    service = (InvalidationService) localInterface;
                } else {
                    InvalidationServiceProxy proxy = new InvalidationServiceProxy();
                    proxy.remote = binder;
                    service = proxy;
                }

                client.service = service;

                try {
                    // A failed registration is only logged; service stays set while clientId keeps
                    // its previous value.
                    client.clientId = service.registerCallback(client.callback, client.name);
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", (Throwable) e);
                }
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
                ServiceBinding binding = (ServiceBinding) owner;
                binding.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                // ServiceUnbindTask kind 1 unlinks the death recipient and clears the service on
                // the handler.
                Runnable unbindTask = new ServiceUnbindTask(1, this);
                binding.getHandler().post(unbindTask);
            }
            break;
            case 1: {
                name.getClass();
                InvalidationClient client = (InvalidationClient) owner;
                // Only drops the reference; nothing here rebinds.
                client.service = null;
            }
            break;
            default: {
                name.getClass();
            }
            break;
        }
    }
}
