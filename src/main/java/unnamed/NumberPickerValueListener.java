/*
 * Every cell's listener is called with the picker's selected position. The cell whose own position
 * matches switches to colour mode 2, tells the wheel's handler and sets selected, while every
 * other cell switches to mode 5 and clears it.
 */
package unnamed;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeTextView;

/**
 * Selection listener of one NumberPickerView cell: when the picker selects a row, the cell showing
 * that row is highlighted and reports it to the wheel's handler; every other cell returns to the
 * normal colour.
 */
public final class NumberPickerValueListener {
    public final DatePickerItem holder;

    public NumberPickerValueListener(DatePickerItem holder) {
        this.holder = holder;
    }

    public final void select(int position) {
        ThemeTextView dateView = (ThemeTextView) holder.getItemView().findViewById(R.id.date);
        boolean match = holder.position == position;
        if (match) {
            dateView.setColorMode(2);
            // Only the matching cell reports, so the handler hears each selection once even though
            // every cell is told.
            holder.host.handler.onItemSelected(position);
        } else {
            dateView.setColorMode(5);
        }
        holder.selected = match;
    }
}
