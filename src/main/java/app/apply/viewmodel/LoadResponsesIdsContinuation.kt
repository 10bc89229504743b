/*
 * Fetches the user's response offer ids and, only when exactly one exists, sends a first_purchase
 * event to three trackers, tagged with the response type's name.
 */
package app.apply.viewmodel

import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.tracking2.Tracking
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.tracking.models.TrackerType

/**
 * Loads the user's responses.
 * If there is exactly one response, tracks this apply as the user's "first purchase".
 */
suspend fun ApplyTunnelViewModel.loadResponsesIds(typeResponse: TypeResponse) {
    myResponsesRepository.fetchResponsesOfferIdsSync().onSuccess { responses ->
        if (responses.size != 1)
            return
        // The when covers every TypeResponse case, so a new enum value must be added here.
        val typeRo = when (typeResponse) {
            TypeResponse.NONE -> "NONE"
            TypeResponse.FORM -> "FORM"
            TypeResponse.URL -> "URL"
            TypeResponse.ATS -> "ATS"
            TypeResponse.SMART_APPLY -> "SMART_APPLY"
            TypeResponse.NON_WEB -> "NON_WEB"
            TypeResponse.SMART_APPLY_V2 -> "SMART_APPLY_V2"
            TypeResponse.FLUX -> "FLUX"
            TypeResponse.URL_WITH_FORM -> "URL_WITH_FORM"
        }
        Tracking.trackEvent(
            "first_purchase",
            mapOf("typeRo" to typeRo),
            listOf(TrackerType.FIREBASE, TrackerType.PIANO, TrackerType.APPS_FLYER)
        )
    }
}
