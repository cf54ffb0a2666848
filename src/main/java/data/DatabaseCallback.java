package data;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.AppUtils;

/**
 * Callback of app_analyzer.db: logs when the database file is created and each time it is opened.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        AppUtils.logDebug("app_analyzer.db created", db.getVersion());
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        AppUtils.logDebug("app_analyzer.db opened", db.getVersion());
    }
}
