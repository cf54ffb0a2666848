package checks;

/**
 * Throws for a failed argument check: failEmpty for a string that must not be empty or null.
 */
public final class Failure {
    private Failure() {
    }

    public static void failEmpty() {
        throw new IllegalArgumentException("Given String is empty or null");
    }
}
