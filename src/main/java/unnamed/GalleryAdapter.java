/*
 * Builds ViewPager pages on demand from the gallery's items list. Each page is a fresh full-size
 * ImageView, added to the container and returned as the page key. isViewFromObject matches that
 * key by identity, and destroyItem removes the same view. The count is read live from items, so
 * the adapter needs notifyDataSetChanged after items changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.caldazo.walkr.view.ImageGalleryView;

/**
 * Pages of an ImageGalleryView: one image per entry of the gallery's items, each a drawable
 * resource id.
 */
public final class GalleryAdapter extends PagerAdapter {
    public final ImageGalleryView gallery;

    public GalleryAdapter(ImageGalleryView gallery) {
        this.gallery = gallery;
    }

    @Override
    public int getCount() {
        return gallery.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each item must be an Integer resource id; any other element type fails this cast when
        // the page is created.
        image.setImageResource((Integer) gallery.items.get(position));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
