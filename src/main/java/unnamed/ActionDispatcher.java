/*
 * Turns one Function1 callback class into several unrelated UI and result handlers, choosing the
 * behavior by the type code given at construction and using target as the object that behavior
 * acts on. invoke casts target and its argument to the classes each case expects, so a dispatcher
 * built with a mismatched pair fails with ClassCastException only when it is invoked. Case 2
 * rebuilds a PopMenu's rows and numbers its entries by position, and case 3 styles one row against
 * a list of selected entries by comparing those numbers. Every case except 0 returns
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.dark.activity.InstructionsActivity;
import com.caldazo.dark.activity.SettingActivity;
import com.caldazo.dark.widget.config.WidgetFilter1x1Activity;
import com.caldazo.walkr.R;
import com.caldazo.walkr.dialog.DialogRate;
import com.caldazo.walkr.popup.PopMenu;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch of invoke: 0 to 6 have their own cases, and any other value, negatives
     * included, falls to the widget theme branch.
     */
    public final int type;
    /**
     * Receiver of the action, whose required class depends on type (a PopMenu for 2, a
     * MenuItemViewHolder for 3); nothing checks it until invoke casts it.
     */
    public final Object target;

    /**
     * No validation happens here, so matching type to target is the caller's job.
     */
    public ActionDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Always builds the type 1 handler, so result becomes the target cast back in case 1.
     */
    public ActionDispatcher(ContinuationResult result) {
        this.type = 1;
        this.target = result;
    }

    @Override
    public final Object invoke(Object sequence) {
        var obj = this.target;
        switch (type) {
            case 0 -> {
                // Compares by reference, so only the target collection itself becomes the
                // placeholder text; an equal but distinct collection goes through String.valueOf,
                // and so does null, which prints as "null".
                return sequence == (kotlin.collections.AbstractCollection) obj ? "(this Collection)" : String.valueOf(sequence);
            }
            case 1 -> {
                ContinuationResult result = (ContinuationResult) obj;
                // Completes with a null value and ignores the argument.
                result.complete(null);
                return Unit.INSTANCE;
            }
            case 2 -> {
                PopMenu popMenu = (PopMenu) obj;
                // The argument must be the List of MenuEntry to show; the getClass call fails fast
                // with NullPointerException on null.
                Iterable iterable = (List) sequence;
                iterable.getClass();
                ArrayList arrayList = new ArrayList();
                // Ids are given by position, 0 for the first entry, overwriting any earlier id, so
                // they are unique within one list and restart on every call.
                int currentId = 0;
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    int checkIndexOverflow = currentId + 1;
                    MenuEntry iMenuEntry = (MenuEntry) it.next();
                    iMenuEntry.id = currentId;
                    // The id is set before the listener is asked, so the listener and selectItem
                    // both see the new position-based id.
                    if (popMenu.getListener().isItemSelected(iMenuEntry, popMenu)) {
                        popMenu.selectItem(iMenuEntry);
                    }
                    // One wrapper per entry keeps arrayList the same size as the input, which the
                    // height check below relies on.
                    arrayList.add(new MenuWrapper(1000, iMenuEntry, popMenu, 8));
                    currentId = checkIndexOverflow;
                }
                // Cap the list height once there are more entries than the menu may show
                ViewGroup.LayoutParams layoutParams = popMenu.getPopRecyclerView().getLayoutParams();
                if (arrayList.size() > popMenu.getMaxCount()) {
                    // Fixed height of 50 dp per allowed row plus 20 dp, converted to pixels: with
                    // maxCount 5 and six entries this is 5*50+20 = 270 dp.
                    layoutParams.height = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, popMenu.getMaxCount() * 50 + 20);
                } else {
                    // At or below maxCount the list sizes to its content, so a list of exactly
                    // maxCount entries is not capped.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                popMenu.getPopRecyclerView().setLayoutParams(layoutParams);
                // The footer margin changes only while the footer is showing, and its layout
                // params must be MarginLayoutParams or the cast throws.
                if (popMenu.getPopFooter().getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams vgLayoutParams = popMenu.getPopFooter().getLayoutParams();
                    vgLayoutParams.getClass();
                    ViewGroup.MarginLayoutParams marginVgLayoutParams = (ViewGroup.MarginLayoutParams) vgLayoutParams;
                    if (arrayList.isEmpty()) {
                        // With no rows there is nothing above the footer to separate it from.
                        marginVgLayoutParams.topMargin = 0;
                    } else {
                        // The same 10 (unit 1) gap that separates the rows.
                        marginVgLayoutParams.topMargin = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                    }
                    popMenu.getPopFooter().setLayoutParams(marginVgLayoutParams);
                }
                MultiTypeAdapter adapter = popMenu.adapter;
                adapter.getClass();
                // Items are replaced wholesale before refresh, so rows from an earlier call do not
                // survive.
                adapter.items = arrayList;
                adapter.refresh();
                // Deferred through post, so the follow-up task runs later from the view's message
                // queue rather than inside this call.
                popMenu.post(new RunnableTask(19, popMenu));
                return Unit.INSTANCE;
            }
            case 3 -> {
                // The argument is the list of selected entries; the row is first reset to its
                // unselected look, then switched to the selected look if its entry matches.
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) obj;
                ((List) sequence).getClass();
                MenuEntry menuEntry = menuItemViewHolder.menuModel;
                // Each holder field is checked before use: Checks.throwUninitialized names the
                // missing field and throw null ends the branch, so a holder that was never bound
                // fails here.
                if (menuEntry == null) {
                    Checks.throwUninitialized("menuModel");
                    throw null;
                }
                if (menuEntry.color != null) {
                    int color = menuEntry.color.intValue();
                    ThemeRectRelativeLayout themeRectRelativeLayout = menuItemViewHolder.itemBg;
                    if (themeRectRelativeLayout == null) {
                        Checks.throwUninitialized("itemBg");
                        throw null;
                    }
                    // 30% alpha over the entry's own color
                    themeRectRelativeLayout.setFixedColor(((int) MathUtils.clamp(76.5f, 0.0f, 255.0f) << 24) + (color & 0xffffff));
                }
                ThemeRectRelativeLayout themeRectRelativeLayout2 = menuItemViewHolder.itemBg;
                if (themeRectRelativeLayout2 == null) {
                    Checks.throwUninitialized("itemBg");
                    throw null;
                }
                themeRectRelativeLayout2.setColorMode(1);
                ThemeTextView themeTextView = menuItemViewHolder.itemName;
                if (themeTextView == null) {
                    Checks.throwUninitialized("itemName");
                    throw null;
                }
                themeTextView.setColorMode(5);
                ThemeTextView themeTextView2 = menuItemViewHolder.itemValue;
                if (themeTextView2 == null) {
                    Checks.throwUninitialized("itemValue");
                    throw null;
                }
                themeTextView2.setColorMode(5);
                ThemeTextView themeTextView3 = menuItemViewHolder.itemDesc;
                if (themeTextView3 == null) {
                    Checks.throwUninitialized("itemDesc");
                    throw null;
                }
                themeTextView3.setColorMode(5);
                ThemeIcon themeIcon = menuItemViewHolder.itemSort;
                if (themeIcon == null) {
                    Checks.throwUninitialized("itemSort");
                    throw null;
                }
                themeIcon.setColorMode(5);
                PopMenu popMenu = menuItemViewHolder.popMenu;
                if (popMenu == null) {
                    Checks.throwUninitialized("popMenu");
                    throw null;
                }
                MenuMode menuMode = popMenu.getSelectionMode();
                MenuMode selectMul = MenuMode.SELECT_MUL;
                MenuMode selectSingle = MenuMode.SELECT_SINGLE;
                // The selection marker is touched only in single or multiple select modes;
                // INVISIBLE keeps its space, so selected and unselected rows keep the same layout.
                if ((menuMode == selectSingle) || menuMode == selectMul) {
                    View itemSelect = menuItemViewHolder.itemSelect;
                    if (itemSelect == null) {
                        Checks.throwUninitialized("itemSelect");
                        throw null;
                    }
                    itemSelect.setVisibility(View.INVISIBLE);
                }
                // Highlight this item if it is among the selected entries
                Iterator it3 = ((List) sequence).iterator();
                while (it3.hasNext()) {
                    MenuEntry entry = (MenuEntry) it3.next();
                    int menuId = entry.id;
                    MenuEntry menuEntry3 = menuItemViewHolder.menuModel;
                    if (menuEntry3 == null) {
                        Checks.throwUninitialized("menuModel");
                        throw null;
                    }
                    if (menuId == menuEntry3.id) {
                        themeRectRelativeLayout2 = menuItemViewHolder.itemBg;
                        if (themeRectRelativeLayout2 == null) {
                            Checks.throwUninitialized("itemBg");
                            throw null;
                        }
                        // The selected look replaces the translucent entry color with a fixed
                        // color and mode 2, and the texts and icon switch from mode 5 to mode 0.
                        themeRectRelativeLayout2.setFixedColor(-1024);
                        themeRectRelativeLayout2 = menuItemViewHolder.itemBg;
                        if (themeRectRelativeLayout2 == null) {
                            Checks.throwUninitialized("itemBg");
                            throw null;
                        }
                        themeRectRelativeLayout2.setColorMode(2);
                        themeTextView = menuItemViewHolder.itemName;
                        if (themeTextView == null) {
                            Checks.throwUninitialized("itemName");
                            throw null;
                        }
                        themeTextView.setColorMode(0);
                        themeTextView2 = menuItemViewHolder.itemValue;
                        if (themeTextView2 == null) {
                            Checks.throwUninitialized("itemValue");
                            throw null;
                        }
                        themeTextView2.setColorMode(0);
                        themeTextView3 = menuItemViewHolder.itemDesc;
                        if (themeTextView3 == null) {
                            Checks.throwUninitialized("itemDesc");
                            throw null;
                        }
                        themeTextView3.setColorMode(0);
                        themeIcon = menuItemViewHolder.itemSort;
                        if (themeIcon == null) {
                            Checks.throwUninitialized("itemSort");
                            throw null;
                        }
                        themeIcon.setColorMode(0);
                        if ((menuMode == selectSingle) || menuMode == selectMul) {
                            View itemSelect = menuItemViewHolder.itemSelect;
                            if (itemSelect == null) {
                                Checks.throwUninitialized("itemSelect");
                                throw null;
                            }
                            itemSelect.setVisibility(View.VISIBLE);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // With no match the reset, unselected styling stays in place.
                return Unit.INSTANCE;
            }
            case 4 -> {
                SettingActivity settingActivity = (SettingActivity) obj;
                View view2 = (View) sequence;
                view2.getClass();
                // The clicked view is only null-checked; the settings activity itself is the
                // context that starts the instructions screen.
                Intent intent = new Intent(settingActivity, InstructionsActivity.class);
                settingActivity.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 5 -> {
                ViewHolderBase vipHolder = (ViewHolderBase) obj;
                // Unboxing throws NullPointerException if a null Boolean is passed.
                boolean isVip = (Boolean) sequence;
                View vipMarker = vipHolder.getItemView().findViewById(R.id.item_vip);
                // The marker is hidden for VIP holders and shown otherwise; findViewById returns
                // null if the layout lacks item_vip, and setVisibility would then throw.
                if (isVip) {
                    vipMarker.setVisibility(View.GONE);
                } else {
                    vipMarker.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 6 -> {
                SettingRowPresenter rowPresenter = (SettingRowPresenter) obj;
                View view = (View) sequence;
                view.getClass();
                AppCompatActivity hostActivity = rowPresenter.getHost().getActivity();
                // A new dialog instance is created on each click, so repeated clicks each request
                // another show.
                DialogRate dialogRate = new DialogRate();
                dialogRate.showFragment(hostActivity.getSupportFragmentManager(), "DialogRate");
                return Unit.INSTANCE;
            }
            default -> {
                // Any type not handled above lands here, so the target must be a
                // WidgetFilter1x1Activity and the argument the chosen theme string.
                WidgetFilter1x1Activity widgetFilter1x1Activity = (WidgetFilter1x1Activity) obj;
                String theme = (String) sequence;
                theme.getClass();
                // The key includes the widget id, so each placed widget keeps its own theme.
                String key = DimensionUtils.concat("widget_filter_theme_", widgetFilter1x1Activity.widgetId);
                SharedPreferences sharedPreferences2 = PreferenceHolder.preferences;
                // If the preferences were never set up the choice is not saved, yet the option
                // list and preview below are still refreshed.
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor preferenceEdit = sharedPreferences2.edit();
                    preferenceEdit.putString(key, theme);
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold the value when the refresh calls below run.
                    preferenceEdit.apply();
                }
                widgetFilter1x1Activity.refreshThemeOption();
                widgetFilter1x1Activity.applyPreviewStyle();
                return Unit.INSTANCE;
            }
        }
	}
}
