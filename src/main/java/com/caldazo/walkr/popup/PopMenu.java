package com.caldazo.walkr.popup;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.view.WRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActionDispatcher;
import unnamed.Checks;
import unnamed.ChildDrawListener;
import unnamed.DelayedMenuTask;
import unnamed.GestureListener;
import unnamed.ItemCallback;
import unnamed.ItemTouchHelper;
import unnamed.MenuEntry;
import unnamed.MenuItemListener;
import unnamed.MenuMode;
import unnamed.MultiTypeAdapter;
import unnamed.SelectionChangeListener;
import unnamed.SwipeAnimation;

/**
 * Popup listing MenuEntry items in a WRecyclerView. Subclasses supply the items through
 * populateItems() and choose a selection mode. The mode decides how selectItem() changes
 * selectedValues and whether drag and swipe are attached.
 */
public abstract class PopMenu extends PopBase {

    public FrameLayout popFooter;
    public FrameLayout popHeader;
    public WRecyclerView popRecyclerView;
    public ArrayList selectedValues = new ArrayList();
    public final ArrayList innerListeners = new ArrayList();
    public final int maxCount = 8;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(2);

    public PopMenu(Context context) {
        super(context);
        context.getClass();
    }

    public final ArrayList<SelectionChangeListener> getInnerListeners() {
        return this.innerListeners;
    }

    public abstract MenuItemListener getListener();

    @Override
    public int getLayoutId() {
        return R.layout.pop_menu;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public final FrameLayout getPopFooter() {
        FrameLayout frameLayout = this.popFooter;
        if (frameLayout != null) {
            return frameLayout;
        }
        Checks.throwUninitializedProperty("popFooter");
        throw null;
    }

    public final FrameLayout getPopHeader() {
        FrameLayout frameLayout = this.popHeader;
        if (frameLayout != null) {
            return frameLayout;
        }
        Checks.throwUninitializedProperty("popHeader");
        throw null;
    }

    public final WRecyclerView getPopRecyclerView() {
        WRecyclerView wRecyclerView = this.popRecyclerView;
        if (wRecyclerView != null) {
            return wRecyclerView;
        }
        Checks.throwUninitializedProperty("popRecyclerView");
        throw null;
    }

    public final ArrayList<MenuEntry> getSelectedValues() {
        return this.selectedValues;
    }

    public MenuMode getSelectionMode() {
        return MenuMode.CLICK;
    }

    public abstract void populateItems(ActionDispatcher actionDispatcher);

    /**
     * SELECT_MUL toggles the entry, matched by equals. Every other mode replaces the selection
     * with this entry alone. All listeners receive the live selectedValues list, not a copy.
     */
    public final void selectItem(MenuEntry menuEntry) {
        if (getSelectionMode() == MenuMode.SELECT_MUL) {
            if (this.selectedValues.contains(menuEntry)) {
                this.selectedValues.remove(menuEntry);
            } else {
                this.selectedValues.add(menuEntry);
            }
        } else {
            this.selectedValues.clear();
            this.selectedValues.add(menuEntry);
        }
        Iterator iterator = this.innerListeners.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object listener = iterator.next();
            listener.getClass();
            ((SelectionChangeListener) listener).onSelectionChanged(this.selectedValues);
        }
    }

    public final void setPopFooter(FrameLayout frameLayout) {
        frameLayout.getClass();
        this.popFooter = frameLayout;
    }

    public final void setPopHeader(FrameLayout frameLayout) {
        frameLayout.getClass();
        this.popHeader = frameLayout;
    }

    public final void setPopRecyclerView(WRecyclerView wRecyclerView) {
        wRecyclerView.getClass();
        this.popRecyclerView = wRecyclerView;
    }

    /**
     * Replaces the list object itself, and later selection callbacks hand out this new list.
     */
    public final void setSelectedValues(ArrayList<MenuEntry> arrayList) {
        arrayList.getClass();
        this.selectedValues = arrayList;
    }

    /**
     * Binds the views inflated by PopBase and sets the adapter. Only in MANAGE mode is an
     * ItemTouchHelper attached. Items are pushed last, once the adapter is in place.
     */
    @Override
    public final void onInflated() {
        View recycler = findViewById(R.id.pop_recycler_view);
        recycler.getClass();
        setPopRecyclerView((WRecyclerView) recycler);
        View header = findViewById(R.id.pop_header);
        header.getClass();
        setPopHeader((FrameLayout) header);
        View footer = findViewById(R.id.pop_footer);
        footer.getClass();
        setPopFooter((FrameLayout) footer);
        getPopRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getPopRecyclerView().setAdapter(this.adapter);
        if (getSelectionMode() == MenuMode.MANAGE) {
            // Attach a drag/swipe touch helper to the list
            ItemCallback itemCallback = new ItemCallback(this.adapter, new DelayedMenuTask(0, this));
            ItemTouchHelper touchHelper = new ItemTouchHelper(itemCallback);
            WRecyclerView targetView = getPopRecyclerView();
            ItemTouchHelper helper = touchHelper;
            // Same sequence as ItemTouchHelper.attachToRecyclerView: detach from any previous
            // RecyclerView first, then register on the new one. Attaching to the same view again
            // does nothing.
            if (helper.r != targetView) {
                ItemTouchHelper decoration = helper;
                ChildDrawListener childDrawListener = decoration.z;
                RecyclerView previous = helper.r;
                // Tear-down removes the decoration and touch listener, cancels pending recover
                // animations and releases the velocity tracker and gesture detector. This stops
                // callbacks from reaching the old view.
                if (previous != null) {
                    previous.e0(decoration);
                    RecyclerView previousView = helper.r;
                    previousView.v.remove(childDrawListener);
                    if (previousView.w == childDrawListener) {
                        previousView.w = null;
                    }
                    ArrayList attachListeners = helper.r.H;
                    if (attachListeners != null) {
                        attachListeners.remove(decoration);
                    }
                    ArrayList recoverAnimations = helper.p;
                    for (int size = recoverAnimations.size() - 1; size >= 0; size--) {
                        SwipeAnimation swipeAnimation = (SwipeAnimation) recoverAnimations.get(0);
                        swipeAnimation.animator.cancel();
                        helper.m.clearView(helper.r, swipeAnimation.viewHolder);
                    }
                    recoverAnimations.clear();
                    helper.w = null;
                    VelocityTracker velocityTracker = helper.t;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        helper.t = null;
                    }
                    GestureListener gestureListener = helper.y;
                    if (gestureListener != null) {
                        gestureListener.enabled = false;
                        helper.y = null;
                    }
                    if (helper.x != null) {
                        helper.x = null;
                    }
                }
                helper.r = targetView;
                if (targetView != null) {
                    Resources resources = targetView.getResources();
                    // Swipe escape velocities and touch slop come from the new view's resources
                    // and configuration.
                    helper.f = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
                    helper.g = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    helper.q = ViewConfiguration.get(helper.r.getContext()).getScaledTouchSlop();
                    helper.r.i(decoration);
                    helper.r.v.add(childDrawListener);
                    RecyclerView currentView = helper.r;
                    ArrayList childListeners = currentView.H;
                    // RecyclerView creates this child attach listener list lazily, so it can still
                    // be null.
                    if (childListeners == null) {
                        childListeners = new ArrayList();
                        currentView.H = childListeners;
                    }
                    childListeners.add(decoration);
                    helper.y = new GestureListener(decoration);
                    helper.x = new GestureDetector(helper.r.getContext(), helper.y);
                }
            }
        }
        getPopHeader().getClass();
        getPopFooter().getClass();
        populateItems(new ActionDispatcher(2, this));
    }
}
