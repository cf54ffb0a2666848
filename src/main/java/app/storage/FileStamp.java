/*
 * A mutable holder for a count and a modification date, which start as 0 and null.
 */
package app.storage;

import java.util.Date;

public final class FileStamp {
    public int count;
    public Date modified;
}
