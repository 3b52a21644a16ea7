/*
 * InsetsController subclass that adds one untyped payload field, which stays null until it is
 * assigned.
 */
package unnamed;

public final class TypefaceHolder extends InsetsController {

    public Object payload = null;
}
