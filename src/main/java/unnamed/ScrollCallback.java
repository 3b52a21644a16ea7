package unnamed;

/** An interface for receiving callbacks about the scrolling state of a view. */
public interface ScrollCallback {

  /** Called repeatedly as the view scrolls, publishing the scroll progress. */
  void onScrollProgress(int verticalOffset, int rem, int height, int width);

  /** Called when the view reaches its scroll limit. */
  public void onScrollLimit(int verticalOffset, int currentHeight, int scrollRange, boolean atLimit);
}
