/*
 * Immutable pair returned by a spring step; both fields are final, so every step makes a new
 * instance.
 */
package unnamed;

/**
 * Position and velocity of a spring after one step (SpringModel.computeState).
 */
public final class SpringState {
    public final float position;
    public final float velocity;

    public SpringState(float position, float velocity) {
        this.position = position;
        this.velocity = velocity;
    }
}
