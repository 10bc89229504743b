/*
 * Models the parcelable outcomes of an apply survey: nothing, a rate-app prompt, or a response
 * carrying an offer response id.
 */
package app.apply.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ApplySurveyResult: Parcelable {

    @Parcelize
    data object None: ApplySurveyResult(), Parcelable

    @Parcelize
    data object RateApp: ApplySurveyResult(), Parcelable

    @Parcelize
    data class Response(
        val offerResponseId: Int,
    ): ApplySurveyResult(), Parcelable
}
