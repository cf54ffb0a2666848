/*
 * Lists the sort orders for the app list by name, size, install date and update date, each
 * ascending and descending. Each entry carries a display label, and the enum also holds a
 * SettingsHelper constant and the default NAME_ASC.
 */
package app.filter;

import app.db.SettingsHelper;

public enum SortOrder {
    NAME_ASC("Name (A-Z)"),
    NAME_DESC("Name (Z-A)"),
    SIZE_ASC("Size (smallest first)"),
    SIZE_DESC("Size (largest first)"),
    INSTALL_DATE_ASC("Install date (oldest first)"),
    INSTALL_DATE_DESC("Install date (newest first)"),
    UPDATE_DATE_ASC("Update date (oldest first)"),
    UPDATE_DATE_DESC("Update date (newest first)");

    SortOrder(String label) {
        this.label = label;
    }

    public final String label;
    public static final SettingsHelper SORT_ORDER_KEY = new SettingsHelper(28);
    public static final SortOrder DEFAULT_ORDER = NAME_ASC;

}
