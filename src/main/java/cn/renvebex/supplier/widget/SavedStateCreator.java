/*
 * Creator callbacks used with ParcelableCompat. They rebuild MyViewPager.SavedState from a parcel
 * with the class loader supplied by the caller, and make typed arrays of that class.
 */
package cn.renvebex.supplier.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return createSavedState(parcel, loader);
	}

	/**
	 * Returns a SavedState[] of the requested size with every entry null, as Parcelable array
	 * creation expects.
	 */
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public MyViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader) {
		return new MyViewPager.SavedState(parcel, loader);
	}

	public MyViewPager.SavedState[] newSavedStateArray(int size) {
		return new MyViewPager.SavedState[size];
	}
}
