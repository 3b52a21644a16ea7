/*
 * Holds constants only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

/**
 * View types of the instruction cards: image on the left or on the right of the text.
 */
public final class InstructionCardType {
    public static final int IMAGE_LEFT = 1002;
    public static final int IMAGE_RIGHT = 1003;

    private InstructionCardType() {
    }
}
