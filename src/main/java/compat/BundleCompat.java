package compat;

import android.os.Bundle;

import parcel.ParcelableType;

public final class BundleCompat {
    // Reads the ParcelableType value stored under the given key, or null if there is none.
    public static Object getParcelable(String key, Bundle in) {
        // This typed getParcelable overload needs API 33 or later.
        return in.getParcelable(key, ParcelableType.class);
    }
}
