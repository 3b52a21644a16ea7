package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback (a Kotlin () -> Unit) run when a popup, sheet or dialog goes away.
 */
public interface DismissListener extends Function0 {
}
