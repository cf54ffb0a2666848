package app.analyzer.adapter;

/**
 * One row of AppAdapter's list: an app (AppItem) or a native ad (AdItem).
 */
public abstract class ListItem {
}
