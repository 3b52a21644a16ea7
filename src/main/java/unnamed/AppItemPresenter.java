/*
 * Reads the row's payload as a GrowthAppInfo, so only rows carrying one may bind here. Each bind
 * replaces the click listener, so a reused row opens the app it shows now.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.walkr.R;

/**
 * Presenter of a row of the "more apps" list: the app's icon, title and description; a click
 * opens its store page and closes the list.
 */
public final class AppItemPresenter extends ViewHolderBase {
    @Override
    public final void bind(MenuWrapper data) {
        GrowthAppInfo app = (GrowthAppInfo) data.payload;
        View view = getItemView();
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(app.iconRes);
        ((TextView) view.findViewById(R.id.title)).setText(app.titleRes);
        ((TextView) view.findViewById(R.id.content)).setText(app.contentRes);
        view.setOnClickListener(new ClickDispatcher(app, this, 0));
    }
}
