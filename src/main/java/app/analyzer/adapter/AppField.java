/*
 * Enumerates five app attributes: name, version, size, icon and debug flag.
 */
package app.analyzer.adapter;

public enum AppField {
    NAME,
    VERSION,
    SIZE,
    ICON,
    DEBUG_FLAG
}
