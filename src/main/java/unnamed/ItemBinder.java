/*
 * Binds one row of a multitype list to this holder's view. The kind fixed at construction decides
 * how the MenuWrapper payload is cast and applied, so a binder must only receive rows whose
 * payload matches its kind. Each branch rewrites everything it owns on every bind, so a recycled
 * view does not keep values from its previous row. Kinds missing from the switch, including 11,
 * take the default branch and are bound as widget previews.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.dark.R$id;
import com.caldazo.walkr.R;
import com.caldazo.walkr.widget.WidgetGuideActivity;

import java.util.List;

/**
 * Row presenters of the multitype lists, merged into one class; kind picks the row: 2 native ad
 * slot, 6 instruction card, 7 spacer, 8 bottom row, 9 widget guide entry, 10 static row (widget
 * promotion card, "more apps" header), 11 widget preview.
 */
public final class ItemBinder extends ViewHolderBase {
    public final int kind;

    public ItemBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(MenuWrapper data) {
        View view = getItemView();
        switch (kind) {
            case 2: {
                // The ad service hands back the native ad; it is rendered here with the slot's layout.
                AdConfig config = (AdConfig) data.payload;
                AdUtils.NativeAdPlaceholder ad = AdUtils.loadNativeAd(config);
                ViewGroup container = (ViewGroup) view;
                // Clears the previous card before adding the new one, so a recycled container
                // never holds two cards.
                container.removeAllViews();
                // Inflated against the container with attachToRoot false. This gives the card
                // layout params of the container's type, and the card is then added explicitly
                // with those params.
                View card = LayoutInflater.from(container.getContext()).inflate(ad.config.layoutRes, container, false);
                ViewGroup.LayoutParams params = card.getLayoutParams();
                // The slot's margins are applied only when the generated params support margins;
                // otherwise the card is added without them.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMargins(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom);
                }
                container.addView(card, params);
                // Visibility is set on every bind, so a reused container is shown whatever state
                // it was left in.
                container.setVisibility(View.VISIBLE);
                return;
            }
            case 6: {
                // Image, title and content resource ids, in that order.
                List card = (List) data.payload;
                ((ImageView) view.findViewById(R$id.item_image)).setImageResource((Integer) card.get(0));
                ((TextView) view.findViewById(R$id.item_title)).setText((Integer) card.get(1));
                ((TextView) view.findViewById(R$id.item_content)).setText((Integer) card.get(2));
                return;
            }
            case 7: {
                // Changing the height field alone does not resize a view that is already laid out.
                // setLayoutParams is what requests the new layout.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ((SpaceItem) data.payload).height;
                view.setLayoutParams(params);
                return;
            }
            case 8: {
                // The payload adds to the large margin that ends the list.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Example: a margin_large of 48 px and a payload of 24 give a row 72 px tall. A
                // null payload fails when it is unboxed.
                params.height = view.getResources().getDimensionPixelSize(R.dimen.margin_large) + (Integer) data.payload;
                view.setLayoutParams(params);
                return;
            }
            case 9:
                // A new listener replaces the previous one on each bind, so rebinding never stacks
                // click handlers.
                view.setOnClickListener(new GuideClickListener());
                return;
            case 10:
                // A static row (widget promotion card, "more apps" header): the layout holds its
                // text and image.
                return;
            default: {
                // The payload must be a PreviewItem here, since every unlisted kind arrives in
                // this branch.
                PreviewItem item = (PreviewItem) data.payload;
                ((TextView) view.findViewById(R.id.widget_title)).setText(item.title);
                ((ImageView) view.findViewById(R.id.image_view)).setImageResource(item.imageRes);
            }
        }
    }

    /**
     * Click on the widget guide entry: opens the widget guide.
     */
    public static final class GuideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Launches from the clicked view's own context, so the listener holds no activity
            // reference.
            view.getContext().startActivity(new Intent(view.getContext(), WidgetGuideActivity.class));
        }
    }
}
