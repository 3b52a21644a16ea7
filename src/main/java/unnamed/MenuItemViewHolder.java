/*
 * Binds one row of a PopMenu list to a MenuEntry and keeps it in step with the menu's selection.
 * bind takes the entry from the wrapper's payload and the menu from its extra. It then sets
 * margins, colours, icons, texts and the action area from the entry and the menu's selection mode.
 * Last, it adds menuObserver to the menu's inner listeners and runs it once with the current
 * selected values. unbind detaches that observer from the menu stored by the last bind, so bind
 * must come first.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.walkr.R;
import com.caldazo.walkr.popup.PopMenu;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.view.RoundImageView;

public final class MenuItemViewHolder extends ViewHolderBase {
    
    
    public ThemeRectRelativeLayout itemBg;
    public ThemeTextView itemName;
    public ThemeTextView itemDesc;
    public ThemeIcon itemSort;
    public ThemeIcon itemSelect;
    public ThemeTextView itemValue;
    public MenuEntry menuModel;
    public PopMenu popMenu;
    
    /**
     * The one observer this row adds to and removes from the menu's listeners.
     */
    public final ActionDispatcher menuObserver = new ActionDispatcher(3, this);
    
    
    @Override
    public final void bind(final MenuWrapper data) {
        
        // The payload must be a MenuEntry and the extra a PopMenu; any other type fails these
        // casts.
        menuModel = (MenuEntry)data.payload;
        
        popMenu = (PopMenu)data.extra;
        
		itemBg = (ThemeRectRelativeLayout)getItemView().findViewById(R.id.item_bg);
		itemName = (ThemeTextView)getItemView().findViewById(R.id.item_name);
		itemSelect = (ThemeIcon)getItemView().findViewById(R.id.item_select);
		itemSort = (ThemeIcon)getItemView().findViewById(R.id.item_sort);
		itemValue = (ThemeTextView)getItemView().findViewById(R.id.item_value);
		itemDesc = (ThemeTextView)getItemView().findViewById(R.id.item_desc);
        
		final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemBg.getLayoutParams();
        
		// The entry with id 0 gets no top margin; every other entry gets 10 dip above its
		// background.
		if (menuModel.id == 0)
			params.topMargin = 0;
        
		else
			params.topMargin = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        
		itemBg.setLayoutParams(params);
        
		final ThemeRectRelativeLayout iconLayout = (ThemeRectRelativeLayout)getItemView().findViewById(R.id.item_icon_bg);
        
        if (menuModel.color != null) {
            
            final int color = menuModel.color.intValue();
            
            // The background keeps the icon colour's RGB bits and swaps in alpha 76 (76.5 is
            // within 0 to 255 and truncates to 76, 0x4C), so 0xFF2196F3 becomes 0x4C2196F3.
            iconLayout.setFixedColor(color);
            // background is the icon colour at 30% alpha
			itemBg.setFixedColor((color & 0x00ffffff) + ((int)MathUtils.clamp(76.5F, 0.0F, 255.0F) << 24));
            
		} else {
            // A recycled row drops the colours of the item it showed before.
            iconLayout.setFixedColor(-1024);
            itemBg.setFixedColor(-1024);
        }
        
        // The icon container hides only when all three icon sources are null.
        if (menuModel.iconRes == null && menuModel.greyIconRes == null && menuModel.iconLoader == null)
            iconLayout.setVisibility(View.GONE);
        
        else iconLayout.setVisibility(View.VISIBLE);
        
		final RoundImageView iconRound = (RoundImageView)getItemView().findViewById(R.id.item_icon_round);
        
        if (menuModel.iconRes != null || menuModel.iconLoader != null)
            iconRound.setVisibility(View.VISIBLE);
        
        else iconRound.setVisibility(View.GONE);
        
        // When both a resource and a loader are present, the resource is set first and the loader
        // runs after it on the same view, so the loader acts last.
        if (menuModel.iconRes != null) {
            iconRound.setImageResource(menuModel.iconRes);
        }
        
        if (menuModel.iconLoader != null) menuModel.iconLoader.apply(iconRound);
		
		final ThemeIcon itemIconGrey = (ThemeIcon)getItemView().findViewById(R.id.item_icon_grey);
        
        if (menuModel.greyIconRes != null) {
            
            iconLayout.setColorMode(0);
			itemIconGrey.setVisibility(View.VISIBLE);
			itemIconGrey.setImageResId(menuModel.greyIconRes);
            
		}
        
        else itemIconGrey.setVisibility(View.GONE);
		
		// The decorator runs after the plain name is set, so it works on the text already in
		// place.
		itemName.setText(menuModel.name);
        
        if (menuModel.nameDecorator != null)
			menuModel.nameDecorator.apply(itemName);
		
        if (menuModel.value != null) {
            itemValue.setVisibility(View.VISIBLE);
			itemValue.setText(menuModel.value);
        }
        
        else itemValue.setVisibility(View.GONE);
		
        // Both branches set max lines, so a reused view never keeps the previous entry's limit:
        // one line beside a description, two without.
        if (menuModel.desc != null) {
            itemDesc.setVisibility(View.VISIBLE);
			itemDesc.setText(menuModel.desc);
			itemName.setMaxLines(1);
        }
        
        else {
			itemDesc.setVisibility(View.GONE);
			itemName.setMaxLines(2);
        }
		
		// CLICK hides the whole action area; MANAGE shows the sort icon; any other mode shows the
		// select icon.
		final MenuMode selectionMode = popMenu.getSelectionMode();
        
        if (selectionMode == MenuMode.CLICK) getItemView().findViewById(R.id.item_action).setVisibility(View.GONE);
        
        else {
            
            getItemView().findViewById(R.id.item_action).setVisibility(View.VISIBLE);
            
            if (selectionMode == MenuMode.MANAGE) {
				itemSelect.setVisibility(View.GONE);
				itemSort.setVisibility(View.VISIBLE);
            }
            
            else {
				itemSelect.setVisibility(View.VISIBLE);
				itemSort.setVisibility(View.GONE);
            }
            
		}
		
		// Each bind sets a fresh listener, which holds the selection mode read just above.
		getItemView().setOnClickListener(new ClickDispatcher(this, selectionMode, 3));
		
		popMenu.innerListeners.add(this.menuObserver);
		
		// Running the observer at once brings the row in line with the selection before the menu
		// reports any change.
		menuObserver.invoke(popMenu.selectedValues);
        
	}
    
    
    @Override
    public final void unbind() {
        // Uses the popMenu stored by the last bind.
        popMenu.innerListeners.remove(menuObserver);
    }
    
    
}
