/*
 * Base for full-screen overlay popups attached to an activity's decor view. show() records the
 * root and anchor, tints the overlay, and inflates the subclass layout into itself. It then rounds
 * the pop_bg card, calls the onInflated hook, positions pop_bg beside the anchor and fades in over
 * 300 ms. dismiss() cancels queued jobs and starts the 300 ms fade-out, whose end is handled by a
 * listener added in show(). rootView, anchorView and the animators are set only in show(), so
 * dismiss() and layoutNearAnchor() throw if they are called first.
 */
package com.caldazo.walkr.popup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeCardLayout;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AnimatorEndListener;
import unnamed.Checks;
import unnamed.DefaultDismissListener;
import unnamed.DimensionUtils;
import unnamed.DismissListener;
import unnamed.Job;
import unnamed.RunnableTask;
import unnamed.ThemeManager;
import unnamed.ViewClickListener;

public abstract class PopBase extends RelativeLayout {

    public View anchorView;
    public ObjectAnimator animatorHide;
    public ObjectAnimator animatorShow;
    /**
     * Replaced through setDismissListener; it starts as a default listener, so a popup that is
     * never given one still has a listener.
     */
    public DismissListener dismissListener = new DefaultDismissListener(0);
    public ViewGroup rootView;
    public final ArrayList pendingActions = new ArrayList();
    /**
     * When dismiss() runs, each job collected here is cancelled with a null cause and the list is
     * then cleared.
     */
    public final ArrayList pendingTasks = new ArrayList();

    public PopBase(Context context) {
        super(context, null);
        context.getClass();
    }

    public final void dismiss() {
        Iterator taskIterator = this.pendingTasks.iterator();
        taskIterator.getClass();
        while (taskIterator.hasNext()) {
            Object task = taskIterator.next();
            task.getClass();
            ((Job) task).cancel(null);
        }
        this.pendingTasks.clear();
        Iterator actionIterator = this.pendingActions.iterator();
        actionIterator.getClass();
        if (actionIterator.hasNext()) {
            throw DimensionUtils.unexpectedElement(actionIterator);
        }
        this.pendingActions.clear();
        ObjectAnimator hideAnimator = this.animatorHide;
        if (hideAnimator == null) {
            Checks.throwUninitialized("animatorHide");
            throw null;
        }
        // A fade-out that is already running is left alone, so repeated dismiss calls do not
        // restart it.
        if (!hideAnimator.isRunning()) {
            ObjectAnimator animator = this.animatorHide;
            if (animator != null) {
                animator.start();
            } else {
                Checks.throwUninitialized("animatorHide");
                throw null;
            }
        }
    }

