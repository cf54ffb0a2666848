/*
 * Handles death of the bound service's binder. When the binding's callback reference is empty,
 * each pending task with a task source fails with its own RemoteException naming the binding's
 * tag, the pending list is cleared, and the binding's disconnect handler runs under its lock;
 * otherwise StaticCallback.invoke() runs and the pending tasks are left untouched.
 */
package app.service;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

import tasks.TaskSource;

import worker.StaticCallback;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    public final ServiceBinding client;

    public BinderDeathListener(ServiceBinding client) {

        this.client = client;
    }

    @Override
    public final void binderDied() {
        ServiceBinding client = this.client;
        Logger logger = client.logger;
        logger.debug("reportBinderDeath");
        // Pending tasks are failed and cleared only when the binding has no callback.
        if (client.callbackRef.get() == null) {
            client.logger.debug("%s : Binder has died.", client.tag);
            Iterator iterator = client.pendingTasks.iterator();

            while (iterator.hasNext()) {
                ServiceTask task = (ServiceTask) iterator.next();
                Object error = new RemoteException(String.valueOf(client.tag).concat(" : Binder has died."));
                TaskSource taskCompletionSource = task.taskSource;
                if (taskCompletionSource != null) {
                    taskCompletionSource.setException((Exception) error);
                }
            }

            // Clearing drops tasks without a task source too; none of them is ever run.
            client.pendingTasks.clear();
            synchronized (client.lock) {
                client.onDisconnected();
            }
        } else {
            StaticCallback.invoke();
        }
    }
}
