/*
 * Views are created empty and filled by index in onBindItem, so one view can be reused for another
 * index; the selection calls pass that index and view.
 */
package picker;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of an HScrollPickerView: it creates and binds each item view and hears which item is
 * selected, that is, scrolled into the middle.
 */
public interface PickerAdapter {

    int getItemCount();

    View onCreateItemView(ViewGroup parent);

    void onBindItem(int index, View view);

    void onItemSelected(int index, View view);

    void onItemUnselected(int index, View view);
}
