/*
 * Keeps a view floating in its own overlay window, lets the user drag it, and settles it against a
 * screen edge or onto a fixed point. Touches arrive in dispatchTouchEvent. It records the finger
 * position and passes the derived window position to dragHandler during a drag. On release it
 * animates from the drop point to a spot chosen by moveDirection. snapToEdge places the window
 * without animation after size, direction or rotation changes, and writes the result into both
 * windowParams and anchorParams. screenBounds limits every placement; updateBounds refreshes it
 * from the screen size set by updateScreenSize and from the system insets.
 */
package com.caldazo.walkr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DimensionUtils;
import unnamed.DragHandler;
import unnamed.LongPressHandler;
import unnamed.MathUtils;
import unnamed.MoveAnimatorListener;
import unnamed.MoveDirection;
import unnamed.MoveListener;
import unnamed.RunnableTask;

public final class FloatingView extends FrameLayout {

    public static final int DEFAULT_MODE = 0;
    @NotNull
    public final WindowManager windowManager;
    @Nullable
    public View contentView;
    @NotNull
    public final WindowManager.LayoutParams windowParams;
    @NotNull
    public final WindowManager.LayoutParams anchorParams;
    public int orientation;
    /**
     * Real display size arranged for the current orientation, set by updateScreenSize;
     * updateBounds and rotation rescaling read it.
     */
    public int screenWidth;
    public int screenHeight;
    public float rawX;
    public float rawY;
    /**
     * Finger position inside the view at touch down; subtracting it from the raw screen position
     * gives the window's top-left for the current finger position.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public float downRawX;
    public float downRawY;
    /**
     * Identifies the current gesture; move and release events with a different down time are
     * ignored.
     */
    public long downTime;
    public boolean moving;
    @Nullable
    public ValueAnimator moveAnimator;
    @NotNull
    public MoveDirection moveDirection;
    /**
     * Screen point that the view is centred on when moveDirection has ordinal 0; rotation rescales
     * it with the screen size.
     */
    public int originX;
    public int originY;
    public boolean longPressed;
    public boolean draggable;
    public boolean clickable;
    @NotNull
    public final Handler mainHandler;
    @NotNull
    public final Rect screenBounds;
    @NotNull
    public final DragHandler dragHandler;
    @NotNull
    public final LongPressHandler longPressHandler;
    @NotNull
    public final DisplayMetrics displayMetrics;

    public FloatingView(@NotNull Context context) {
        this(context, null);
    }

