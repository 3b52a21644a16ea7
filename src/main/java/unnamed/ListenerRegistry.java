/*
 * Groups listeners by integer id in sets of weak references, and creates each set the first time
 * its id is used.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class ListenerRegistry {

    public HashMap listeners = new HashMap();

    public final void addListener(int id, RegistryListener listener) {
        HashMap map = listeners;
        HashSet set = (HashSet) map.get(Integer.valueOf(id));
        if (set == null) {
            set = new HashSet();
            map.put(id, set);
        }
        // WeakReference does not override equals, so adding the same listener twice stores two
        // entries.
        set.add(new WeakReference(listener));
    }
}
