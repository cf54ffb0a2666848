package app.crash;

import app.logging.Logger;
import app.reporting.CrashReporter;

import com.dalvivik.android.developertools.DeveloperToolsApplication;
import com.dalvivik.android.util.SystemDeathHandler;

/**
 * Reports an uncaught exception, then passes it on to the handler installed before this one.
 */
public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int defaultValue = DeveloperToolsApplication.defaultValue;
        // A dying system is only logged; any other crash is reported.
        if (SystemDeathHandler.INSTANCE.isDeadSystemException(throwable)) {
            Logger.logWarn(new Object[0]);
        } else {
            CrashReporter.getInstance().record(throwable);
        }
        // Chaining keeps the usual crash handling. With no previous handler, nothing more happens
        // here.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
