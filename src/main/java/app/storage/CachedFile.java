/*
 * Ties a file name to a Context so the file can be removed from the app's private storage.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;

public final class CachedFile {
    public static final HashMap<String, CachedFile> cache = new HashMap<String, CachedFile>();
    public final Context context;
    public final String fileName;

        public CachedFile(final Context context, final String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Synchronized per instance; the result of deleteFile is ignored, so a missing file goes
     * unnoticed.
     */
    public final synchronized void delete() {
        this.context.deleteFile(this.fileName);
    }
}
