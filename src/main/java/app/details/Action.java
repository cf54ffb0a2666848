package app.details;

/**
 * What a component count chip opens; code is the AppActionClickListener action that opens it.
 */
public enum Action {
    LIST_ACTIVITIES(4),
    LIST_FEATURES(5),
    LIST_PERMISSIONS(6),
    LIST_PROVIDERS(7),
    LIST_RECEIVERS(8),
    LIST_SERVICES(9);

    public final int code;

    Action(int code) {
        this.code = code;
    }
}
