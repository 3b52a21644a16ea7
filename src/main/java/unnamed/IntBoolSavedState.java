/*
 * Extends the base saved state with an int and a boolean. writeToParcel writes the base state,
 * then the int, then the boolean as 1 or 0, and the parcel constructor reads them back in that
 * same order, so both sides must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntBoolSavedState extends BaseSavedState {
    
    
    public static final Parcelable.Creator<IntBoolSavedState> CREATOR =
        new SavedStateCreator(1);
    
    public int intValue;
    public boolean boolValue;
    
    
    public IntBoolSavedState(final Parcel parcel, final ClassLoader classLoader) {
        
        super(parcel, classLoader);
        
        intValue = parcel.readInt();
        // Any nonzero int reads back as true.
        boolValue = parcel.readInt() != 0;
        
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        
        super.writeToParcel(dest, flags);
        
        dest.writeInt(intValue);
        dest.writeInt(boolValue ? 1 : 0);
        
    }
    
    public IntBoolSavedState(final Parcelable superState) {
        super(superState);
    }
    
    
}
