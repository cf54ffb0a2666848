/*
 * Wraps a request and its handler so the handling can run later as a Runnable, for example on
 * another thread; run passes the stored request to the handler's handle method.
 */
package app.dispatch;

import handlers.RequestHandler;

import requests.Request;

public final class DispatchRunnable implements Runnable {
    public final Request requested;

    public final RequestHandler owner;

    public DispatchRunnable(RequestHandler handler, Request request, int kind) {
        this.kind = kind;
        this.owner = handler;
        this.requested = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The case for kind 0 and the default branch both call handle with the same request, so
        // every kind value reaches the handler.
        switch (this.kind) {
            case 0:
                this.owner.handle(this.requested);
                return;
            default:
                this.owner.handle(this.requested);
                return;
        }
    }

    public final int kind;
}
