/*
 * Parcelable result for the previous screen; the defaults mean no rating and no redirect.
 */
package app.apply.screen

import android.os.Parcelable
import com.beldevan.android.vm.apply.AppRatingEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplyTunnelResult(
    val appRatingEvent: AppRatingEvent = AppRatingEvent.NONE,
    val navigateToMyResponses: Boolean = false
) : Parcelable
