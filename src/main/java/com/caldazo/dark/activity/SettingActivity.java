/*
 * Builds the settings screen as a list of typed rows in a MultiTypeAdapter once the layout is
 * ready. The upgrade row is added only when the package name differs from the pro package. Tip,
 * theme, language, rate, share, feedback and bottom rows always follow in that order. Only the tip
 * row carries an icon, text and an ActionDispatcher, the language row carries a ViewActionHandler,
 * and the share row carries a ShareContent payload.
 */
package com.caldazo.dark.activity;

import com.caldazo.dark.R$string;
import com.caldazo.walkr.R;

import java.util.ArrayList;

import unnamed.ShareContent;
import unnamed.Checks;
import unnamed.SettingItem;
import unnamed.ViewActionHandler;
import unnamed.RowType;
import unnamed.ActionDispatcher;
import unnamed.MultiTypeAdapter;
import unnamed.MenuWrapper;
import unnamed.SwipeBaseActivity;

public final class SettingActivity extends SwipeBaseActivity {

    @Override
    public final void onLayoutReady() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        this.getRecyclerView().setAdapter(adapter);
        // The list is declared raw, so MenuWrapper entries are not type-checked when added.
        ArrayList items = new ArrayList<MenuWrapper>();

        // the upgrade entry is hidden in the pro build
        if (!Checks.areEqual(this.getPackageName(), "com.caldazo.blue.light.filter.pro")) {
        items.add(new MenuWrapper(RowType.UPGRADE, new SettingItem(0, null, null, null, 3583), null,12));
        }
        // The title and content strings are resolved from resources here, once, when the list is
        // built.
        items.add(new MenuWrapper(RowType.TIP, new SettingItem( R.drawable.icon_tip, this.getString(R$string.setting_welcome_title),  this.getString(R$string.setting_welcome_content),  new ActionDispatcher(4, this), 4024), null,12 ));
        items.add(new MenuWrapper(RowType.THEME, new SettingItem( 0, null, null, null, 4095), null,12 ));
        items.add(new MenuWrapper(RowType.LANGUAGE, new SettingItem(0, null, null, new ViewActionHandler(3), 4031), null,12 ));
        items.add(new MenuWrapper(RowType.RATE, new SettingItem( 0, null, null, null, 4095), null,12 ));
        // The share entry carries the app name, package name and both share strings.
        items.add(new MenuWrapper(RowType.SHARE, new SettingItem( 0, null, null, null, 4095), new ShareContent(
                this.getString(R$string.app_name),
                this.getPackageName(),
                this.getString(R$string.setting_share_content_title),
                this.getString(R$string.setting_share_content_detail)
        ), 8));
        items.add(new MenuWrapper(RowType.FEEDBACK, new SettingItem(0, null, null, null, 4095), null, 12 ));
        // The bottom row's payload is just Integer 0, not a SettingItem.
        items.add(new MenuWrapper(RowType.BOTTOM, Integer.valueOf(0), null,12));
        adapter.items = items;
        adapter.refresh();
    }
}
