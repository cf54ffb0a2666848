/*
 * Handles uncaught exceptions by sending each one to Firebase Crashlytics, except those
 * SystemDeathHandler classifies as a dead system, which are only logged. It then passes the same
 * thread and throwable to the handler it wraps, if there is one.
 */
package app.crash;

import app.db.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.dalvivik.android.developertools.DeveloperToolsApplication;
import com.dalvivik.android.util.SystemDeathHandler;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    /**
     * May be null; then nothing runs after reporting.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int defaultValue = DeveloperToolsApplication.defaultValue;
        // A dying system is only logged; any other crash is reported.
        if (SystemDeathHandler.INSTANCE.isDeadSystemException(throwable)) {
            AppUtils.logWarn(new Object[0]);
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        // Reporting comes first because the wrapped handler, such as the platform default, may end
        // the process.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
