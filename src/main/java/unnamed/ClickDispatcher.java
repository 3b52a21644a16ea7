package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.dark.R$string;
import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.activity.WelcomeActivity;
import com.caldazo.dark.popup.PopFilterTheme;
import com.caldazo.dark.widget.config.WidgetFilter1x1Activity;
import com.caldazo.walkr.dialog.DialogMessage;
import com.caldazo.walkr.popup.PopBase;
import com.caldazo.walkr.popup.PopMenu;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One click listener for several screens; dispatchMode picks the branch and fixes the types
 * expected in first and second. Wrong types fail with ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int dispatchMode;

    public final Object first;

    public final Object second;

    public ClickDispatcher(Object object1, Object object2, int i) {
        dispatchMode = i;
        this.first = object1;
        this.second = object2;
    }

    /**
     * Opens the store page of the package pkg.
     */
    public static void openStorePage(Context context, String pkg) {
        try {
            // Targets the store app by package; if starting it throws, the same page opens
            // as a web link. An exception from that fallback propagates.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(pkg)));
            intent.setPackage("com.android.vending");
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(pkg)));
            intent2.addFlags(268435456);
            context.startActivity(intent2);
        }
    }

    @Override
    public final void onClick(View view) {
        final int i = this.dispatchMode;
        // Note the swap: second is read as object1 and first as object2 in every branch.
        Object object1 = this.second;
        Object object2 = this.first;
        switch (i) {
            // Mode 0: first is a GrowthAppInfo, second an AppItemPresenter. Opens the app's store
            // page, then finishes the host activity.
            case 0: {
                GrowthAppInfo app = (GrowthAppInfo) object2;
                AppItemPresenter holder = (AppItemPresenter) object1;
                Context context = view.getContext();
                String pkg = app.packageName;

                openStorePage(context, pkg);

                holder.getHost().getActivity().finish();
                return;
            }
            // Mode 1: first is a HomeActivity, second the tapped theme view whose tag is the theme
            // key.
            case 1: {
                HomeActivity activity = (HomeActivity) object2;
                View theme = (ThemeRectRelativeLayout) object1;
                int highlightColor = HomeActivity.DEFAULT_VALUE;
                int permission_floating_content = R$string.permission_floating_content;
                // Without overlay permission, a dialog asks for it and the theme is left
                // unchanged.
                boolean z = Settings.canDrawOverlays(activity) != true;
                if (z) {
                    String message = activity.getString(permission_floating_content);
                    DialogMessage dialog = new DialogMessage(message, 5);
                    OverlayPermissionCallback runnable = new OverlayPermissionCallback(activity, dialog, 22);
                    dialog.callback = runnable;
                    dialog.show(activity);
                } else {
                    HashMap hashMap = ThemeRegistry.themes;
                    Object tag = theme.getTag();

                    ThemeRegistry.selectTheme((String)tag);
                    HomeViewModel viewModel = activity.viewModel;
                    // Enables, refreshes the color preview, saves, then redraws the overlay and the
                    // widgets with the newly selected theme.
                    if (viewModel != null) {
                        viewModel.enabled.setValue(Boolean.TRUE);

                        activity.updateCurrentColorView();

                        ThemeSaver.save();
                        FilterController.refresh();
                        WidgetFilterUpdater.updateAllWidgets(activity);
                    } else {
                        Checks.throwUninitialized("vm");
                        throw null;
                    }
                }
                return;
            }
            // Mode 2: first is a TimePickerDialog, second a ViewGroup used to hide the keyboard.
            case 2: {
                TimePickerDialog picker = (TimePickerDialog) object2;
                ViewGroup group = (ViewGroup) object1;
                TimePresenter timeSelector = picker.activePresenter;

                if (timeSelector instanceof TextInputTimePresenter) {
                    TextInputTimePresenter ctp = (TextInputTimePresenter) timeSelector;

                    ChipTextInputComboView hourChip = ctp.hourInput;
                    ChipTextInputComboView minuteChip = ctp.minuteInput;

                    // In text input mode with either chip's m set, the click only hides the
                    // keyboard and announces that field; listeners are not called and the dialog stays
                    // open.
                    if (hourChip.m || minuteChip.m) {
                        TextInputTimePresenter.hideKeyboard(group);

                        // The minute field takes priority when both are set.
                        if (minuteChip.m) {
                            TextView minuteView = ctp.minuteText;
                            View minuteChipInternal = minuteChip.h;

                            if (minuteChipInternal.getVisibility() == View.VISIBLE) {
                                minuteChipInternal.sendAccessibilityEvent(8);
                            } else {
                                minuteChip.f.sendAccessibilityEvent(8);
                            }
                            minuteView.announceForAccessibility(minuteView.getText());
                            return;
                        }
                        if (hourChip.m) {
                            TextView hourView = ctp.hourText;
                            View hourChipInternal = hourChip.h;

                            if (hourChipInternal.getVisibility() == View.VISIBLE) {
                                hourChipInternal.sendAccessibilityEvent(8);
                            } else {
                                hourChip.f.sendAccessibilityEvent(8);
                            }
                            hourView.announceForAccessibility(hourView.getText());
                        }
                        return;
                    }
                }
                // Otherwise every registered listener is notified before the dialog is dismissed.
                Iterator iterator = picker.positiveButtonListeners.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                picker.dismiss();
                return;
            }
            // Mode 3: first is a MenuItemViewHolder, second the MenuMode.
            case 3: {
                MenuItemViewHolder holder = (MenuItemViewHolder) object2;
                MenuMode mode = (MenuMode) object1;
                PopMenu menu = holder.popMenu;
                if (menu == null) {
                    Checks.throwUninitialized("popMenu");
                    throw null;
                }
                MenuEntry model = holder.menuModel;
                if (model == null) {
                    Checks.throwUninitialized("menuModel");
                    throw null;
                }
                int mul = PopMenu.DEFAULT_FLAGS2;
                // The item is selected first so the listener sees the updated selection.
                menu.selectItem(model);
                PopMenu popMenu = holder.popMenu;
                // Multi-select reports all selected values and leaves the popup open; single
                // select reports the item and schedules dismissal.
                if (mode == MenuMode.SELECT_MUL) {
                    if (popMenu == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    MenuItemListener listener = popMenu.getListener();
                    PopMenu popMenu2 = holder.popMenu;
                    if (popMenu2 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    ArrayList<MenuEntry> flag = popMenu2.getSelectedValues();
                    PopMenu popMenu3 = holder.popMenu;
                    if (popMenu3 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    listener.onItemsSelected(flag, popMenu3);
                } else {
                    if (popMenu == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    MenuItemListener listener = popMenu.getListener();
                    MenuEntry mode3 = holder.menuModel;
                    if (mode3 == null) {
                        Checks.throwUninitialized("menuModel");
                        throw null;
                    }
                    PopMenu popMenu4 = holder.popMenu;
                    if (popMenu4 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    listener.onItemSelected(mode3, popMenu4);
                    PopBase popMenu5 = holder.popMenu;
                    if (popMenu5 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    popMenu5.scheduleDismiss();
                }
                return;
            }
            // Mode 4: first is a WelcomeActivity, second the activity class to open; the welcome
            // screen finishes after starting it.
            case 4: {
                WelcomeActivity activity = (WelcomeActivity) object2;
                Class activityClass = (Class) object1;
                int defaultValue = WelcomeActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, activityClass));
                activity.finish();
                return;
            }
            // Any other mode: first is a WidgetFilter1x1Activity, second a view holding
            // setting_option_value_bg, which anchors a theme picker for this widget's id.
            default: {
                WidgetFilter1x1Activity configActivity = (WidgetFilter1x1Activity) object2;
                View view2 = (View) object1;
                int id = WidgetFilter1x1Activity.defaultId;
                List list2 = WidgetFilterUpdater.widgetProviders;
                PopBase popFilterTheme = new PopFilterTheme(configActivity, WidgetFilterUpdater.getThemeForWidget(configActivity.widgetId), new ActionDispatcher(7, configActivity));
                View settingOptionValueBg = view2.findViewById(com.caldazo.walkr.R.id.setting_option_value_bg);
                popFilterTheme.show(configActivity, settingOptionValueBg);
            }
        }
    }
}
