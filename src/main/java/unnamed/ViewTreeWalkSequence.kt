/*
 * Yields the view itself, then its direct children if it is a ViewGroup; deeper descendants are
 * not visited.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun View.children(): Sequence<View> {
    return sequence {
        yield(this@children)
        if (this@children is ViewGroup) {
            yieldAll(this@children.children)
        }
    }
}
