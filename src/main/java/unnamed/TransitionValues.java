/*
 * A record of one view and its captured property values keyed by string. Equality and hashing
 * combine view identity with the map contents, and toString dumps each entry.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();

    public final ArrayList changes = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues tv = (TransitionValues) obj;
            // Views are compared by reference and values by map equality, and the changes list is
            // ignored.
            return this.view == tv.view && this.values.equals(tv.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two inputs as equals, so equal records hash alike. A null view throws a
        // NullPointerException here and in toString.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String result = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        
        result = new StringBuilder(result).append("    view = ").append(view).append("\n").toString();
        result += "    values:";

        // Append every stored value
        HashMap map = values;
        // HashMap iteration order is unspecified, so entry order in the output can vary. Any key
        // that is not a String throws ClassCastException.
        for (Object entry : map.keySet()) {
            String key = (String) entry;
            
            result = new StringBuilder(result).append("    ").append(key).append(": ").append(map.get(key)).append("\n").toString();
        }
        return result;
    }
}
