/*
 * A base class that reports no scrolling and handles no keys unless a subclass overrides these.
 */
package unnamed;

public abstract class ScrollCapability {
    public boolean canScroll() {
        return false;
    }


    public boolean handleKeys(int[] keys) {
        return false;
    }
}
