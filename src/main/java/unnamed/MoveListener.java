package unnamed;

/**
 * Observer of a FloatingView's moves (FloatingView.setMoveListener).
 */
public interface MoveListener {
}
