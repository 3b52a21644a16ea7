/*
 * Marker interface extending BaseHolder, declaring no members of its own.
 */
package unnamed;

public interface WindowInsetsHolder extends BaseHolder {
}
