/*
 * Runnable whose type chooses one of two jobs on a RecyclerView. Type 0 acts only when z is set
 * and no layout is requested, and then requests a layout, sets B or calls p, depending on x and C.
 * Any other type starts the animations a StandardItemAnimator has queued: removals fade out at
 * once, and moves and changes start after the removal duration when removals exist. Additions wait
 * for the removals plus the longer of the move and change durations. Each batch is copied into the
 * animator's running lists before its pending list is cleared.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ItemAnimatorRunnable implements Runnable {
    public final int type;
    public final RecyclerView recyclerView;

    public ItemAnimatorRunnable(RecyclerView recyclerView2, int i) {
        this.type = i;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void run() {
        int i = this.type;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                if (recyclerView.z && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.x) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.C) {
                        recyclerView.B = true;
                        return;
                    } else {
                        recyclerView.p();
                        return;
                    }
                }
                return;
            default:
                RecyclerItemAnimator animatorBase = recyclerView.R_2;
                if (animatorBase != null) {
                    // Assumes the installed animator is a StandardItemAnimator, since the pending
                    // lists and durations are read from that type.
                    StandardItemAnimator itemAnimator = (StandardItemAnimator) animatorBase;
                    long duration = itemAnimator.removeDuration;
                    ArrayList removals = itemAnimator.pendingRemovals;
                    boolean isEmpty = removals.isEmpty();
                    ArrayList moves = itemAnimator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = itemAnimator.pendingChanges;
                    boolean isEmpty2 = changes.isEmpty();
                    ArrayList additions = itemAnimator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    // When all four pending lists are empty no animation starts, though s0 is
                    // still cleared below.
                    if (!isEmpty || !movesEmpty || !additionsEmpty || !isEmpty2) {
                        int size = removals.size();
                        int index = 0;
                        while (index < size) {
                            RecyclerHolder holder = (RecyclerHolder) removals.get(index);
                            index++;
                            View view = holder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            // Each removed holder is tracked in removeAnimations and fades to
                            // alpha 0 over removeDuration; the listener receives the item
                            // animator, the holder, the property animator and the view.
                            itemAnimator.removeAnimations.add(holder);
                            animate.setDuration(duration)
                                    .alpha(0.0f)
                                    .setListener(new RemoveAnimatorListener(itemAnimator, holder, animate, view))
                                    .start();
                        }
                        // Cleared after every removal animation has started, so the same holders
                        // are not animated again on a later run.
                        removals.clear();
                        View view2;
                        ArrayList arrayList;
                        if (!movesEmpty) {
                            // The batch is copied so the pending list can be cleared for new
                            // entries while movesList still holds this batch for the runner, which
                            // is built with mode 0.
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.addAll(moves);
                            itemAnimator.movesList.add(arrayList2);
                            moves.clear();
                            PendingAnimationRunner mover = new PendingAnimationRunner(itemAnimator, arrayList2, 0);
                            // With removals queued, the move runner is posted on the first move's
                            // view after removeDuration so that moves follow the fade-outs;
                            // otherwise it runs now.
                            if (!isEmpty) {
                                MoveEntry entry = (MoveEntry) arrayList2.get(0);
                                view2 = entry.holder.itemView;
                                WeakHashMap viewPropertyMap = ViewPropertyStore.properties;
                                view2.postOnAnimationDelayed(mover, duration);
                            } else {
                                mover.run();
                            }
                        }
                        if (!isEmpty2) {
                            ArrayList arrayList4 = new ArrayList();
                            arrayList4.addAll(changes);
                            itemAnimator.changesList.add(arrayList4);
                            changes.clear();
                            // Changes follow the same pattern with runner mode 1, and are delayed
                            // only behind removals.
                            PendingAnimationRunner changer = new PendingAnimationRunner(itemAnimator, arrayList4, 1);
                            if (!isEmpty) {
                                ChangeEntry entry2 = (ChangeEntry) arrayList4.get(0);
                                view2 = entry2.holder.itemView;
                                WeakHashMap viewPropertyMap2 = ViewPropertyStore.properties;
                                view2.postOnAnimationDelayed(changer, duration);
                            } else {
                                changer.run();
                            }
                        }
                        if (!additionsEmpty) {
                            long removeDelay;
                            arrayList = new ArrayList();
                            arrayList.addAll(additions);
                            itemAnimator.additionsList.add(arrayList);
                            additions.clear();
                            PendingAnimationRunner adder = new PendingAnimationRunner(itemAnimator, arrayList, 2);
                            // Additions run at once only when nothing else is queued; otherwise
                            // they wait for every earlier phase.
                            if (!isEmpty || !movesEmpty || !isEmpty2) {
                                if (isEmpty) {
                                    removeDelay = 0L;
                                } else {
                                    removeDelay = duration;
                                }
                                // Example: removeDuration 120 with removals queued, moveDuration
                                // 250 with moves and no changes gives 120 + max(250, 0) = 370 ms
                                // before additions start; without removals the delay would be 250.
                                long maxOf = Math.max(!movesEmpty ? itemAnimator.moveDuration : 0L, !isEmpty2 ? itemAnimator.changeDuration : 0L) + removeDelay;
                                RecyclerHolder vh = (RecyclerHolder) arrayList.get(0);
                                View view3 = vh.itemView;
                                WeakHashMap viewPropertyMap3 = ViewPropertyStore.properties;
                                view3.postOnAnimationDelayed(adder, maxOf);
                            } else {
                                adder.run();
                            }
                        }
                    }
                }
                // Reached for every non-zero type, including when R_2 is null.
                recyclerView.s0 = false;
        }
    }
}
