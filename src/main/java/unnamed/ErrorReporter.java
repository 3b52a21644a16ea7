package unnamed;

/**
 * Failure of a decompiled Kotlin loop (MathRankView.setItems) whose element type was lost.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError() {
        throw new IllegalStateException("Unexpected rank item");
    }
}
