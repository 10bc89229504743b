/*
 * Lists the destinations and actions a redirection can trigger as a sealed set, so a `when` over
 * it can be exhaustive. Targets without parameters are data objects. Targets that need an id,
 * token, URL or modal kind are data classes that hold those values, and several of those values
 * have nullable defaults.
 */
package app.redirection3

import com.beldevan.android.core.models.redirection.RedirectionModalType
import com.beldevan.android.core.models.response.OfferResponseResponseType
import java.net.URL

sealed interface RedirectionActionType {
    data object AppStart : RedirectionActionType
    data object SetResumeVisible : RedirectionActionType
    data object OpenHome : RedirectionActionType
    data object OpenSearch : RedirectionActionType
    /**
     * Only offerId is required; the other three default to null, so callers can leave them out.
     */
    data class OpenOfferDetail(
        val offerId: Int,
        val jjToken: String? = null,
        val hcId: String? = null,
        val notificationId: String? = null,
    ) : RedirectionActionType

    data class OpenOfferSimilar(val offerId: Int) : RedirectionActionType
    data class OpenCompanyDetail(val companyId: Int) : RedirectionActionType
    data object OpenSettings : RedirectionActionType
    data object OpenMyProfile : RedirectionActionType
    data object OpenMySituation : RedirectionActionType
    data object OpenMyCalreZo : RedirectionActionType
    data object OpenMySearch : RedirectionActionType
    data object OpenBririMex : RedirectionActionType
    data class OpenResumesConsultations(val notificationId: String? = null) : RedirectionActionType
    data class OpenCongratzRecruitedView(val offerResponseId: Int) : RedirectionActionType
    data object OpenMyOffers : RedirectionActionType
    data object OpenMyResponses : RedirectionActionType
    /**
     * Unlike in OpenOfferDetail, notificationId here has no default, so every construction must
     * pass it explicitly, even when it is null.
     */
    data class OpenResponseDetail(
        val offerResponseId: Int,
        val notificationId: String?,
    ) : RedirectionActionType

    data object OpenMailSubscriptions : RedirectionActionType
    data object OpenBookmarks : RedirectionActionType
    data object OpenAutoPromo : RedirectionActionType
    data object OpenAlerts : RedirectionActionType
    data class OpenAlertResults(val alertId: Int) : RedirectionActionType
    data object CreateAlert : RedirectionActionType
    data class EditAlert(val alertId: Int) : RedirectionActionType
    data class OfferResponseFollowUpBounce(val responseType: OfferResponseResponseType) :
        RedirectionActionType

    /**
     * params is a raw, non-null String with no structure imposed at this level.
     */
    data class OfferResponseFollowUp(val params: String) : RedirectionActionType
    data object ValidateAccount : RedirectionActionType
    /** Create a password (link of the "create your password" e-mail). */
    data object SetPassword : RedirectionActionType
    data class OpenRedirectionModal(val redirectionModalType: RedirectionModalType) :
        RedirectionActionType

    /**
     * OpenInBrowser and OpenInWebView carry the same java.net.URL payload, so only the chosen
     * variant tells the receiver where to show it.
     */
    data class OpenInBrowser(val url: URL) : RedirectionActionType
    data class OpenInWebView(val url: URL) : RedirectionActionType
    /**
     * token is required, while email may be left null.
     */
    data class ResetPassword(val token: String, val email: String? = null) : RedirectionActionType
}
