/*
 * Immutable description of one promoted app. It is Serializable so it can be carried in an Intent
 * extra or saved state. Its fields are a String and int resource ids, which serialize directly.
 */
package unnamed;

import java.io.Serializable;

/**
 * One app of the "more apps" list: its package name (store page), screenshot, icon, title and
 * description resources.
 */
public final class GrowthAppInfo implements Serializable {
    public final String packageName;
    public final int coverRes;
    public final int iconRes;
    public final int titleRes;
    public final int contentRes;

    public GrowthAppInfo(String packageName, int coverRes, int iconRes, int titleRes, int contentRes) {
        this.packageName = packageName;
        this.coverRes = coverRes;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }
}
