package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * NIGHT_MODE: (Resources) -> Boolean, true when the resources are in night (dark) mode.
 */
public final class KotlinFunction implements SelectionChangeListener {
    public static final KotlinFunction NIGHT_MODE = new KotlinFunction();

    @Override
    public Object invoke(Object resources) {
        return (((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
