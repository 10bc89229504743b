/*
 * Opens the notes editor for the current response and then records the tap as a card click.
 */
package app.responses.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.offer.response.OfferResponse
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import app.tracking2.Tracking

class NotesEditionTapAction(private val responseState: MutableState<OfferResponse?>, private val navController: NavController) : Function0<Unit> {

    override operator fun invoke() {
        // The current notes are passed as the starting value. When no response is loaded yet, or
        // it has no notes, null is passed instead.
        navController.navigate(Destinations.Response.NotesEditionView(responseState.value?.userNotes))
        Tracking.instance.trackEvent(TrackingParam.CTA_CLICK.value, mapOf(TrackingParam.WORDING.value to "dc_ajouter_note", TrackingParam.CTA_TYPE.value to TrackingCtaType.CARD.value), Tracking.defaultTrackers)
    }
}
