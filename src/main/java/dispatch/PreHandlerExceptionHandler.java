/*
 * Looks up a pre-handler getter on Thread by reflection once and caches the Method, or null, in
 * _preHandler. On each handled exception it calls that getter and passes the current thread and
 * the exception to the handler it returns. If no handler is found, the call does nothing.
 */
package dispatch;

import android.os.Build;

import bd.u_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends gc.a_2 implements gc.e_2 {
    // Holds "this" until the pre-handler lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(u_2.w);
    }

    // On API 26 and 27, forwards the exception to the platform's uncaught exception pre-handler.
    public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (26 <= sdkInt && sdkInt < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            // Any value other than this means the lookup already ran; a cached null leads straight
            // to having no handler.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // The getter is invoked below with a null receiver, so a method that is not
                    // both public and static is treated as absent.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable lookupError) {
                    // Any lookup failure, such as the method not existing, leaves no pre-handler
                    // instead of propagating.
                    method = null;
                }
                // Caching the result, null included, lets later calls skip the reflective lookup.
                _preHandler = method;
            }
            Object preHandler;
            if (method != null) {
                preHandler = method.invoke(null, null);
            } else {
                preHandler = null;
            }
            // The instanceof test also rejects null, so a getter that returns nothing leaves
            // handler null.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
