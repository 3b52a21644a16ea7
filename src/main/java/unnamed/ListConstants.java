package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list of the decompiled Kotlin code (kotlin.collections.EmptyList).
 */
public final class ListConstants {
    public static final List EMPTY = Collections.emptyList();

    private ListConstants() {
    }
}
