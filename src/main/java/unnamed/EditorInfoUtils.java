/*
 * Assigns the content MIME types an editor accepts directly onto an EditorInfo.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {

    public static void setContentMimeTypes(EditorInfo info, String[] value) {
        info.contentMimeTypes = value;
    }
}
