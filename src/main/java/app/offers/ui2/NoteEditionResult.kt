/*
 * Wraps a nullable string result so it can be parcelled.
 */
package app.offers.ui2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoteEditionResult(
    val result: String?,
) : Parcelable
