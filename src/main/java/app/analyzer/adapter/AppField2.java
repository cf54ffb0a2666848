/*
 * Fields a partial rebind can refresh; AppAdapter switches on their ordinals.
 */
package app.analyzer.adapter;

public enum AppField2 {
    NAME,
    VERSION,
    SIZE,
    ICON,
    DEBUG_FLAG
}
