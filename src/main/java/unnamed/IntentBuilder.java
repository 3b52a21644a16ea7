/*
 * Builder contract: set a URI, flags and extras, then build a ContentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    ContentPayload build();

    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
