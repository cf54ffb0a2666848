package app.details;

/**
 * The component kinds the app details sheet counts; stage is the PackageComponentCounter stage that
 * counts each one.
 */
public enum ComponentType {
    ACTIVITY(0),
    FEATURE(1),
    PERMISSION(2),
    PROVIDER(3),
    RECEIVER(4),
    SERVICE(5);

    public final int stage;

    ComponentType(int stage) {
        this.stage = stage;
    }
}
