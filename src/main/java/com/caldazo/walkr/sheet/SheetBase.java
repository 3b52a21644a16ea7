/*
 * Base layout for sheet views. Subclasses name their content through getLayoutId and may give a
 * header layout, which defaults to -1. hide cancels each Job in callbacks, clears both lists,
 * starts animatorHide and disables the back-press callback, in that order. The dismiss listener
 * starts as a default and can be swapped through setDismissListener.
 */
package com.caldazo.walkr.sheet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Checks;
import unnamed.DefaultDismissListener;
import unnamed.DimensionUtils;
import unnamed.DismissListener;
import unnamed.BackPressedCallback;
import unnamed.Job;

public abstract class SheetBase extends RelativeLayout {
    public ViewGroup contentContainer;
    /**
     * Back-press handling tied to this sheet; hide disables it.
     */
    public final BackPressedCallback dismissHelper = new BackPressedCallback(this, 2);
    public final int headerLayoutId = -1;
    public final ArrayList callbacks = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();

    /**
     * Replaced only through setDismissListener, which rejects null.
     */
    public DismissListener dismissListener = new DefaultDismissListener(1);
    public ObjectAnimator animatorShow;
    public ObjectAnimator animatorHide;

    public abstract int getLayoutId();

    /**
     * Each callback gets cancel(null) once, then the list is cleared so a second hide does not
     * call it again. animatorHide must be assigned before hide is called.
     */
    public final void hide() {
        Iterator iterator = callbacks.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // The getClass calls act as null checks, so a null entry in callbacks throws before
            // any cancel runs on it.
            element.getClass();
            Job job = (Job) element;
            job.cancel(null);
        }
        callbacks.clear();
        Iterator iterator1 = pendingItems.iterator();
        iterator1.getClass();
        // pendingItems must be empty here. Any element makes hide throw before the animation
        // starts and before the back-press callback is disabled.
        if (iterator1.hasNext()) {
            throw DimensionUtils.unexpectedElement(iterator1);
        }
        pendingItems.clear();
        ObjectAnimator objectAnimator;
        if (animatorHide != null) {
            objectAnimator = animatorHide;
        } else {
            Checks.throwUninitialized("animatorHide");
            throw null;
        }
        objectAnimator.start();
        // The back key goes back to the activity once the sheet is hiding.
        this.dismissHelper.setEnabled(false);
    }

    public final DismissListener getDismissListener() {
        return dismissListener;
    }

    public final void setDismissListener(final DismissListener listener) {
        // getClass throws NullPointerException for a null listener, so dismissListener never
        // becomes null.
        listener.getClass();
        this.dismissListener = listener;
    }

    public int getHeaderLayoutId() {
        return headerLayoutId;
    }

    public SheetBase(Context context) {
        super(context, null);
    }
}
