/*
 * Builds one holder per view type, each pairing an inflated row with the binder that fills it from
 * the item's ItemModel data. Spacers start at height 0 and get their real height on bind, and
 * headers show a string. Mix and sound rows read and change the playing state of
 * SoundManager.INSTANCE. A mix tap plays the mix and then rebinds the whole list, so every sound
 * row asks isPlaying again and recolours. A sound tap recolours only its own row, from what toggle
 * returns.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.sound.R;
import com.caldazo.sound.database.SoundMixed;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.view.WRecyclerView;

import manager.SoundManager;
import model.ItemModel;
import unnamed.BoundHolder;
import unnamed.DimensionUtils;
import unnamed.MenuWrapper;
import unnamed.ViewHolderBase;

/**
 * The sound list: section headers (9905), saved mixes (9904), sounds (9900) and spacers
 * (666006, the item's data is the height in pixels).
 */
public final class SoundAdapter extends WRecyclerView.Adapter {

    @Override
    public BoundHolder createHolder(ViewGroup parent, int viewType) {
        BoundHolder holder;
        switch (viewType) {
            case 9905:
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.item_sound_header, parent, false));
                holder.setPresenter(new HeaderBinder());
                return holder;
            case 9904:
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.item_sound_mixed, parent, false));
                holder.setPresenter(new MixedBinder());
                return holder;
            case 9900:
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.item_sound, parent, false));
                holder.setPresenter(new SoundBinder());
                return holder;
            case 666006:
                return spacer(parent);
            default:
                return null;
        }
    }

    static BoundHolder spacer(ViewGroup parent) {
        View space = new View(parent.getContext());
        // Width fills the list and height starts at 0. The real height comes from SpaceBinder on
        // each bind, since one spacer view may be reused for items of different heights.
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        BoundHolder holder = new BoundHolder(space);
        holder.setPresenter(new SpaceBinder());
        return holder;
    }

    static final class SpaceBinder extends ViewHolderBase {
        @Override
        public void bind(MenuWrapper data) {
            // The item's data must be an Integer of pixels, or the cast throws. The existing
            // params object is changed in place, so data 48 gives a 48 px gap.
            getItemView().getLayoutParams().height = (Integer) ((ItemModel) data.payload).getData();
        }
    }

    static final class HeaderBinder extends ViewHolderBase {
        @Override
        public void bind(MenuWrapper data) {
            ((TextView) getItemView().findViewById(R.id.item_title)).setText((String) ((ItemModel) data.payload).getData());
        }
    }

    /** A saved mix: its name; a tap plays it alone and binds the rows again to show it. */
    static final class MixedBinder extends ViewHolderBase {
        @Override
        public void bind(MenuWrapper data) {
            // Captured by the click lambda, which is replaced on each bind, so a recycled row
            // plays the mix it now shows.
            final SoundMixed mixed = (SoundMixed) ((ItemModel) data.payload).getData();
            ((TextView) getItemView().findViewById(R.id.item_title)).setText(mixed.getMixedName());
            getItemView().setOnClickListener(v -> {
                SoundManager.INSTANCE.playMixed(v.getContext(), mixed);
                ((RecyclerView) v.getParent()).getAdapter().notifyDataSetChanged();
            });
        }
    }

    /**
     * A sound: a tap plays it, a second tap stops it; the container shows the theme color while
     * it plays. A VIP sound stays locked while the screen needs VIP (the item's extra).
     */
    static final class SoundBinder extends ViewHolderBase {
        @Override
        public void bind(MenuWrapper data) {
            ItemModel item = (ItemModel) data.payload;
            final SoundManager.Sound sound = (SoundManager.Sound) item.getData();
            // Locked only when both hold. A null or FALSE extra leaves even a VIP sound playable:
            // vip true with extra null gives false.
            final boolean locked = sound.getVip() && Boolean.TRUE.equals(item.getExtra());
            final ThemeRectRelativeLayout container = getItemView().findViewById(R.id.item_container);
            ((TextView) getItemView().findViewById(R.id.item_title)).setText(sound.getTitle());
            getItemView().findViewById(R.id.item_vip).setVisibility(locked ? View.VISIBLE : View.GONE);
            // Mode 2 is the playing colour and 1 the normal one. It is set on every bind because
            // the container may come from a row that showed another sound.
            container.setColorMode(SoundManager.INSTANCE.isPlaying(sound) ? 2 : 1);
            getItemView().setOnClickListener(v -> {
                if (locked) {
                    Toast.makeText(v.getContext(), R.string.sound_locked, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag returned by toggle picks the colour at once, so this row updates
                // without rebinding the list.
                container.setColorMode(SoundManager.INSTANCE.toggle(v.getContext(), sound) ? 2 : 1);
            });
        }
    }
}
