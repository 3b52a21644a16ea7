/*
 * Row presenters extend this; getItemView reads the view through host, so host must be set before
 * it is called, or the call throws NullPointerException.
 */
package unnamed;

import android.view.View;

/**
 * Presenter of one list row. Its BoundHolder hands it the item view and each row to bind; unbind
 * runs before the holder shows another row or leaves the list.
 */
public abstract class ViewHolderBase {
    public BoundHolder host;

    public abstract void bind(MenuWrapper data);

    public void unbind() {
    }

    public final BoundHolder getHost() {
        return host;
    }

    public final View getItemView() {
        return host.view;
    }
}
