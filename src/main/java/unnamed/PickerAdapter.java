/*
 * Builds one holder per created view: the cell layout is inflated unattached and paired with a
 * fresh DatePickerItem, and every item shares the same PickerData.
 */
package unnamed;

import android.view.ViewGroup;

import com.caldazo.walkr.R;

/**
 * Adapter of a NumberPickerView: every row, the blank padding rows in topItems and bottomItems
 * included, is a layout_calendar_number_picker cell bound by a DatePickerItem.
 */
public final class PickerAdapter extends AdapterBase {
    public final PickerData data;

    public PickerAdapter(PickerData data) {
        this.data = data;
    }

    @Override
    public BoundHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        BoundHolder holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.layout_calendar_number_picker, parent, false));
        holder.setPresenter(new DatePickerItem(data));
        return holder;
    }
}
