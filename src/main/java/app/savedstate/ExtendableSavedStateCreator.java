/*
 * Builds ExtendableSavedState objects from a parcel for Android's parcel machinery, handing on
 * whatever class loader the reader supplies, and makes typed arrays of them.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR of ExtendableSavedState. Without a class loader the parent state is read with the
 * default one.
 */
public class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // The platform picks this overload of a ClassLoaderCreator when the reader has a loader,
        // and it is passed on unchanged.
        return new ExtendableSavedState(parcel, classLoader);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel) {
        return new ExtendableSavedState(parcel, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new ExtendableSavedState[size];
    }
}
