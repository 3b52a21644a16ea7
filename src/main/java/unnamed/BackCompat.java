/*
 * Thin helpers for the platform predictive-back API: register a handler, or cast an object to the
 * callback type.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokedHandler callback) {
        // 1000000 is the platform's overlay priority, above default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

}
