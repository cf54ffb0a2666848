/*
 * Completes a connection to the app update service: it turns the raw binder into an
 * AppUpdateService, stores it on the owning ServiceBinding, registers the binding's death
 * recipient, marks the binding as no longer connecting, then runs every queued task once and
 * empties the queue. The binding is reached through the connection's owner field.
 */
package app.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class ServiceBindTask extends ServiceTask {

    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ServiceBindTask(ServiceConnectionImpl connection, IBinder binder) {
        super();
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ServiceBinding binding = (ServiceBinding) connection.owner;
        int marker = AppUpdateServiceStub.marker;
        IBinder binder1 = binder;
        Object service;
        if (binder1 == null) {
            service = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the
            // implementation itself; otherwise a proxy wraps the binder and sends calls across
            // processes.
            IInterface localInterface = binder1.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            if (localInterface instanceof AppUpdateService) {
                service = (AppUpdateService) localInterface;
            } else {
                service = new AppUpdateServiceProxy(binder1);
            }
        }

        binding.service = (AppUpdateService) service;

        Logger logger = binding.logger;
        logger.debug("linkToDeath");

        try {
            // A failed linkToDeath is only logged; the queued tasks still run, but the death
            // recipient is not registered.
            binding.service.asBinder().linkToDeath(binding.deathRecipient, 0);
        } catch (RemoteException e) {
            logger.error(e, "linkToDeath failed");
        }

        binding.connecting = false;
        Iterator pending = binding.pendingTasks.iterator();

        while (pending.hasNext()) {
            ((Runnable) pending.next()).run();
        }

        // The queue is emptied only after every task has run.
        binding.pendingTasks.clear();
    }
}
