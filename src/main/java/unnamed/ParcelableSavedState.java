/*
 * Extends the base saved state with one nested Parcelable. writeToParcel writes the base state and
 * then the nested object, and the parcel constructor reads them back in that order. The
 * constructor uses a fallback class loader when the caller passes none.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends BaseSavedState {
    
    
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR =
        new SavedStateCreator(11);
    
    public Parcelable savedParcelable;
    
    
    public ParcelableSavedState(final Parcel parcel, final ClassLoader classLoader) {
        
        super(parcel, classLoader);
        
		// A null loader falls back to the loader of SavedStateOwner to resolve the nested object's
		// class.
		savedParcelable = parcel.readParcelable(classLoader == null ?
            SavedStateOwner.class.getClassLoader() : classLoader);
        
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        
        super.writeToParcel(dest, flags);
        
        // The nested object is written with flags 0, not with the flags passed in.
        dest.writeParcelable(savedParcelable, 0);
        
    }
    
    public ParcelableSavedState(final Parcelable superState) {
        super(superState);
    }
    
}
