/*
 * Resolves non-public Activity fields and ActivityThread methods once, when the class loads, and
 * keeps each as a static handle or null. queueOnStop uses the field handles to confirm that an
 * activity is the instance being recreated. It then posts a deferred action carrying that
 * activity's main thread and token at the front of the main looper's queue.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles for recreating an activity below API 28 (androidx.core ActivityRecreator):
 * the activity's token and main thread, and ActivityThread's stop and relaunch methods. A handle
 * that cannot be found stays null, and RunnableTask case 0 then falls back to recreate().
 */
public final class RecreateHelper {
    /**
     * The handler is bound to the main looper, so posted actions run on the UI thread whatever
     * thread calls queueOnStop.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Activity.mMainThread. */
    public static final Field instanceField = findField("mMainThread");
    /** Activity.mToken. */
    public static final Field activityField = findField("mToken");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method performStop3Method = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method performStop2Method = findMethod("performStopActivity", IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity, looked up on API 26 and 27 only. */
    public static final Method recreateMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private RecreateHelper() {
    }

    /**
     * Queues the stop that the platform skips for the old instance of a recreated activity, at the
     * front of the main queue. Returns false when the activity is not the one being recreated.
     */
    public static boolean queueOnStop(Object recreatingToken, int recreatingHashCode, Activity activity) {
        try {
            Object token = activityField.get(activity);
            // The token is compared by identity and the hash code must match as well, so a
            // different activity object carrying the same token is refused.
            if (token != recreatingToken || activity.hashCode() != recreatingHashCode) {
                return false;
            }
            Object mainThread = instanceField.get(activity);
            handler.postAtFrontOfQueue(new DeferredAction(mainThread, token, 3, false));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static Field findField(String name) {
        try {
            // getDeclaredField searches Activity itself, not its superclasses, and setAccessible
            // lets a non-public field be read.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        try {
            // The class is found by name at run time; any lookup error, a missing class or
            // overload included, yields null.
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
