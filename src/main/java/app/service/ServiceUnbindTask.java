/*
 * Runs one of two teardown steps on a ServiceBinding. Kind 0 releases one active call and unbinds
 * only when no calls remain, then runs the disconnect handler; any other kind starts from a
 * ServiceConnectionImpl, unlinks the binding's death recipient and clears the stored service.
 */
package app.service;

public final class ServiceUnbindTask extends ServiceTask {

    public final int kind;
    public final Object owner;

    public ServiceUnbindTask(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                ServiceBinding binding = (ServiceBinding) owner;
                synchronized (binding.lock) {
                    // Unbinding happens when the count is already zero or below, or when this
                    // decrement reaches zero: a count of 2 becomes 1 and the connection stays
                    // open, while a count of 1 becomes 0 and unbinds.
                    if (binding.activeCalls.get() <= 0 || binding.activeCalls.decrementAndGet() <= 0) {
                        if (binding.service != null) {
                            binding.logger.debug("Unbind from service.");
                            binding.context.unbindService(binding.connection);
                            binding.connecting = false;
                            binding.service = null;
                            binding.connection = null;
                        }

                        // The disconnect handler runs even when no service was stored.
                        binding.onDisconnected();
                        return;
                    }

                    binding.logger.debug("Leaving the connection open for other ongoing calls.");
                }
            }
            break;
            default: {
                // Here owner is the connection, and the binding is that connection's owner.
                ServiceBinding binding = (ServiceBinding) ((ServiceConnectionImpl) owner).owner;
                binding.logger.debug("unlinkToDeath");
                // The recipient is unlinked before the service reference is dropped, while
                // asBinder is still reachable.
                binding.service.asBinder().unlinkToDeath(binding.deathRecipient, 0);
                binding.service = null;
                binding.connecting = false;
            }
            break;
        }
    }
}
