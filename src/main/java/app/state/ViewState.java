package app.state;

/**
 * What a screen of the app analyzer shows: loading, content, empty or error. StateView picks its
 * overlay from the subclass.
 */
public abstract class ViewState {
}
