/*
 * Immutable holder of four strings for one share action; every field is final and set once in the
 * constructor, which checks nothing, so any of them may be null.
 */
package unnamed;

/**
 * What the share row sends: the app name (chooser title), the package name (store link) and the
 * share title and text.
 */
public final class ShareContent {
    public final String appName;
    public final String packageName;
    public final String title;
    public final String detail;

    public ShareContent(String appName, String packageName, String title, String detail) {
        this.appName = appName;
        this.packageName = packageName;
        this.title = title;
        this.detail = detail;
    }
}
