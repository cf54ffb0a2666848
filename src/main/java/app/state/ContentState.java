package app.state;

/**
 * Content: the list itself is shown.
 */
public final class ContentState extends ViewState {
    public static final ContentState INSTANCE = new ContentState();

    @Override
    public final String toString() {
        return "ContentState";
    }
}
