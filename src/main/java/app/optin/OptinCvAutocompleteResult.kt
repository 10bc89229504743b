/*
 * Wraps one label string so it can travel in an Android Parcel. writeToParcel writes only the
 * label and CREATOR reads it back in that same order, so the two must change together.
 */
package app.optin

import android.os.Parcel
import android.os.Parcelable

data class OptinCvAutocompleteResult(val label: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptinCvAutocompleteResult> = object : Parcelable.Creator<OptinCvAutocompleteResult> {
            override fun createFromParcel(parcel: Parcel): OptinCvAutocompleteResult {
                // The !! throws if the parcel holds null at this position.
                return OptinCvAutocompleteResult(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OptinCvAutocompleteResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "OptinCvAutocompleteModalResult(label=$label)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.label)
    }
}
