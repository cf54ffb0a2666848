package logging;

import app.db.AppUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's debug logger. Its static log methods hand each message to every logger planted
 * in loggers; with none planted, nothing is logged.
 */
public final class LogSettings {
    public static final AppUtils logger = new AppUtils(0);
    public static final List<AppUtils> loggers = new CopyOnWriteArrayList<>();

    private LogSettings() {
    }
}
