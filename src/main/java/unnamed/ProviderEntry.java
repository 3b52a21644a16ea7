/*
 * Immutable pair of a provider's class name and its render function, which takes a context and one
 * widget id and returns Unit.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One widget provider: its class name, used to look up its widget ids, and the function that
 * renders one widget of it.
 */
public final class ProviderEntry {
    public final String className;
    public final Function2<Context, Integer, Unit> updater;

    public ProviderEntry(String className, Function2<Context, Integer, Unit> updater) {
        this.className = className;
        this.updater = updater;
    }
}
