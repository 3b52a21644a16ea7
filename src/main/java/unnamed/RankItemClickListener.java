/*
 * Binds one MathRankView row to a click listener. A tap on the row runs onClick, which does
 * nothing, and rankView and index are held only for that row.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.math.MathRankView;

/**
 * Row click of a MathRankView (row index). MathRankView keeps no click callback (setItemClick
 * drops it), so a row tap has nobody to tell.
 */
public final class RankItemClickListener implements View.OnClickListener {
    public final MathRankView rankView;
    public final int index;

    public RankItemClickListener(MathRankView rankView, int index) {
        this.rankView = rankView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
    }
}
