/*
 * An activity base that shows a subclass layout as a bottom sheet over a dimming mask, sliding it
 * up on open and down on close, with drag-to-dismiss. onCreate inflates the layout hidden, wraps
 * it in DragLayout and starts the slide-in; back, a tap on the mask or a long enough downward drag
 * each run animateOut, which finishes the activity once the sheet is gone. The animating flag
 * keeps the in and out animations from overlapping, and DragLayout moves the same sheetView by
 * translation that both animations drive.
 */
package com.caldazo.walkr.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.core.view.ViewCompat;

import com.caldazo.walkr.R;

import unnamed.DimensionUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public abstract class BottomDialog extends FragmentActivity implements OnToggleListener {

    protected View maskView;
    protected View sheetView;
    protected View rootView;
    protected DragLayout dragLayout;
    /**
     * True while animateIn or animateOut runs; both return at once while it is set, so a close
     * request made during the slide-in is dropped.
     */
    protected boolean animating = false;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The sheet shares this listener, so taps on it are consumed there instead of reaching
            // the mask; only the mask's id closes the dialog.
            if (v.getId() == R.id.bottom_dialog_background) {
                close();
            }
        }
    };

    private void animateIn() {
        if (animating) {
            return;
        }

        animating = true;
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
        progress.setInterpolator(new DecelerateInterpolator());
        progress.setDuration(400);
        progress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // wait until the sheet has been laid out
                if (sheetView.getHeight() == 0) {
                    return;
                }
                float factor = (float) animation.getAnimatedValue();
                // Translation runs from the full sheet height, hidden below, to 0 as factor goes
                // from 0 to 1; e.g. a 600px sheet at factor 0.25 sits 450px down while the mask is
                // at alpha 0.25.
                sheetView.setTranslationY(sheetView.getHeight() * (1f - factor));
                ViewCompat.setAlpha(maskView, factor);
                // The root was inflated INVISIBLE so nothing flashes before layout; it is shown on
                // the first update that sees a real sheet height.
                if (rootView.getVisibility() != View.VISIBLE) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        });
        progress.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        progress.start();
    }

    private void animateOut(final int startFrom) {
        if (animating) {
            return;
        }

        animating = true;
        ValueAnimator progress = ValueAnimator.ofFloat(1f, 0f);
        progress.setInterpolator(new DecelerateInterpolator());
        progress.setDuration(400);
        progress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                // Moves from startFrom, where a drag left the sheet, down to its full height; e.g.
                // startFrom 200 on a 600px sheet gives 200 at factor 1, 400 at 0.5 and 600 at 0.
                sheetView.setTranslationY(startFrom + (sheetView.getHeight() - startFrom) * (1f - factor));
                ViewCompat.setAlpha(maskView, factor);
            }
        });
        progress.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // The activity is finished only after the sheet has slid fully off-screen.
                finish();
            }
        });
        progress.start();
    }

    protected void applyWindowStyle() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The navigation bar takes the sheet's background color, which subclasses can change by
        // overriding getBackgroundColor.
        getWindow().setNavigationBarColor(getBackgroundColor());

        // Dark-icon bars are used only when the subclass asks for them and the theme is light;
        // otherwise all system UI flags are cleared.
        if (useLightBars() && !ThemeManager.isDarkTheme) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    protected abstract boolean useLightBars();

    @Override
    public void onBackPressed() {
        // Back slides the sheet out from its resting position instead of finishing the activity at
        // once.
        animateOut(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.addListener(this);
        applyWindowStyle();

        // Inflated without a parent; it is added to DragLayout below, which then becomes the whole
        // content view.
        rootView = getLayoutInflater().inflate(getLayoutId(), null);
        rootView.setVisibility(View.INVISIBLE);
        maskView = rootView.findViewById(R.id.bottom_dialog_background);
        maskView.setOnClickListener(clickListener);
        sheetView = rootView.findViewById(R.id.bottom_dialog_content);
        sheetView.setOnClickListener(clickListener);

        dragLayout = new DragLayout(this);
        dragLayout.addView(rootView);
        setContentView(dragLayout);

        // Runs after the views above are found, so subclasses can use rootView, sheetView and
        // maskView in initViews, before the slide-in starts.
        initViews();
        animateIn();
    }

    public void close() {
        animateOut(0);
    }

    protected abstract int getLayoutId();

    protected int getBackgroundColor() {
        return ThemeManager.backgroundColor;
    }

    @Override
    public void onToggled(boolean isDark) {
    }

    protected abstract void initViews();

    private class DragLayout extends FrameLayout {
        /**
         * Minimum downward travel, in pixels, before this layout takes the gesture from its
         * children.
         */
        private float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        /**
         * A downward drag longer than 120dp, converted to pixels, dismisses on release instead of
         * settling.
         */
        private int dismissThreshold = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 120f);
        private MotionEvent downEvent;
        private boolean settling;

        public DragLayout(Context context) {
            this(context, null);
        }

        public DragLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);

        }

        public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        // animates the sheet back to its resting position
        private void settle() {
            if (settling) {
                return;
            }
            // Captures where the drag left the sheet; each update scales it toward 0, e.g. 80px
            // becomes 40px halfway through.
            final float startTranslation = ViewCompat.getTranslationY(sheetView);
            ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
            progress.setDuration(300);
            progress.setInterpolator(new AccelerateDecelerateInterpolator());
            progress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float factor = (float) animation.getAnimatedValue();
                    translateContent(startTranslation * (1f - factor));
                }
            });
            progress.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    settling = false;
                }
            });
            progress.start();
            // While true, onTouchEvent ignores touches and further settle calls return at once;
            // the end listener clears it.
            settling = true;
        }

        private void translateContent(float offset) {
            ViewCompat.setTranslationY(sheetView, offset);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // While the sheet's content can still scroll toward its top, touches stay with the
            // content, so a downward swipe scrolls it instead of dragging the sheet.
            if (ViewCompat.canScrollVertically(sheetView, -1)) {
                return false;
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A copy is kept because the framework reuses the original event; every drag
                    // offset below is measured from this down position.
                    downEvent = MotionEvent.obtain(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // take over once the finger has moved down past the touch slop
                    if (downEvent != null && (ev.getRawY() - downEvent.getRawY()) > touchSlop) {
                        // Returning true sends the rest of the gesture to this layout's
                        // onTouchEvent and a cancel to the children.
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (settling) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int height = sheetView.getHeight();
                    float offset = event.getRawY() - downEvent.getRawY();
                    // Clamped to 0..height so the sheet can neither rise above its resting spot
                    // nor go past fully hidden; e.g. a 700px pull on a 600px sheet stops at 600.
                    if (offset < 0) {
                        offset = 0;
                    }
                    if (offset > height) {
                        offset = height;
                    }
                    translateContent(offset);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // dismiss when dragged far enough, otherwise snap back
                    if ((event.getRawY() - downEvent.getRawY()) > dismissThreshold) {
                        // The release offset is passed on so the slide-out continues from where
                        // the finger left the sheet.
                        animateOut((int) (event.getRawY() - downEvent.getRawY()));
                    } else {
                        settle();
                    }
                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this layout.
            return true;
        }
    }
}
