/*
 * Turns a redirection token into an in-app navigation action, and holds the pending redirection
 * and the latest Intent as state flows. fetchRedirection asks RedirectApi for the token's data and
 * builds a RedirectionToken, filling in defaults for missing fields. It then picks the action
 * either by parsing the link's path (for CONNECTION_AUTO) or through resolveAction, which may call
 * AlertsApi to turn an alert hash into an alert id. handleRedirect publishes an action to
 * observers of getRedirectState, and clearRedirect puts the default RedirectionAction back.
 * redirectOfferResponse separately requests an offer-response follow-up, sending the stored
 * seen-offer list.
 */
package app.repository

import android.content.Intent
import app.datastore.DataStorage
import app.mapper.ResponseMappers.toBounceSelveNix
import app.redirect.model.RedirectOfferResponseFollowUp
import app.redirection.RedirectionToken
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import api.AlertsApi
import api.RedirectApi
import com.beldevan.android.api.request.redirect.GetOfferResponseFollowUpRequest
import com.beldevan.android.api.request.redirect.OfferResponseResponseTypeDto
import com.beldevan.android.core.models.redirection.followup.RedirectOfferResponseFollowUpType
import com.beldevan.android.core.models.redirection.token.RedirectionDestination
import com.beldevan.android.core.models.redirection.token.RedirectionOrigin
import com.beldevan.android.core.models.response.OfferResponseResponseType
import com.beldevan.android.exception.RedirectionMailException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import logging.AppLogger
import java.net.URL
import java.time.LocalDateTime

/**
 * Both flows live in this instance, so every caller must share the same instance to see each
 * other's updates.
 */