    public FloatingView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_MODE);
    }

    public FloatingView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.displayMetrics = new DisplayMetrics();
        this.moveDirection = MoveDirection.DIRECTION_DEFAULT;
        this.draggable = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.screenBounds = new Rect();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.orientation = context.getResources().getConfiguration().orientation;
        this.updateScreenSize();
        this.windowParams = new WindowManager.LayoutParams();
        this.windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.anchorParams = new WindowManager.LayoutParams();
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_SYSTEM_ALERT
        // before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so keys stay with the app below. Not touch modal, so touches outside the
        // view reach other windows. The two layout flags allow placement over system bar areas and
        // past the screen edges.
        this.windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        this.windowParams.format = PixelFormat.TRANSLUCENT;
        // TOP | START gravity makes x and y offsets from the screen's top-left corner, the same
        // frame screenBounds uses.
        this.windowParams.gravity = Gravity.TOP | Gravity.START;
        // Each handler gets only a WeakReference to this view.
        this.dragHandler = new DragHandler(new WeakReference<>(this));
        this.longPressHandler = new LongPressHandler(new WeakReference(this));
    }

    /**
     * Window top-left for the current finger position: a finger at raw x 300 that touched down 40
     * px into the view gives 260.
     */
    private final int getXByTouch() {
        return (int) (rawX - touchOffsetX);
    }

    private final int getYByTouch() {
        return (int) (rawY - touchOffsetY);
    }

    /**
     * Asks the display for its real size through getRealSize, found by reflection, and falls back
     * to the metrics size if that call fails. The two sides are then sorted by orientation: a 1080
     * by 2400 display gives width 1080 in portrait and 2400 otherwise, in whichever order the
     * display reports them.
     */
    public final void updateScreenSize() {
        Display display = this.windowManager.getDefaultDisplay();
        DisplayMetrics metrics = displayMetrics;
        display.getMetrics(metrics);
        Point point = new Point();
        try {
            Method method = Display.class.getMethod("getRealSize", Point.class);
            method.invoke(display, point);
        } catch (Exception e) {
            point = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = Math.min(point.x, point.y);
            screenHeight = Math.max(point.x, point.y);
        } else {
            screenWidth = Math.max(point.x, point.y);
            screenHeight = Math.min(point.x, point.y);
        }
    }

    /**
     * From Android R the system bar and cutout insets come from the current window metrics; before
     * that every inset is 0. Example: screen width 1080, view width 200 and both side insets 0
     * give x from 0 to 880. The result depends on the current getWidth(), so a view of size zero
     * gets the full screen span.
     */
    public final void updateBounds() {
        int left;
        int top;
        int right;
        int bottom;
        int screenW = screenWidth;
        int screenH = screenHeight;
        int viewW = getWidth();
        int viewH = getHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            Insets safeInsets = insets.getInsets(
                WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()
            );
            left = safeInsets.left;
            top = safeInsets.top;
            right = safeInsets.right;
            bottom = safeInsets.bottom;
        } else {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
        }

        int maxX = screenW - viewW - right;
        int maxY = screenH - viewH - bottom;
        this.screenBounds.set(left, top, maxX, maxY);
    }

    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The running animation and all pending handler messages are cancelled first, so none of
        // them moves the window with coordinates from the old orientation.
        if (moveAnimator != null) {
            if (moveAnimator.isStarted()) moveAnimator.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        dragHandler.removeCallbacksAndMessages(null);
        longPressHandler.removeCallbacksAndMessages(null);
        // The old size is captured before updateScreenSize overwrites it, because the rescaling
        // needs both sizes.
        int oldW = screenWidth;
        int oldH = screenHeight;
        int oldLeft = anchorParams.x;
        int oldTop = anchorParams.y;
        orientation = newConfig.orientation;
        updateScreenSize();
        int newW = screenWidth;
        int newH = screenHeight;
        // Scale the last position to the new screen size
        anchorParams.x = (int) (oldLeft * ((float) newW / oldW));
        // Example: x 540 on a 1080-wide portrait screen becomes 540 * 2400 / 1080 = 1200 in
        // landscape; y is scaled by the height ratio in the same way.
        anchorParams.y = (int) (oldTop * ((float) newH / oldH));
        // The origin, a centre point, is rescaled the same way, so a centered direction stays
        // centered after rotation.
        originX = (int) (originX * ((float) newW / oldW));
        originY = (int) (originY * ((float) newH / oldH));
        // Bounds are recomputed for the new screen, the rescaled position is clamped into them,
        // and snapToEdge then applies the moveDirection rule and pushes the layout.
        updateBounds();
        anchorParams.x = MathUtils.clamp(anchorParams.x, screenBounds.left, screenBounds.right);
        anchorParams.y = MathUtils.clamp(anchorParams.y, screenBounds.top, screenBounds.bottom);
        snapToEdge();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Update listeners are removed and the animator is cancelled and dropped, and all three
        // handlers are cleared, so no later animation frame or queued message acts on the detached
        // view.
        if (moveAnimator != null) {
            moveAnimator.removeAllUpdateListeners();
        }
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        moveAnimator = null;
        mainHandler.removeCallbacksAndMessages(null);
        dragHandler.removeCallbacksAndMessages(null);
        longPressHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean dispatchTouchEvent(@NotNull MotionEvent event) {
        // Always returns true, so every event is consumed here and child views never get touches
        // directly; they get clicks only through dispatchClick. While the view is invisible, or
        // neither draggable nor clickable, events are swallowed with no effect.
        if (getVisibility() != View.VISIBLE) return true;
        if (!draggable && !clickable) return true;
        this.rawX = event.getRawX();
        this.rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation, so the view follows the finger from
                // wherever it is.
                if (moveAnimator != null) {
                    if (moveAnimator.isStarted()) moveAnimator.cancel();
                }
                this.downRawX = rawX;
                this.downRawY = rawY;
                this.touchOffsetX = event.getX();
                this.touchOffsetY = event.getY();
                this.moving = false;
                dragHandler.touchX = getXByTouch();
                dragHandler.touchY = getYByTouch();
                // Any pending message 1 is removed first so at most one is queued. A new one is
                // sent only when dragging is allowed and moveDirection is not DIRECTION_CENTER.
                dragHandler.removeMessages(1);
                if (draggable && moveDirection != MoveDirection.DIRECTION_CENTER) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = 1;
                    dragHandler.sendMessage(msg);
                }
                longPressHandler.removeMessages(0);
                // Long-press message 0 fires after 1000 ms unless a drag or the release removes it
                // first.
                longPressHandler.sendEmptyMessageDelayed(0, 1000);
                this.downTime = event.getDownTime();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag is under way, the pending long press is cancelled and the flag
                // cleared.
                if (moving) {
                    longPressed = false;
                    longPressHandler.removeMessages(0);
                }
                if (downTime != event.getDownTime()) break;
                // The 8 dp slop is checked on X first and then on Y. Passing it on either axis
                // sets moving, and after that every move updates dragHandler's touch position.
                // When not draggable, no drag starts, so the release can still count as a click.
                float touchSlop = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f);
                if (moving || Math.abs(rawX - downRawX) >= touchSlop) {
                    if (!draggable) break;
                    moving = true;
                    dragHandler.touchX = getXByTouch();
                    dragHandler.touchY = getYByTouch();
                    break;
                }
                if (Math.abs(rawY - downRawY) >= touchSlop) {
                    if (!draggable) break;
                    moving = true;
                    dragHandler.touchX = getXByTouch();
                    dragHandler.touchY = getYByTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // longPressed is read before it is cleared. If it was set, the up event does not
                // send a click; a cancelled gesture never does.
                boolean isLongPress = longPressed;
                longPressed = false;
                longPressHandler.removeMessages(0);
                if (downTime != event.getDownTime()) break;
                // On release the pending drag message is dropped before the settle animation takes
                // over.
                dragHandler.removeMessages(1);
                if (moving) {
                    // The release position is clamped into screenBounds before the settle target
                    // is chosen, so the animation always starts on screen.
                    int targetX = getXByTouch();
                    int targetY = getYByTouch();
                    targetX = MathUtils.clamp(
                            targetX,
                            screenBounds.left,
                            screenBounds.right
                    );
                    targetY = MathUtils.clamp(
                            targetY,
                            screenBounds.top,
                            screenBounds.bottom
                    );
                    int finalX = targetX;
                    int finalY = targetY;

                    // Where the view settles after a drag depends on the move direction
                    switch (moveDirection.ordinal()) {
                        case 2:
                            finalX = screenBounds.left;
                            break;
                        // Ordinal 1 settles on the nearer side: with left 0 and right 880 the
                        // centre is 440, so a drop at 500 settles at 880 and a drop at 440 settles
                        // at 0. Ordinals without a case keep the drop point.
                        case 1:
                            int centerX = (screenBounds.left + screenBounds.right) / 2;
                            finalX = (targetX > centerX) ? screenBounds.right : screenBounds.left;
                            break;
                        case 3:
                            finalX = screenBounds.right;
                            break;
                        case 4:
                            finalY = screenBounds.top;
                            break;
                    }
                    finalX = MathUtils.clamp(
                            finalX,
                            screenBounds.left,
                            screenBounds.right
                    );
                    finalY = MathUtils.clamp(
                            finalY,
                            screenBounds.top,
                            screenBounds.bottom
                    );
                    // A 0 to 100 value is animated over 800 ms, and MoveAnimatorListener receives
                    // the start and end coordinates for both axes.
                    moveAnimator = ValueAnimator.ofFloat(0f, 100f);
                    if (moveAnimator != null) {
                        moveAnimator.addUpdateListener(
                                new MoveAnimatorListener(targetX, finalX, targetY, finalY, this)
                        );
                    }
                    if (moveAnimator != null) {
                        moveAnimator.setDuration(800);
                    }
                    if (moveAnimator != null) {
                        moveAnimator.start();
                    }
                    // The offsets and down point are reset so the next gesture starts from a clean
                    // state.
                    this.touchOffsetX = 0f;
                    this.touchOffsetY = 0f;
                    this.downRawX = 0f;
                    this.downRawY = 0f;
                    this.moving = false;
                } else if (!isLongPress && event.getAction() == MotionEvent.ACTION_UP) {
                    dispatchClick(this.contentView, event.getRawX(), event.getRawY());
                }
                break;
        }
        return true;
    }

    /**
     * Uses the screen location and the measured size and includes all four edges, so a point
     * exactly on the right or bottom edge counts as inside.
     */
    public static boolean isPointInside(@NotNull View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return top <= y && y <= bottom && x >= left && x <= right;
    }

    /**
     * The view itself is clicked first if it is non-null, contains the point, is visible and
     * performClick returns true. Otherwise each direct child that contains the point is clicked.
     * When that child's performClick returns false and the child is a group, the search recurses
     * into the child's own children. A null view does nothing.
     */
    public static void dispatchClick(@Nullable View view, float rawX, float rawY) {
        if (view == null || !isPointInside(view, (int) rawX, (int) rawY)
                || view.getVisibility() != View.VISIBLE || !view.performClick()) {
            if (view instanceof ViewGroup) {
                int childCount = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (isPointInside(child, (int) rawX, (int) rawY) && !child.performClick() && child instanceof ViewGroup) {
                        int childCount2 = ((ViewGroup) child).getChildCount();
                        for (int j = 0; j < childCount2; j++) {
                            dispatchClick(((ViewGroup) child).getChildAt(j), rawX, rawY);
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout is pushed only while the view is attached; any error is printed rather than
     * thrown.
     */
    public final void updateWindowLayout() {
        try {
            if (getParent() != null) {
                windowManager.updateViewLayout(this, windowParams);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * A view of size zero has its content hidden and is not placed; onSizeChanged calls this again
     * once the view has a size, and that call shows the content. While a settle animation is
     * running, nothing moves: pending main-handler work is cleared and a RunnableTask is posted
     * after 50 ms.
     */
    public final void snapToEdge() {
        if (getWidth() == 0 || getHeight() == 0) {
            if (contentView != null) {
                contentView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (moveAnimator != null) {
            if (moveAnimator.isStarted()) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new RunnableTask(8, this), 50);
                return;
            }
        }
        updateBounds();
        int viewW = getWidth();
        int viewH = getHeight();
        int targetX;
        int targetY;
        // Ordinal 0 centres the view on the origin without clamping: originX 540 and width 200
        // give x 440. Ordinal 1 picks the nearer side, 2 the left edge, 3 the right edge and 4 the
        // top edge, and 5 only clamps. Any other ordinal throws.
        switch (moveDirection.ordinal()) {
            case 0:
                targetX = originX - viewW / 2;
                targetY = originY - viewH / 2;
                break;
            case 1:
                targetX = (anchorParams.x > (screenBounds.left + screenBounds.right) / 2)
                        ? screenBounds.right
                        : screenBounds.left;
                targetY = MathUtils.clamp(anchorParams.y, screenBounds.top, screenBounds.bottom);
                break;
            case 2:
                targetX = screenBounds.left;
                targetY = MathUtils.clamp(anchorParams.y, screenBounds.top, screenBounds.bottom);
                break;
            case 3:
                targetX = screenBounds.right;
                targetY = MathUtils.clamp(anchorParams.y, screenBounds.top, screenBounds.bottom);
                break;
            case 4:
                targetX = MathUtils.clamp(anchorParams.x, screenBounds.left, screenBounds.right);
                targetY = screenBounds.top;
                break;
            case 5:
                targetX = MathUtils.clamp(anchorParams.x, screenBounds.left, screenBounds.right);
                targetY = MathUtils.clamp(anchorParams.y, screenBounds.top, screenBounds.bottom);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The result goes into both parameter objects, so anchorParams remembers the settled
        // position for the next rotation or snap.
        windowParams.x = targetX;
        windowParams.y = targetY;
        anchorParams.x = windowParams.x;
        anchorParams.y = windowParams.y;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        updateWindowLayout();
    }

    public final void setContentView(@NotNull View view) {
        // Replaces all children; contentView is the view that dispatchClick searches and that
        // snapToEdge hides or shows.
        removeAllViews();
        addView(view);
        contentView = view;
    }

    public final void setMoveDirection(@NotNull MoveDirection direction) {
        // Setting the same direction again does not re-place the window.
        if (moveDirection != direction) {
            moveDirection = direction;
            snapToEdge();
        }
    }

    public final void setDraggable(boolean canDrag) {
        this.draggable = canDrag;
    }

    /**
     * When the view is not clickable, FLAG_NOT_TOUCHABLE lets touches pass through the window to
     * whatever lies beneath; the window layout is re-applied right away.
     */
    public final void setIsClickable(boolean canClick) {
        this.clickable = canClick;
        if (clickable) {
            windowParams.flags = windowParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            windowParams.flags = windowParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        updateWindowLayout();
    }

    public final void setMoveListener(@NotNull MoveListener listener) {
    }

    @NotNull
    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return windowParams;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * The setters only store the values; screenBounds changes only when updateBounds next runs.
     */
    public final void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public final int getOriginX() {
        return originX;
    }

    public final void setOriginX(int originX) {
        this.originX = originX;
    }

    public final int getOriginY() {
        return originY;
    }

    public final void setOriginY(int originY) {
        this.originY = originY;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        snapToEdge();
    }

    @NotNull
    public final WindowManager.LayoutParams getFloatingLayoutParams() {
        return windowParams;
    }
}
