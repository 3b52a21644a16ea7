/*
 * Static helpers that route a ContentInfoCompat payload through a view's receive-content handling
 * and wrap the platform result back into the compat type.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentCompat {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        ContentInfo oldPayload = payload.impl.toContentInfo();
        Objects.requireNonNull(oldPayload);

        ContentInfo fromChannel = view.performReceiveContent(oldPayload);

        // A null result means the view consumed the whole payload, so the caller gets null.
        if (fromChannel == null) {
            return null;
        }

        // An identity match means the view left the payload untouched, so the caller's original
        // object is returned instead of a new wrapper.
        if (fromChannel == oldPayload) {
            return payload;
        }

        return new ContentInfoCompat(new ContentInfoWrapper(fromChannel));
    }
}
