/*
 * Recognises exceptions caused by a dead system or a dead remote object by their class names, and
 * logs them as warnings.
 */
package com.dalvivik.android.util;

import app.db.AppUtils;

import logging.LogSettings;

import kotlin.text.StringsKt;

public final class SystemDeathHandler {
    public static final SystemDeathHandler INSTANCE = new SystemDeathHandler();

    private SystemDeathHandler() {
    }

    public final boolean handleIfDeadSystem(Throwable e) {
        e.getClass();
        if (isDeadSystemException(e)) {
            LogSettings.logger.getClass();
            AppUtils.logWarn(new Object[]{e.getMessage()});
            // Returns true after logging only the exception's message as a warning; otherwise it
            // returns false without logging.
            return true;
        }
        return false;
    }

    public final boolean isDeadSystemException(Throwable e) {
        if (e != null) {
            String name = e.getClass().getName();
            // Matching is case-sensitive on class-name substrings and walks the cause chain; for
            // example, a RuntimeException caused by a DeadObjectException returns true.
            if (StringsKt.contains(name, "DeadSystemException", false) || StringsKt.contains(name, "DeadSystemRuntimeException", false) || StringsKt.contains(name, "DeadObjectException", false) || (e.getCause() != null && isDeadSystemException(e.getCause()))) {
                return true;
            }
        }
        return false;
    }
}
