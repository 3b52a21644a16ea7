package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback (a Kotlin (T) -> R function); callers use invoke.
 */
public interface SelectionChangeListener extends Function1 {
}
