/*
 * Carries one spring animation's state between frames: the time of the last frame, the current
 * value and velocity, and requests made while it runs. Subclasses tie it to a property by writing
 * value in setPropertyValue and ending it in notifyAnimationUpdate. model is fixed at
 * construction.
 */
package unnamed;

/**
 * One running spring animation as the frame loop (RunnableTask case 1) steps it
 * (androidx.dynamicanimation SpringAnimation). Subclasses write the value to their property.
 */
public abstract class AnimationEvent {
    /** Uptime of the last frame; 0 before the first one. */
    public long lastUpdateTime;
    public float value;
    public float velocity;
    /** Set to end the animation at its final position on the next frame. */
    public boolean startPending;
    /** A final position set while running; Float.MAX_VALUE when none is pending. */
    public float pendingTarget = Float.MAX_VALUE;
    public final SpringModel model;

    protected AnimationEvent(SpringModel model) {
        this.model = model;
    }

    /** Writes value to the animated property. */
    public abstract void setPropertyValue(float value);

    /** Ends the animation and tells its end listeners; canceled is false for one that finished. */
    public abstract void notifyAnimationUpdate(boolean canceled);
}
