/*
 * Builds the holders of the saved-mix grid from the view type. A mix row inflates item_sound_mixed
 * and gets SoundAdapter's MixedBinder, and a spacer comes from SoundAdapter.spacer, so both lists
 * bind these rows the same way. Any other type gives null.
 */
package adapter;

import android.view.ViewGroup;

import com.caldazo.sound.R;
import com.caldazo.walkr.view.WRecyclerView;

import unnamed.BoundHolder;
import unnamed.DimensionUtils;

/**
 * The saved-mix grid: mixes (9903) and spacers (666006).
 */
public final class MixedAdapter extends WRecyclerView.Adapter {

    @Override
    public BoundHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 9903:
                BoundHolder holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.item_sound_mixed, parent, false));
                holder.setPresenter(new SoundAdapter.MixedBinder());
                return holder;
            case 666006:
                return SoundAdapter.spacer(parent);
            default:
                return null;
        }
    }
}
