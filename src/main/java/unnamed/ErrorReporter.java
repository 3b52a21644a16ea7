/*
 * Static helper that always throws IllegalStateException, so a call to it never returns.
 */
package unnamed;

/**
 * Thrown by MathRankView.setItems for a rank item it cannot bind.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError() {
        throw new IllegalStateException("Unexpected rank item");
    }
}
