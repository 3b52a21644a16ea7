/*
 * Holds the one view the detach task acts on. The field is final, so an owner always targets the
 * same view.
 */
package unnamed;

import android.view.View;

/**
 * Owns one view that RunnableTask case 26 detaches from its parent.
 */
public final class GroupOwner {
    public final View view;

    public GroupOwner(View view) {
        this.view = view;
    }
}
