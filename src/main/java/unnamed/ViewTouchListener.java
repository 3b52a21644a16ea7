/*
 * Forwards a touch from the listened view to another view through that view's dispatchTouchEvent,
 * and returns that call's result as onTouch's answer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.caldazo.walkr.view.BlankTouchView;

/**
 * Touch listener of the walkr views; kind 0 (BlankTouchView) hands every touch to the view's
 * target view, and the touch is consumed when the target takes it.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public ViewTouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // owner is cast to BlankTouchView whatever kind holds; a null target makes onTouch return
        // false, so the touch stays unconsumed.
        View target = ((BlankTouchView) owner).getTargetView();
        return target != null && target.dispatchTouchEvent(event);
    }
}
