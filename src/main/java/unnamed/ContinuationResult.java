/*
 * Callback contract for delivering a value to a waiting computation.
 */
package unnamed;

/**
 * A pending result that a failure handler completes (the shape of a coroutines continuation).
 */
public interface ContinuationResult {
    void complete(Object value);
}
