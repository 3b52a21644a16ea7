/*
 * Shares one frame loop per looper thread. durationScale() returns the thread's instance, creating
 * it on the first call. Animations on that thread register in animations and delayed, so
 * frameCallback steps them together. scale is read at construction. On API 33 and later a platform
 * listener keeps it current; below that it stays at the value read when the handler was built.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The per-thread frame loop of spring animations (androidx.dynamicanimation AnimationHandler).
 * RunnableTask case 1 (frameCallback) steps every AnimationEvent in animations once per frame and
 * reposts itself through the Choreographer while any remain. Create and use it on a looper thread.
 */
public final class FrameAnimationHandler {
    /**
     * ThreadLocal gives each thread its own handler, matching Choreographer, which is also per
     * looper thread.
     */
    private static final ThreadLocal<FrameAnimationHandler> INSTANCES = new ThreadLocal<>();

    /** Holds this handler for the frame task. */
    public final ValueHolder source = new ValueHolder(this);
    /** Running animations; a removed one leaves null until the next cleanup. */
    public final ArrayList animations = new ArrayList();
    /** Animation to the uptime (Long) before which it must not step. */
    public final HashMap delayed = new HashMap();
    /** Set when animations holds null entries to drop. */
    public boolean needsCleanup;
    /** The platform duration-scale listener (API 33 and later), cleared when the loop stops. */
    public final ValueHolder durationListenerHolder = new ValueHolder(null);
    /** The Choreographer the frame task is posted to. */
    public final ValueHolder choreographerWrap = new ValueHolder(Choreographer.getInstance());
    /**
     * Built once, so the same task object is posted every frame instead of a new one.
     */
    public final RunnableTask frameCallback = new RunnableTask(1, this);
    /** The system animator duration scale; 0 means animations are off. */
    public float scale = Build.VERSION.SDK_INT >= 26 ? ValueAnimator.getDurationScale() : 1.0F;

    public FrameAnimationHandler() {
        // Registering for scale changes is possible only from API 33; older versions keep the
        // scale read at construction.
        if (Build.VERSION.SDK_INT >= 33) {
            ValueAnimator.DurationScaleChangeListener listener = newScale -> scale = newScale;
            ValueAnimator.registerDurationScaleChangeListener(listener);
            // Kept so the listener can be unregistered later. The lambda captures this handler, so
            // the registration keeps the handler reachable until then.
            durationListenerHolder.value = listener;
        }
    }

    /** The handler of the calling thread, created on first use; it carries the duration scale. */
    public static FrameAnimationHandler durationScale() {
        FrameAnimationHandler handler = INSTANCES.get();
        if (handler == null) {
            // Construction calls Choreographer.getInstance(), which throws on a thread without a
            // Looper, so the first call must come from a looper thread.
            handler = new FrameAnimationHandler();
            INSTANCES.set(handler);
        }
        return handler;
    }
}
