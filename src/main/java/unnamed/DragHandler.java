/*
 * Main-looper Handler that keeps repositioning a FloatingView for as long as the view exists;
 * touchX and touchY are set from outside and read on each message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caldazo.walkr.view.FloatingView;

import java.lang.ref.WeakReference;

/**
 * Drag loop of a FloatingView: message 1 moves the window to the last touch point (touchX,
 * touchY), kept inside the screen bounds, and runs again on the next frame until it is removed.
 * arg1 1 marks the first message of a gesture, which refreshes the bounds.
 */
public final class DragHandler extends Handler {
    /**
     * A weak reference lets the view be collected; the loop then ends at the next message.
     */
    public final WeakReference<FloatingView> viewRef;
    public int touchX;
    public int touchY;

    public DragHandler(WeakReference<FloatingView> viewRef) {
        super(Looper.getMainLooper());
        this.viewRef = viewRef;
    }

    @Override
    public void handleMessage(Message msg) {
        FloatingView view = viewRef.get();
        // Returning here ends the loop, since no follow-up message is sent.
        if (msg.what != 1 || view == null) {
            return;
        }
        if (msg.arg1 == 1) {
            view.updateBounds();
        }
        // While not moving, the window stays where it is, but the loop keeps running.
        if (view.moving) {
            // Example: touchX 1200 with a right bound of 1000 places the window at x 1000.
            view.windowParams.x = MathUtils.clamp(touchX, view.screenBounds.left, view.screenBounds.right);
            view.windowParams.y = MathUtils.clamp(touchY, view.screenBounds.top, view.screenBounds.bottom);
            view.updateWindowLayout();
        }
        Message next = Message.obtain();
        next.what = 1;
        // arg1 0 keeps the follow-up messages from refreshing the bounds again.
        next.arg1 = 0;
        sendMessageDelayed(next, 16);
    }
}
