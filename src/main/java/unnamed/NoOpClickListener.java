/*
 * Abstract ClickListener whose onClick does nothing, so subclasses override only what they need.
 */
package unnamed;

import android.view.View;

public abstract class NoOpClickListener implements ClickListener {
    @Override
    public void onClick(View v) {
        // no-op
    }
}