    public int getCornerRadius() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.pop_menu_corner);
    }

    public final DismissListener getDismissListener() {
        return this.dismissListener;
    }

    public abstract int getLayoutId();

    /**
     * Default popup width of 216 dp; here it is used only to cap the side margins so the card
     * stays within the root's width.
     */
    public int getPopWidth() {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 216.0f);
    }

    /**
     * Horizontally, an anchor past the root's midpoint right-aligns the card, and otherwise the
     * card is left-aligned. Either margin lines up with the anchor's edge less 8 dp, clamped to at
     * least 0 and at most rootWidth minus popWidth. Vertically, an anchor in the lower half
     * bottom-aligns the card so that it ends at the anchor's top; otherwise the card starts at the
     * anchor's bottom.
     */
    public final void layoutNearAnchor() {
        int offset = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
        View popBackground = findViewById(R.id.pop_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popBackground.getLayoutParams();
        int[] anchorLocation = new int[2];
        View anchor = this.anchorView;
        if (anchor != null) {
            anchor.getLocationInWindow(anchorLocation);
            int[] rootLocation = new int[2];
            ViewGroup root = this.rootView;
            if (root != null) {
                root.getLocationInWindow(rootLocation);
                int anchorX = anchorLocation[0];
                ViewGroup horizontalRoot = this.rootView;
                if (horizontalRoot == null) {
                    Checks.throwUninitialized("rootView");
                    throw null;
                } else if (anchorX > horizontalRoot.getWidth() / 2) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Example: a root 1080 px wide at density 3 gives 8 dp = 24 px. With the
                    // anchor at x 900 and width 120, 1080 - (900 + 120 + 24) = 36, and min(36,
                    // 1080 - 648) keeps 36, so the card's right edge sits 24 px past the anchor's
                    // right edge.
                    int rightMax = Math.max(0, horizontalRoot.getWidth() - ((anchorLocation[0] + anchor.getWidth()) + offset));
                    ViewGroup rightRoot = this.rootView;
                    if (rightRoot != null) {
                        params.rightMargin = Math.min(rightMax, rightRoot.getWidth() - getPopWidth());
                    } else {
                        Checks.throwUninitialized("rootView");
                        throw null;
                    }
                } else {
                    // Example at the same density: an anchor at x 100 gives max(0, 100 - 24) = 76,
                    // so the card starts 24 px left of the anchor; an anchor at x 10 clamps to 0.
                    int leftMax = Math.max(0, anchorLocation[0] - offset);
                    ViewGroup leftRoot = this.rootView;
                    if (leftRoot != null) {
                        params.leftMargin = Math.min(leftMax, leftRoot.getWidth() - getPopWidth());
                    } else {
                        Checks.throwUninitialized("rootView");
                        throw null;
                    }
                }
                int anchorY = anchorLocation[1];
                ViewGroup verticalRoot = this.rootView;
                if (verticalRoot == null) {
                    Checks.throwUninitialized("rootView");
                    throw null;
                } else if (anchorY > verticalRoot.getHeight() / 2) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ViewGroup bottomRoot = this.rootView;
                    if (bottomRoot != null) {
                        // Distance from the anchor's top to the root's bottom in window
                        // coordinates. For example, a root at y 0 that is 2400 tall, with the
                        // anchor at y 1800, gives 600, so the card ends where the anchor begins.
                        params.bottomMargin = (bottomRoot.getHeight() + rootLocation[1]) - anchorLocation[1];
                    } else {
                        Checks.throwUninitialized("rootView");
                        throw null;
                    }
                } else {
                    int anchorTop = anchorLocation[1];
                    int rootTop = rootLocation[1];
                    View topAnchor = this.anchorView;
                    if (topAnchor != null) {
                        // The anchor's top relative to the root, plus the anchor's height, so the
                        // card starts just below the anchor.
                        params.topMargin = topAnchor.getHeight() + (anchorTop - rootTop);
                    } else {
                        Checks.throwUninitialized("anchorView");
                        throw null;
                    }
                }
                popBackground.setLayoutParams(params);
            } else {
                Checks.throwUninitialized("rootView");
                throw null;
            }
        } else {
            Checks.throwUninitialized("anchorView");
            throw null;
        }
    }

    public void onInflated() {
    }

    public final void scheduleDismiss() {
        // Runs the task after 300 ms, the same length as the show and hide fades.
        postDelayed(new RunnableTask(18, this), 300);
    }

    public final void setDismissListener(DismissListener listener) {
        listener.getClass();
        this.dismissListener = listener;
    }

    public final void show(Activity activity, View view) {
        // The decor view is the window's top-level view, so the MATCH_PARENT overlay added below
        // covers the whole window.
        this.rootView = (ViewGroup) activity.getWindow().getDecorView();
        this.anchorView = view;
        // Dark theme dims with 0xB3000000 (black at about 70% alpha); otherwise the dim is
        // 0x80000000 (black at about 50%).
        if (ThemeManager.isDarkTheme) {
            setBackgroundColor(-1291845632);
        } else {
            setBackgroundColor(Integer.MIN_VALUE);
        }
        ViewGroup root = this.rootView;
        if (root != null) {
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOnClickListener(new ViewClickListener(9, this));
            // Inflating with attachToRoot set to true makes this view the parent, so the subclass
            // layout must contain a ThemeCardLayout with id pop_bg for the next line and for
            // layoutNearAnchor.
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
            ((ThemeCardLayout) findViewById(R.id.pop_bg)).setCornerRadius(getCornerRadius());
            // Subclasses look up their views here, after inflation and before positioning and the
            // fade-in.
            onInflated();
            layoutNearAnchor();
            this.animatorShow = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0f, 1.0f});
            this.animatorHide = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
            ObjectAnimator showAnimator = this.animatorShow;
            if (showAnimator != null) {
                showAnimator.setDuration(300);
                ObjectAnimator hideAnimator = this.animatorHide;
                if (hideAnimator != null) {
                    hideAnimator.setDuration(300);
                    ObjectAnimator hideListenerTarget = this.animatorHide;
                    if (hideListenerTarget != null) {
                        // Only the hide animator gets this end listener, so it reacts to the end
                        // of dismiss's fade-out and not to the end of the fade-in.
                        hideListenerTarget.addListener(new AnimatorEndListener(this, 0));
                        ObjectAnimator startAnimator = this.animatorShow;
                        if (startAnimator != null) {
                            startAnimator.start();
                            return;
                        } else {
                            Checks.throwUninitialized("animatorShow");
                            throw null;
                        }
                    } else {
                        Checks.throwUninitialized("animatorHide");
                        throw null;
                    }
                } else {
                    Checks.throwUninitialized("animatorHide");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("animatorShow");
                throw null;
            }
        } else {
            Checks.throwUninitialized("rootView");
            throw null;
        }
    }
}
