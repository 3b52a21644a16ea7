/*
 * Four constants with no fields; their declaration order gives ordinals 0 to 3.
 */
package unnamed;

/**
 * How a PopMenu reacts to a row click: plain click, single or multiple selection, or reordering.
 */
public enum MenuMode {
    CLICK,
    SELECT_SINGLE,
    SELECT_MUL,
    MANAGE
}
