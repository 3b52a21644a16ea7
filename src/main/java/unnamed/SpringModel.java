/*
 * Advances a spring analytically: computeState takes a start value and velocity and returns the
 * position and velocity after a time step, using the closed-form solution for the damping regime
 * rather than step-by-step integration. Every field is fixed at construction except finalPosition,
 * which callers may move between steps.
 */
package unnamed;

/**
 * A damped spring pulling towards finalPosition (androidx.dynamicanimation SpringForce). It is at
 * rest when both the speed and the distance to finalPosition fall below their thresholds.
 */
public final class SpringModel {
    public double finalPosition;
    public final double valueThreshold;
    public final double velocityThreshold;
    private final double naturalFreq;
    private final double dampingRatio;

    public SpringModel(float stiffness, float dampingRatio, float finalPosition, float valueThreshold) {
        // Mass is taken as 1, so the natural frequency is the square root of stiffness; for
        // example, stiffness 100 gives 10 rad/s.
        this.naturalFreq = Math.sqrt(stiffness);
        this.dampingRatio = dampingRatio;
        this.finalPosition = finalPosition;
        // Stored as an absolute value, so a negative argument still gives a usable threshold.
        this.valueThreshold = Math.abs(valueThreshold);
        // Speed per second that counts as still: the value threshold per 16 ms frame.
        this.velocityThreshold = this.valueThreshold * 62.5;
    }

    /** Steps the spring from value and velocity over elapsedMillis. */
    public SpringState computeState(float value, float velocity, long elapsedMillis) {
        // Milliseconds become seconds, the unit of the frequency and of the velocities.
        double t = elapsedMillis / 1000.0;
        // Solves relative to the target so that equilibrium is 0; finalPosition is added back when
        // the state is returned.
        double x0 = value - finalPosition;
        double w = naturalFreq;
        double z = dampingRatio;
        double x;
        double v;
        if (z > 1) {
            // Over-damped: two decaying exponentials.
            double gammaPlus = -z * w + w * Math.sqrt(z * z - 1);
            double gammaMinus = -z * w - w * Math.sqrt(z * z - 1);
            // a and b are chosen so that x at t 0 equals x0 and its derivative equals the given
            // velocity.
            double b = (gammaMinus * x0 - velocity) / (gammaMinus - gammaPlus);
            double a = x0 - b;
            x = a * Math.exp(gammaMinus * t) + b * Math.exp(gammaPlus * t);
            v = a * gammaMinus * Math.exp(gammaMinus * t) + b * gammaPlus * Math.exp(gammaPlus * t);
        } else if (z == 1) {
            // Critically damped.
            double a = x0;
            // Worked example with w 10, x0 -100, velocity 0 and t 0.1 s: a is -100, b is -1000, x
            // is -200 times e^-1, about -73.6, and v is about 367.9. A value starting at 0 towards
            // a target of 100 is then near 26.4.
            double b = velocity + w * x0;
            x = (a + b * t) * Math.exp(-w * t);
            v = (a + b * t) * Math.exp(-w * t) * -w + b * Math.exp(-w * t);
        } else {
            // Under-damped: a decaying oscillation.
            double dampedFreq = w * Math.sqrt(1 - z * z);
            double cosCoeff = x0;
            // Chosen so the derivative at t 0 equals the given velocity.
            double sinCoeff = (z * w * x0 + velocity) / dampedFreq;
            double decay = Math.exp(-z * w * t);
            x = decay * (cosCoeff * Math.cos(dampedFreq * t) + sinCoeff * Math.sin(dampedFreq * t));
            // Derivative of x: the slope of the decay factor gives x times -z w, and the rest is
            // the derivative of the oscillating part.
            v = x * -w * z + decay * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * t)
                    + dampedFreq * sinCoeff * Math.cos(dampedFreq * t));
        }
        // Narrowed to float only at the end; all the arithmetic is done in double.
        return new SpringState((float) (x + finalPosition), (float) v);
    }
}
