/*
 * An immutable row record: every field is final, so changing a row means building a new wrapper.
 * The card constructor delegates to the general one, with the ids as payload and no extra.
 */
package unnamed;

import java.util.Arrays;

/**
 * One row of a multitype list: its view type, the row data (payload), an extra object (the list's
 * host or the row's extra data) and a value that this app always leaves at its default (null).
 * The last int of the four-argument constructor is the Kotlin default mask; every argument it
 * marks as defaulted is passed as null, so it is not read.
 */
public final class MenuWrapper {
    public final int type;
    public final Object payload;
    public final Object extra;
    public final Object value;

    public MenuWrapper(int type, Object payload, Object extra, int mask) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
        this.value = null;
    }

    /**
     * An instruction card: image, title and content resource ids, kept in that order as the
     * payload list.
     */
    public MenuWrapper(int type, Integer image, Integer title, Integer content) {
        // Arrays.asList gives a fixed-size list, so the three ids stay in place. A null id is kept
        // as an element and fails when the binder unboxes it.
        this(type, Arrays.asList(image, title, content), null, 12);
    }
}
