/*
 * A VisitAction selected by kind: kind 0 calls the visitor's begin, and any other kind calls
 * finish, with the transition unused. throwIllegalArgument always throws, with the message
 * followed by both objects.
 */
package unnamed;

public final class VisitorDispatch implements VisitAction {
    public final int kind;

    public VisitorDispatch(int i) {
        this.kind = i;
    }

    public static void throwIllegalArgument(Object obj, Object obj2, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(obj).append(obj2).toString());
    }

    @Override
    public void visit(Visitor visitor, Transition transition) {
        switch (this.kind) {
            case 0:
                visitor.begin();
                return;
            default:
                visitor.finish();
                return;
        }
    }
}
