/*
 * Handles messages on the main looper, so the long click always runs on the UI thread, wherever
 * the message was sent from. The view is held weakly, so a pending message does not keep a dropped
 * view alive. Once the view is collected, the message does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caldazo.walkr.view.FloatingView;

import java.lang.ref.WeakReference;

/**
 * Long press of a FloatingView: message 0 arrives when a touch is held without moving; it marks
 * the gesture so the following up sends no click, and performs the view's long click.
 */
public final class LongPressHandler extends Handler {
    public final WeakReference<FloatingView> viewRef;

    public LongPressHandler(WeakReference<FloatingView> viewRef) {
        super(Looper.getMainLooper());
        this.viewRef = viewRef;
    }

    @Override
    public void handleMessage(Message msg) {
        FloatingView view = viewRef.get();
        // A touch that has started moving counts as a drag, not a long press, so it is ignored.
        // Message codes other than 0 are ignored too.
        if (msg.what != 0 || view == null || view.moving) {
            return;
        }
        // The flag is set first, so it is already in place when the long-click listeners run.
        view.longPressed = true;
        view.performLongClick();
    }
}
