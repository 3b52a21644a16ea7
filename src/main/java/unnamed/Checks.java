/*
 * Static wrappers that forward to Kotlin's Intrinsics, plus launch, which hands the scope to a
 * WaveAnimationTask's own launch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null, lateinit and equality checks of the Kotlin code (kotlin.jvm.internal.Intrinsics).
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String name) {
        // Throws an UninitializedPropertyAccessException carrying name, so this never returns
        // normally.
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** A non-null parameter found null (Intrinsics.throwParameterIsNullNPE). */
    public static void checkNotNullParameter(String name) {
        // Passing null as the checked value means this call always throws a NullPointerException
        // naming the parameter.
        Intrinsics.checkNotNullParameter(null, name);
    }

    /** Starts a coroutine body in a lifecycle scope (kotlinx launch); it runs until the lifecycle ends. */
    public static void launch(androidx.lifecycle.Lifecycle scope, WaveAnimationTask block) {
        // Delegates entirely to the task, which decides how it runs within scope.
        block.launch(scope);
    }
}
