/*
 * Lists the places a FloatingView can settle after a drag, one constant per placement rule.
 */
package unnamed;

/**
 * Where a FloatingView settles: centred on its origin, at the nearer side, at the left, right or
 * top edge, or (the default) where it was dropped, kept inside the screen.
 */
public enum MoveDirection {
    DIRECTION_CENTER,
    DIRECTION_NEAREST,
    DIRECTION_LEFT,
    DIRECTION_RIGHT,
    DIRECTION_TOP,
    DIRECTION_DEFAULT
}