class RedirectionServiceImpl(
    private val dataStorage: DataStorage,
    private val redirectionApi: RedirectApi,
    private val alertsApi: AlertsApi,
) : RedirectionHandler {

    /**
     * Starts as a default RedirectionAction, which is also the value clearRedirect restores, so
     * observers can treat that value as "nothing pending".
     */
    private val _redirectionFlow = MutableStateFlow(RedirectionAction())
    /**
     * Holds the most recent Intent given to setIntent, starting with an empty Intent before any
     * call.
     */
    private val _intentFlow = MutableStateFlow<Intent>(Intent())

    /**
     * Replaces the current value outright. As with any StateFlow, collectors get no new emission
     * when the new action equals the current one.
     */
    override fun handleRedirect(newRedirection: RedirectionAction) {
        _redirectionFlow.update { newRedirection }
    }

    /**
     * An API failure passes through unchanged as Result.failure. On success, the result always
     * carries the token's loginToken, campaignId and params, with the mail defaulting to an empty
     * username.
     */
    override suspend fun fetchRedirection(
        token: String,
        url: URL?,
        currentUrl: URL,
    ): Result<RedirectionAction> =
        redirectionApi.getRedirectionItem(token).fold(
            onSuccess = { redir ->

                if (redir.destination == null) {
                    // A missing destination is only logged; processing goes on and the destination
                    // then defaults to LISTE_OFFRES below.
                    AppLogger.logger.error(
                        RedirectionMailException(
                            "Destination null for token of this URL $currentUrl",
                        ),
                    )
                }
                val redirectionToken = RedirectionToken(
                    mail = redir.mail ?: "",
                    loginToken = redir.loginToken,
                    campaignId = redir.campaignId,
                    params = redir.params,
                    dateGeneration = redir.dateGeneration ?: LocalDateTime.now(),
                    origin = redir.origin?.let { origin ->
                        RedirectionOrigin.entries.find { it.name == origin.name }
                    } ?: RedirectionOrigin.BELDEVAN,
                    destination = redir.destination?.let { destination ->
                        RedirectionDestination.entries.find {
                            // Destinations are matched by enum constant name, so a name unknown to
                            // RedirectionDestination also becomes null and falls back to
                            // LISTE_OFFRES, which resolveAction maps to OpenHome.
                            it.name == destination.name
                        }
                    } ?: RedirectionDestination.LISTE_OFFRES,
                )
                val action = if (redirectionToken.destination == RedirectionDestination.CONNECTION_AUTO) {
                    // For CONNECTION_AUTO the destination mapping is bypassed, and the target
                    // comes from the url argument instead.
                    if (url != null) {
                        getActionTypeFromCommonUrl(url)
                    } else {
                        // With no url to parse, the link's own address is opened in the browser.
                        RedirectionActionType.OpenInBrowser(url = currentUrl)
                    }
                } else {
                    // Every other destination, defaulted ones included, goes through resolveAction
                    // with currentUrl as the fallback address.
                    resolveAction(redirectionToken, currentUrl)
                }
                Result.success(
                    RedirectionAction(
                        type = action,
                        baseUrl = currentUrl,
                        loginToken = redir.loginToken,
                        campaignId = redir.campaignId,
                        username = redir.mail ?: "",
                        params = redir.params,
                    ),
                )
            },
            onFailure = {
                Result.failure(it)
            },
        )

    /**
     * Works only from the URL path, plus the fragment for the messages page. It first drops
     * ".html", splits on "/" and removes blank and "fr-fr" segments. For example,
     * "/fr-fr/emplois/123.html" gives segments ["emplois", "123"].
     */
    private fun getActionTypeFromCommonUrl(url: URL): RedirectionActionType {
        AppLogger.logger.info("[Routing] getActionTypeFromCommonUrl")
        val segments =
            url.path?.replace(".html", "")?.split("/")?.filter { it != "fr-fr" && it.isNotBlank() }
                ?: emptyList()

        return when {
            // Matches exactly two segments where the first starts with "emplois" and the second
            // parses as an Int. "/fr-fr/emplois/123.html" matches, while
            // "/fr-fr/emplois/paris/123.html" has three segments and falls to a later branch.
            segments.size == 2 && segments[0].startsWith("emplois") && segments[1].toIntOrNull() != null -> {
                AppLogger.logger.info("[Routing] getActionTypeForOfferDetail")
                // The id is read from the raw path, not from the filtered segments. With a
                // trailing slash such as "/fr-fr/emplois/123/", the segments still match, but the
                // last raw piece is empty, so the result is OpenHome.
                val id = url.path?.split("/")?.lastOrNull()?.ifEmpty { "" }.orEmpty()
                if (id.isNotEmpty()) {
                    val offerId = id.replace(".html", "").toIntOrNull()
                    AppLogger.logger.info("[Routing] getActionTypeForOfferDetail $offerId")
                    offerId?.let { RedirectionActionType.OpenOfferDetail(offerId = it) }
                        ?: RedirectionActionType.OpenHome
                } else {
                    RedirectionActionType.OpenHome
                }
            }
            // Needs both the exact messages path and the "cvvu" fragment. The same path without
            // that fragment opens in the browser.
            url.path == "/fr-fr/candidat/messages.html" && url.toURI().fragment == "cvvu" -> {
                RedirectionActionType.OpenResumesConsultations(null)
            }
            // Exact match only, so "/fr-fr" without the trailing slash is opened in the browser
            // instead.
            url.path == "/fr-fr/" -> {
                RedirectionActionType.OpenHome
            }
            else -> {
                // Any path not recognised above is handed to the browser unchanged.
                RedirectionActionType.OpenInBrowser(url = url)
            }
        }
    }

    /**
     * Resets to the same default value the flow starts with.
     */
    override fun clearRedirect() {
        _redirectionFlow.update { RedirectionAction() }
    }

    /**
     * Read-only view, so only this class can change the pending redirection.
     */
    override fun getRedirectState(): StateFlow<RedirectionAction> =
        _redirectionFlow.asStateFlow()

    /**
     * Maps the domain response type to its DTO by constant name. A type with no matching DTO name
     * is sent as HAVE_YOU_FINALIZED_YES.
     */
    override suspend fun redirectOfferResponse(
        offerId: Int,
        type: OfferResponseResponseType,
    ): Result<RedirectOfferResponseFollowUp> {
        val pageType = OfferResponseResponseTypeDto.entries.find {
            it.name == type.name
        } ?: OfferResponseResponseTypeDto.HAVE_YOU_FINALIZED_YES
        // Suspends until the stored seen-offers flow emits, then uses only that first value.
        val seenOffers = dataStorage.getOffersSeenFlow().first()
        // The seen offers are joined with commas, so a list of 12 and 34 is sent as "12,34".
        return redirectionApi.getOfferResponseFollowUp(
            request = GetOfferResponseFollowUpRequest(
                responseId = offerId,
                responseType = pageType,
                uniqueId = seenOffers.joinToString(","),
            ),
        ).fold(
            onSuccess = {
                val redirectionType = it.redirectionPage?.let { redirectPageType ->
                    RedirectOfferResponseFollowUpType.entries.find {
                        // A missing redirectionPage, or one whose name has no matching follow-up
                        // type, becomes UNKNOWN instead of failing.
                        it.name == redirectPageType.name
                    } ?: RedirectOfferResponseFollowUpType.UNKNOWN
                } ?: RedirectOfferResponseFollowUpType.UNKNOWN
                val bounceSelveNix = it.bounceSelveNix?.let { dto -> toBounceSelveNix(dto) }
                Result.success(
                    RedirectOfferResponseFollowUp(
                        redirectCase = redirectionType,
                        bounceSelveNix = bounceSelveNix,
                    ),
                )
            },
            onFailure = {
                Result.failure(it)
            },
        )
    }

    /**
     * Suspends only because the alert branches wait on AlertsApi. Every branch returns an action,
     * and none of them fails.
     */
    private suspend fun resolveAction(
        token: RedirectionToken,
        url: URL,
    ): RedirectionActionType {
        val destination = token.destination
        val params = token.params
        // Several destinations share one action: both offer lists go to OpenHome, all four account
        // validations to ValidateAccount, and both bookmark kinds to OpenBookmarks.
        return when (destination) {
            RedirectionDestination.LISTE_OFFRES -> RedirectionActionType.OpenHome
            RedirectionDestination.OFFERS_RECOMMENDED -> RedirectionActionType.OpenHome
            RedirectionDestination.ALERTES -> RedirectionActionType.OpenAlerts
            RedirectionDestination.OFFRES_SAUVEGARDEES -> RedirectionActionType.OpenBookmarks
            RedirectionDestination.OFFERS_BOOKMARKED -> RedirectionActionType.OpenBookmarks
            RedirectionDestination.VALIDATION_CREATION_AUTOMATIQUE_COMPTE -> RedirectionActionType.ValidateAccount
            RedirectionDestination.VALIDATION_CREATION_AUTOMATIQUE_COMPTE_APRES_RELANCE -> RedirectionActionType.ValidateAccount
            RedirectionDestination.VALIDATION_CREATION_AUTOMATIQUE_COMPTE_AVANT_EXPIRATION -> RedirectionActionType.ValidateAccount
            RedirectionDestination.VALIDATION_COMPTE -> RedirectionActionType.ValidateAccount
            // Password creation opens the settings, as the creation-mot-de-passe link does.
            RedirectionDestination.CREATION_MDP -> RedirectionActionType.OpenSettings
            RedirectionDestination.CONNECTION_AUTO -> RedirectionActionType.OpenHome
            // Both editing and deleting an alert resolve to EditAlert, with params used as the
            // alert hash.
            RedirectionDestination.MODIFICATION_ALERTE,
            RedirectionDestination.DELETE_ALERT,
            -> if (params != null) {
                // A failed hash lookup is logged and falls back to the alerts list, so the user
                // still lands somewhere.
                alertsApi.getAlertByHash(params).fold(
                    onSuccess = {
                        RedirectionActionType.EditAlert(it.alertId)
                    },
                    onFailure = {
                        AppLogger.logger.error(it)
                        RedirectionActionType.OpenAlerts
                    },
                )
            } else {
                RedirectionActionType.OpenAlerts
            }
            // Same hash lookup as above, but a success opens the alert's results instead of its
            // editor.
            RedirectionDestination.PLAY_ALERT -> {
                if (params != null) {
                    alertsApi.getAlertByHash(alertHash = params).fold(
                        onSuccess = {
                            RedirectionActionType.OpenAlertResults(alertId = it.alertId)
                        },
                        onFailure = {
                            AppLogger.logger.error(it)
                            RedirectionActionType.OpenAlerts
                        },
                    )
                } else {
                    // Without a hash there is no alert to show, so the alerts list opens.
                    RedirectionActionType.OpenAlerts
                }
            }
            RedirectionDestination.CREATION_ALERTE_QUALIFIEE -> RedirectionActionType.CreateAlert
            RedirectionDestination.PROFIL_ACCUEIL -> RedirectionActionType.OpenMyProfile
            RedirectionDestination.PROFIL_RECHERCHE -> RedirectionActionType.OpenMySearch
            RedirectionDestination.PROFIL_SITUATION -> RedirectionActionType.OpenMySituation
            RedirectionDestination.PROFIL_CV -> RedirectionActionType.OpenBririMex
            RedirectionDestination.RESUME_CV -> RedirectionActionType.OpenBririMex
            RedirectionDestination.DEPOT_CV_2 -> RedirectionActionType.OpenBririMex
            RedirectionDestination.VALIDATION_OPT_IN_ONE_CLICK,
            RedirectionDestination.ACTIVE_CV_CVTK,
            -> RedirectionActionType.SetResumeVisible
            RedirectionDestination.COMPTE -> RedirectionActionType.OpenMyCalreZo
            RedirectionDestination.NEWSLETTER -> RedirectionActionType.OpenInWebView(url)
            // All of these unsubscription and subscription destinations lead to the same
            // mail-subscriptions screen.
            RedirectionDestination.DESINSCRIPTION_FORMATION,
            RedirectionDestination.DESINSCRIPTION_PUSH_OFFRE,
            RedirectionDestination.DESINSCRIPTION_NEWSLETTER,
            RedirectionDestination.DESINSCRIPTION_OPTIMISATION_RECHERCHE,
            RedirectionDestination.DESINSCRIPTION_PENDING_RO,
            RedirectionDestination.DESINSCRIPTION_QUESTIONNAIRE,
            RedirectionDestination.DESINSCRIPTION_PUSH_CONSULTATION_CV,
            RedirectionDestination.DESINSCRIPTION_INFOS_EMPLOI,
            RedirectionDestination.DESINSCRIPTION_PUSH_OFFRE_INTERIM,
            RedirectionDestination.UNSUBSCRIBE_ALL_NOTIFICATIONS,
            RedirectionDestination.ABONNEMENTS,
            RedirectionDestination.DESINSCRIPTION_PUSH_INTERMEDIATION,
            -> RedirectionActionType.OpenMailSubscriptions
            // A missing params value is passed on as an empty string, not as null.
            RedirectionDestination.SUIVI_CANDIDATURE -> RedirectionActionType.OfferResponseFollowUp(
                params = params ?: "",
            )
            RedirectionDestination.OFFERS_APPLIED -> RedirectionActionType.OpenMyResponses
            else -> {
                // Destinations with no branch above open the link's own address in the browser.
                RedirectionActionType.OpenInBrowser(url)
            }
        }
    }

    /**
     * Read-only view of the latest Intent, shared by every collector.
     */
    override fun getIntent(): StateFlow<Intent> {
        return _intentFlow.asStateFlow()
    }

    /**
     * Overwrites the previous Intent, so only the latest one is kept.
     */
    override fun setIntent(intent: Intent) {
        _intentFlow.update { intent }
    }
}
