package app.analyzer.adapter;

/**
 * One row of the SDK-level card list: the header (SdkHeader) or one level (SdkCard).
 */
public abstract class ExplorerItem {
}
