/*
 * Implements SharedContract and adds no members of its own.
 */
package unnamed;

public final class EmptyContract implements SharedContract {
}
