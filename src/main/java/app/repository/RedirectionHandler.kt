package app.repository

import android.content.Intent
import app.redirect.model.RedirectOfferResponseFollowUp
import app.redirection3.RedirectionAction
import com.beldevan.android.core.models.response.OfferResponseResponseType
import java.net.URL
import kotlinx.coroutines.flow.StateFlow

/**
 * Where an incoming link or push leads (RedirectApi tokens, web links, application follow-ups) and
 * the redirection pending at start-up, as RedirectionServiceImpl implements them.
 */
interface RedirectionHandler {
    /** Sets the pending redirection. */
    fun handleRedirect(newRedirection: RedirectionAction)

    /** Resolves a redirect token (GetRedirectionItem) into an action. */
    suspend fun fetchRedirection(token: String, url: URL?, currentUrl: URL): Result<RedirectionAction>

    /** Drops the pending redirection. */
    fun clearRedirect()

    /** The pending redirection. */
    fun getRedirectState(): StateFlow<RedirectionAction?>

    /** Answers an application follow-up (OfferResponseFollowUp). */
    suspend fun redirectOfferResponse(offerId: Int, type: OfferResponseResponseType): Result<RedirectOfferResponseFollowUp>

    /** The intent the app was opened with. */
    fun getIntent(): StateFlow<Intent?>
    fun setIntent(intent: Intent)
}
