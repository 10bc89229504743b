/*
 * Sends one screen view for the response detail screen, with a slug that names the given response
 * status.
 */
package app.tracking2

import androidx.compose.runtime.Composable
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.tracking.models.TrackingScreen

/**
 * Screen-view tracking for the response status detail screen.
 */
@Composable
fun Tracking.ResponseStatusScreen(status: OfferResponseStatus) {
    val screenName = TrackingScreen.RESPONSE_DETAIL
    // Each listed status maps to a fixed slug, and any other status value falls to inconnu, so the
    // call always has a slug.
    val slug = when (status) {
        OfferResponseStatus.ABORTED             -> "abandonnee"
        OfferResponseStatus.PENDING             -> "en_cours"
        OfferResponseStatus.ERROR               -> "en_erreur"
        OfferResponseStatus.SENT                -> "envoyee"
        OfferResponseStatus.SEEN_BY_RECRUITER   -> "consultee"
        OfferResponseStatus.INTERVIEW_PLANNED   -> "entretien"
        OfferResponseStatus.REJECTED            -> "refuse"
        OfferResponseStatus.RECRUITED           -> "acceptee"
        else                                    -> "inconnu"
    }
    // Passes the fixed screen and the slug, for example SENT gives envoyee.
    logScreenViewComposable(screenName, slug)
}
