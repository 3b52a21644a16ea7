/*
 * Immutable row data read by SettingRowPresenter, which prefers each non-zero or non-null field
 * over the row type's default and runs action from the go arrow or from the whole row.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Data of one settings row: icon, title, content and click action. 0 or null leaves the row
 * type's own icon, text or action. The last argument is the Kotlin default mask; every argument
 * it marks as defaulted is passed as 0 or null, so it is not read.
 */
public final class SettingItem {
    public final int icon;
    public final String title;
    public final String content;
    public final Function1 action;

    public SettingItem(int icon, String title, String content, Function1 action, int mask) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.action = action;
    }
}
