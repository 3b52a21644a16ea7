/*
 * bind stores the row and fills the icon, title and content from the row type's defaults, with
 * each field overridden by the SettingItem payload where set. It then makes the presenter the
 * click listener of both the whole row and its go arrow. onClick reads the stored row, so it
 * relies on bind having run first. It runs the item's action when that applies and the row type's
 * own action otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldazo.dark.R$mipmap;
import com.caldazo.walkr.R;
import com.caldazo.walkr.common.UpgradeActivity;
import com.caldazo.walkr.common.UpgradeModel;
import com.caldazo.walkr.theme.ThemeIcon;

import java.util.Arrays;
import java.util.List;

/**
 * Presenter of the settings rows (upgrade, instructions, language, rate, share, feedback). It
 * shows the row's icon, title and content, where the SettingItem leaves them to the row type (the
 * language row shows the language in use). A click on a row runs the row type's own action: the
 * upgrade screen, the language sheet, the rate dialog, the share chooser or the feedback mail. An
 * action given with the item runs from the row's go arrow instead where the type has its own
 * (the language row's arrow opens the widget previews), and from the whole row where it has none
 * (instructions). The sheets and dialogs it opens find their activity through it.
 */
public final class SettingRowPresenter extends ViewHolderBase implements View.OnClickListener {
    public MenuWrapper row;

    @Override
    public final void bind(MenuWrapper data) {
        this.row = data;
        SettingItem item = (SettingItem) data.payload;
        View view = getItemView();
        Context context = view.getContext();
        // Zero and null mean no default. Types outside the switch, such as TIP, keep these values,
        // so their items must carry a title and content or getString(0) throws
        // Resources.NotFoundException.
        int icon = 0;
        int title = 0;
        int content = 0;
        String contentText = null;
        switch (data.type) {
            case RowType.UPGRADE:
                icon = R.drawable.icon_vip;
                title = R.string.setting_upgrade_title;
                content = R.string.setting_upgrade_content;
                break;
            case RowType.LANGUAGE:
                icon = R.drawable.setting_item_language;
                title = R.string.setting_language_switch;
                // The language row's content is the name of the language currently in use,
                // computed at every bind so it follows a language change.
                contentText = CommonData.languageName(context, CommonData.currentLanguage());
                break;
            case RowType.RATE:
                icon = R.drawable.icon_rate;
                title = R.string.setting_rate_title;
                content = R.string.setting_rate_content;
                break;
            case RowType.SHARE:
                icon = R.drawable.icon_share;
                title = R.string.setting_share_title;
                content = R.string.setting_share_content;
                break;
            case RowType.FEEDBACK:
                icon = R.drawable.icon_feedback;
                title = R.string.setting_feedback_title;
                content = R.string.setting_feedback_content;
                break;
        }
        ((ThemeIcon) view.findViewById(R.id.item_icon)).setImageResId(item.icon != 0 ? item.icon : icon);
        ((TextView) view.findViewById(R.id.item_title)).setText(item.title != null ? item.title : context.getString(title));
        // Content precedence is the item's text first, then the language name, then the type's
        // string resource.
        if (item.content != null) {
            contentText = item.content;
        } else if (contentText == null) {
            contentText = context.getString(content);
        }
        ((TextView) view.findViewById(R.id.item_content)).setText(contentText);
        view.setOnClickListener(this);
        // The row and its arrow share this listener; onClick tells them apart by view id.
        view.findViewById(R.id.item_go).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        SettingItem item = (SettingItem) row.payload;
        // The instructions row has no action of its own here, so its item's action takes the whole
        // row; other rows keep their own action and run the item's from the go arrow.
        if (item.action != null && (row.type == RowType.TIP || view.getId() == R.id.item_go)) {
            item.action.invoke(view);
            return;
        }
        Context context = view.getContext();
        switch (row.type) {
            case RowType.UPGRADE: {
                // The upgrade is the pro app, another package: the screen shows it with this app's
                // icon, texts and screenshots, and its update button opens the pro app's store page.
                List<Integer> screenshots = Arrays.asList(R.drawable.screenshot_one,
                        com.caldazo.walkr.common.R.drawable.screenshot_two, com.caldazo.walkr.common.R.drawable.screenshot_three);
                UpgradeModel model = new UpgradeModel(R$mipmap.ic_launcher, context.getString(R.string.setting_upgrade_title),
                        context.getString(R.string.setting_upgrade_content), context.getString(R.string.setting_upgrade_tip),
                        screenshots, "com.caldazo.blue.light.filter.pro");
                // The model travels as an extra under upgrade_model, so UpgradeActivity has to
                // read it by that key. UpgradeModel must be Parcelable or Serializable for this
                // putExtra call to compile.
                context.startActivity(new Intent(context, UpgradeActivity.class).putExtra("upgrade_model", model));
                return;
            }
            case RowType.LANGUAGE:
                new LanguageSheetAction(this, 0).invoke(view);
                return;
            case RowType.RATE:
                new ActionDispatcher(6, this).invoke(view);
                return;
            case RowType.SHARE: {
                // The share text ends with the app's store page.
                ShareContent share = (ShareContent) row.extra;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, share.title);
                // The text is the detail, a newline and the store link for share.packageName; the
                // chooser is titled with share.appName.
                intent.putExtra(Intent.EXTRA_TEXT, share.detail + "\nhttps://play.google.com/store/apps/details?id=" + share.packageName);
                context.startActivity(Intent.createChooser(intent, share.appName));
                return;
            }
            default:
                // FEEDBACK and TIP rows, and any other type, end up here.
                new ViewActionHandler(4).invoke(view);
        }
    }
}
