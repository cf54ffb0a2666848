package logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Logs a caught exception as a warning and records it as a non-fatal crash report.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("DeveloperTools", message, throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
