/*
 * An immutable value, set once in the constructor. Being Serializable lets it travel as an intent
 * extra, which also needs the screenshots list to be serializable, as an ArrayList is. The pager
 * code indexes the list modulo its size, so the list must hold at least one id.
 */
package com.caldazo.walkr.common;

import java.io.Serializable;
import java.util.List;

/**
 * What UpgradeActivity shows, carried under the extra "upgrade_model": the icon, title, content
 * and detail, the screenshots (drawable ids) and the package whose store page the update button
 * opens.
 */
public final class UpgradeModel implements Serializable {
    public final int iconId;
    public final String title;
    public final String content;
    public final String detail;
    public final List<Integer> screenshots;
    public final String packageName;

    public UpgradeModel(int iconId, String title, String content, String detail, List<Integer> screenshots, String packageName) {
        this.iconId = iconId;
        this.title = title;
        this.content = content;
        this.detail = detail;
        this.screenshots = screenshots;
        this.packageName = packageName;
    }
}
