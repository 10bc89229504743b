package app.repository

import android.content.Intent
import app.redirect.model.RedirectOfferResponseFollowUp
import app.redirection3.RedirectionAction
import com.beldevan.android.core.models.response.OfferResponseResponseType
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/**
 * The pending redirection and the last intent the app was opened with; turns a redirection token
 * into the screen action to open (RedirectionServiceImpl).
 */
interface RedirectionHandler {
    fun handleRedirect(newRedirection: RedirectionAction)
    suspend fun fetchRedirection(token: String, url: URL?, currentUrl: URL): Result<RedirectionAction>
    fun clearRedirect()
    fun getRedirectState(): StateFlow<RedirectionAction>
    suspend fun redirectOfferResponse(offerId: Int, type: OfferResponseResponseType): Result<RedirectOfferResponseFollowUp>
    fun getIntent(): StateFlow<Intent>
    fun setIntent(intent: Intent)
}
