/*
 * Implements an action mode whose title, subtitle and custom view live in the owning presenter's
 * context view, while menu events come back from its own options menu. finish and invalidate act
 * only while the presenter's actionMode still points at this instance. After finish the callback
 * is null, so later item selections return false and menu mode changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements MenuCallback {
  public final ActionBarPresenter owner;
  public final Context context;
  public final OptionsMenu menu;
  public ActionModeCallback callback;
  public WeakReference viewRef;

  public ActionModeImpl(ActionBarPresenter presenter, Context context, ActionModeCallback actionModeCallback) {
    owner = presenter;
    this.context = context;
    callback = actionModeCallback;
    OptionsMenu builder = new OptionsMenu(context);
    builder.defaultShowAsAction = 1;
    menu = builder;
    // Registering this object as the menu's callback is what routes item clicks to
    // onMenuItemSelected and mode changes to onMenuModeChange.
    builder.callback = this;
  }

  @Override
  public final void finish() {
    ActionBarPresenter presenter = owner;
    // Returns early when another mode is active or this one has already finished, so a second call
    // does nothing.
    if (presenter.actionMode != this) {
      return;
    }
    // When the presenter defers destruction, it is handed this mode and its callback to destroy
    // later; otherwise the callback is told right away. Either way the field is cleared below.
    if (presenter.deferDestroy) {
      presenter.deferredActionMode = this;
      presenter.deferredCallback = callback;
    } else {
      callback.onDestroyActionMode(this);
    }
    callback = null;
    presenter.animateToMode(false);
    ActionBarContextView quarkContainerInternalView = presenter.contextView;
    if (quarkContainerInternalView.p == null) {
      quarkContainerInternalView.e();
    }
    // Restores the overlay's hide-on-scroll setting from the presenter, then clears the active
    // mode last, which makes later finish or invalidate calls on this instance return early.
    presenter.overlayLayout.setHideOnContentScrollEnabled(presenter.hideOnContentScroll);
    presenter.actionMode = null;
  }

  @Override
  public final View getCustomView() {
    // Null when no custom view was set or the weakly held view has been collected.
    WeakReference weakReference = viewRef;
    if (weakReference != null) {
      return (View) weakReference.get();
    } else {
      return null;
    }
  }

  @Override
  public final OptionsMenu getMenu() {
    return menu;
  }

  @Override
  public final MenuInflater getMenuInflater() {
    // A new inflater is built on every call from the constructor's context.
    return new ContextMenuInflater(context);
  }

  @Override
  public final boolean onMenuItemSelected(OptionsMenu menuBuilder, MenuItem menuItem) {
    // The callback's target must be an ActionItemHandler or the cast fails.
    ActionModeCallback actionModeCallback = callback;
    if (actionModeCallback != null) {
      return ((ActionItemHandler) actionModeCallback.target).onActionItemClicked(this, menuItem);
    }
    return false;
  }

  @Override
  public final CharSequence getSubtitle() {
    return owner.contextView.getSubtitle();
  }

  @Override
  public final CharSequence getTitle() {
    return owner.contextView.getTitle();
  }

  @Override
  public final void invalidate() {
    if (owner.actionMode != this) {
      return;
    }
    OptionsMenu builder = menu;
    // Item-change dispatch is stopped around the callback's preparation and restarted in finally,
    // so an exception from onPrepareActionMode cannot leave it stopped.
    builder.stopDispatchingItemsChanged();
    try {
      callback.onPrepareActionMode(this, builder);
    } finally {
      builder.startDispatchingItemsChanged();
    }
  }

  @Override
  public final boolean isTitleOptional() {
    return owner.contextView.x;
  }

  @Override
  public final void setCustomView(View view) {
    owner.contextView.setCustomView(view);
    viewRef = new WeakReference(view);
  }

  @Override
  public final void onMenuModeChange(OptionsMenu menuBuilder) {
    // Otherwise the menu is prepared again through invalidate, and the context view's presenter,
    // if any, shows its overflow menu.
    if (callback == null) {
      return;
    }
    invalidate();
    ContextMenuPresenter presenter = owner.contextView.i;
    if (presenter != null) {
      presenter.showOverflowMenu();
    }
  }

  @Override
  public final void setSubtitleResource(int resId) {
    // The string is resolved through the owner's context, not this mode's own context.
    setSubtitle(owner.context.getResources().getString(resId));
  }

  @Override
  public final void setSubtitle(CharSequence subtitle) {
    owner.contextView.setSubtitle(subtitle);
  }

  @Override
  public final void setTitleResource(int resId) {
    setTitle(owner.context.getResources().getString(resId));
  }

  @Override
  public final void setTitle(CharSequence title) {
    owner.contextView.setTitle(title);
  }

  @Override
  public final void setTitleOptional(boolean titleOptional) {
    // The flag is kept in the inherited field as well as pushed to the view, but isTitleOptional
    // reads the view.
    this.titleOptional = titleOptional;
    owner.contextView.setTitleOptional(titleOptional);
  }
}
