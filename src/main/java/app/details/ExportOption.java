/*
 * Two export choices that ActionClickListener passes to handleSelection.
 */
package app.details;

public enum ExportOption {
    SHARE_TO_APPS,
    EXTRACT_TO_FOLDER
}
