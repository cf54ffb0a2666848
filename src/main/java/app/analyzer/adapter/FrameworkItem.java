package app.analyzer.adapter;

/**
 * One row of the frameworks card list: the header (FrameworkHeader) or a framework (FrameworkCard).
 */
public abstract class FrameworkItem {
}
