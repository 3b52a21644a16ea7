/*
 * View holder for one two-digit value in a number picker column, highlighted while the picker's
 * select position equals its own index. bind takes the picker from the wrapper's extra and the
 * index from its payload, fills the label from host.values, registers the holder's listener on the
 * picker and sets the label colour. unbind removes that same listener from the picker it was added
 * to.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.view.NumberPickerView;

public final class DatePickerItem extends ViewHolderBase {
    public final PickerData host;
    public NumberPickerView picker;
    public int position;
    public boolean selected;
    /**
     * Created once per holder so that unbind removes the same instance that bind added.
     */
    public final NumberPickerValueListener listener;

    public DatePickerItem(PickerData callback) {
        this.host = callback;
        this.listener = new NumberPickerValueListener(this);
    }

    @Override
    public final void bind(MenuWrapper popupMenuData) {
        this.picker = (NumberPickerView) popupMenuData.extra;
        Integer popupMenuData2 = (Integer) popupMenuData.payload;

        // A null payload marks an empty slot: the item keeps its place in the layout but is
        // hidden, and position keeps its previous value.
        if (popupMenuData2 != null) {
            this.position = popupMenuData2.intValue();
            getItemView().setVisibility(View.VISIBLE);
            int position = this.position;
            ThemeTextView dateView = (ThemeTextView) getItemView().findViewById(R.id.date);
            int date = ((Number) host.values.get(position)).intValue();
            // Pads single digits, so 7 shows as "07" and 12 shows as "12".
            String dateStr = date < 10 ? DimensionUtils.concat("0", date) : String.valueOf(date);
            dateView.setText(dateStr);
            dateView.setColorMode(5);
        } else {
            getItemView().setVisibility(View.INVISIBLE);
        }

        if (this.picker != null) {
            this.picker.listeners.add(this.listener);
        }

        NumberPickerView picker4 = this.picker;
        int selectPosition = picker4.getSelectPosition();
        // A select position of 0 or more updates the highlight and the selected flag. At -1 (none
        // yet), both keep their state from the previous bind.
        if (selectPosition >= 0) {
            int position2 = this.position;
            NumberPickerView picker6 = this.picker;
            int selectPosition2 = picker6.getSelectPosition();
            int selectedPosition = this.position;
            boolean match = position2 == selectPosition2;

            ThemeTextView dateViewToSelect = (ThemeTextView) getItemView().findViewById(R.id.date);

            if (match) {
                dateViewToSelect.setColorMode(2);
                // The host handler is told about the selection on each bind in which this item
                // matches, not only when the selection changes.
                host.handler.onItemSelected(selectedPosition);
            } else {
                dateViewToSelect.setColorMode(5);
            }

            selected = match;
        }

    }

    @Override
    public final void unbind() {
        NumberPickerView picker2 = this.picker;
        if (picker2 != null) {
            NumberPickerValueListener listener2 = this.listener;
            picker2.listeners.remove(listener2);
        }
    }
}
