/*
 * Single callback that recomputes a carousel layout manager's keylines on demand.
 */
package unnamed;

/**
 * A carousel layout manager (Material CarouselLayoutManager); RunnableTask case 3 refreshes its
 * keylines after the RecyclerView changed size.
 */
public interface CarouselLayout {
    void refreshKeylineState();
}
