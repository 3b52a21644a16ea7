/*
 * Holds the single id resource that lifecycle runtime code reads as view_tree_lifecycle_owner.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static int view_tree_lifecycle_owner = 2131231490;

    private R$id() {
    }
}
