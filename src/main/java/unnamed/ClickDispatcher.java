/*
 * Serves as one click listener shared by several screens. dispatchMode picks the action and fixes
 * what first and second hold, and each branch casts them to the types its mode expects, so a wrong
 * pairing fails with a ClassCastException on click. The modes open a store page and finish the
 * host activity, apply a color theme, confirm a time picker, handle a popup menu row, leave the
 * welcome screen for another activity, and show the theme popup of a 1x1 widget configuration
 * screen. Every value other than 0 to 4 takes the widget branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.caldazo.dark.R$string;
import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.activity.WelcomeActivity;
import com.caldazo.dark.popup.PopFilterTheme;
import com.caldazo.dark.widget.config.WidgetFilter1x1Activity;
import com.caldazo.walkr.dialog.DialogMessage;
import com.caldazo.walkr.popup.PopBase;
import com.caldazo.walkr.popup.PopMenu;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 4 have their own cases and any other value takes the
     * default branch.
     */
    public final int dispatchMode;

    /**
     * Its type depends on dispatchMode: an app entry in mode 0, a time picker in mode 2, a menu
     * row holder in mode 3, and an activity in the other modes.
     */
    public final Object first;

    /**
     * Its type depends on dispatchMode as well: a view, a view group, a menu mode or an activity
     * class.
     */
    public final Object second;

    public ClickDispatcher(Object first, Object second, int dispatchMode) {
        this.dispatchMode = dispatchMode;
        this.first = first;
        this.second = second;
    }

    /**
     * Opens the store page of the package pkg.
     */
    public static void openStorePage(Context context, String pkg) {
        // Tries the store app's market URI, restricted to that app's package, first. If starting
        // it throws, for example because no activity handles it, the same package's web details
        // page is opened instead. NEW_TASK lets a context that is not an activity start either
        // intent.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(pkg)));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(pkg)));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (dispatchMode) {
            case 0: {
                GrowthAppInfo app = (GrowthAppInfo) first;
                AppItemPresenter holder = (AppItemPresenter) second;
                // Opens the app's store page, then finishes the activity that hosts the item's
                // presenter.
                openStorePage(view.getContext(), app.packageName);

                holder.getHost().getActivity().finish();
                return;
            }
            case 1: {
                HomeActivity activity = (HomeActivity) first;
                View theme = (View) second;
                // Without permission to draw overlays, only the explanatory message dialog is
                // shown, with an OverlayPermissionCallback attached, and the theme is left
                // unchanged.
                if (!Settings.canDrawOverlays(activity)) {
                    String message = activity.getString(R$string.permission_floating_content);
                    DialogMessage dialog = new DialogMessage(message, 5);
                    dialog.callback = new OverlayPermissionCallback(activity, dialog, 22);
                    dialog.show(activity);
                } else {
                    // The clicked theme view's String tag identifies the theme to select, so every
                    // theme view needs a String tag.
                    ThemeRegistry.selectTheme((String) theme.getTag());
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
                TimePickerDialog picker = (TimePickerDialog) first;
                ViewGroup group = (ViewGroup) second;
                // Only the text-input presenter is validated; with any other active presenter the
                // click goes straight to the listeners.
                TimePresenter timeSelector = picker.activePresenter;

                if (timeSelector instanceof TextInputTimePresenter) {
                    TextInputTimePresenter ctp = (TextInputTimePresenter) timeSelector;

                    ChipTextInputComboView hourChip = ctp.hourInput;
                    ChipTextInputComboView minuteChip = ctp.minuteInput;

                    // In text input mode with either field invalid, the click only hides the
                    // keyboard and announces that field; listeners are not called and the dialog stays
                    // open.
                    if (hourChip.invalid || minuteChip.invalid) {
                        TextInputTimePresenter.hideKeyboard(group);

                        // When both fields are invalid, only the minute field is focused and
                        // announced, because this branch returns before the hour check.
                        if (minuteChip.invalid) {
                            TextView minuteView = ctp.minuteText;
                            View minuteChipInternal = minuteChip.textInput;

                            // Focus is sent to whichever view is showing: the text input when it
                            // is visible, otherwise the chip.
                            if (minuteChipInternal.getVisibility() == View.VISIBLE) {
                                minuteChipInternal.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            } else {
                                minuteChip.chip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            }
                            minuteView.announceForAccessibility(minuteView.getText());
                            return;
                        }
                        if (hourChip.invalid) {
                            TextView hourView = ctp.hourText;
                            View hourChipInternal = hourChip.textInput;

                            if (hourChipInternal.getVisibility() == View.VISIBLE) {
                                hourChipInternal.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            } else {
                                hourChip.chip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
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
                // Dismiss is called only after every listener has run.
                picker.dismiss();
                return;
            }
            case 3: {
                MenuItemViewHolder holder = (MenuItemViewHolder) first;
                MenuMode mode = (MenuMode) second;
                PopMenu menu = holder.popMenu;
                // Each read of popMenu or menuModel is checked before use, and a null value ends
                // the click with an exception.
                if (menu == null) {
                    Checks.throwUninitialized("popMenu");
                    throw null;
                }
                MenuEntry model = holder.menuModel;
                if (model == null) {
                    Checks.throwUninitialized("menuModel");
                    throw null;
                }
                // The row's entry is passed to selectItem before either listener call, so any
                // selection state it updates is in place when the listener runs.
                menu.selectItem(model);
                PopMenu popMenu = holder.popMenu;
                // Multi-select reports the whole selection and leaves the popup open; any other
                // mode reports the single entry and then schedules the popup's dismissal.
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
                    ArrayList<MenuEntry> selected = popMenu2.getSelectedValues();
                    PopMenu popMenu3 = holder.popMenu;
                    if (popMenu3 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    listener.onItemsSelected(selected, popMenu3);
                } else {
                    if (popMenu == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    MenuItemListener listener = popMenu.getListener();
                    MenuEntry entry = holder.menuModel;
                    if (entry == null) {
                        Checks.throwUninitialized("menuModel");
                        throw null;
                    }
                    PopMenu popMenu4 = holder.popMenu;
                    if (popMenu4 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    listener.onItemSelected(entry, popMenu4);
                    PopBase popMenu5 = holder.popMenu;
                    if (popMenu5 == null) {
                        Checks.throwUninitialized("popMenu");
                        throw null;
                    }
                    popMenu5.scheduleDismiss();
                }
                return;
            }
            case 4: {
                WelcomeActivity activity = (WelcomeActivity) first;
                Class activityClass = (Class) second;
                // Starts the class passed as second, then finishes the welcome screen so it does
                // not stay on the back stack.
                activity.startActivity(new Intent(activity, activityClass));
                activity.finish();
                return;
            }
            default: {
                WidgetFilter1x1Activity configActivity = (WidgetFilter1x1Activity) first;
                View row = (View) second;
                // The popup is preset with the widget's current theme, looked up by widgetId, and
                // it is anchored to the row's setting_option_value_bg view, so the row is expected
                // to contain that view.
                PopBase popFilterTheme = new PopFilterTheme(configActivity, WidgetFilterUpdater.getThemeForWidget(configActivity.widgetId), new ActionDispatcher(7, configActivity));
                View settingOptionValueBg = row.findViewById(com.caldazo.walkr.R.id.setting_option_value_bg);
                popFilterTheme.show(configActivity, settingOptionValueBg);
            }
        }
    }
}
