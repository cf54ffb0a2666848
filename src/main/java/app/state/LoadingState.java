package app.state;

/**
 * Loading: the scan is running and nothing is known yet. INITIAL is the state a screen starts in.
 */
public final class LoadingState extends ViewState {
    public static final LoadingState INITIAL = new LoadingState();

    @Override
    public final String toString() {
        return "LoadingState";
    }
}
