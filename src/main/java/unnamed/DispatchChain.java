/*
 * Transition whose type is set from its host, 2 for a ContentHost and 3 otherwise. It dispatches a
 * state a single time to every registered callback.
 */
package unnamed;

import java.util.ArrayList;

public class DispatchChain extends BaseTransition {
    public int pendingCount;

    public DispatchChain(ControllerHost host) {
        super(host);
        if (host instanceof ContentHost) {
            type = 2;
        } else {
            type = 3;
        }
    }

    @Override
    public final void dispatchState(int state) {
        // Only the first call has any effect, and later states are ignored.
        if (dispatched) return;
        dispatched = true;
        this.state = state;
        ArrayList callbacks = this.callbacks;
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            Callback callback = (Callback) callbacks.get(i);
            // Each callback is passed itself as the argument.
            callback.onDispatched(callback);
        }
    }
}
