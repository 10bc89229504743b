/*
 * Handles the pending redirection once it is invoked: it reads the view model's routing state,
 * switches the bottom bar to the tab that hosts that redirection, and then either opens a blocking
 * sheet or turns the redirection into a chain of screens to navigate to. The work runs in one
 * coroutine on the given scope, so these steps happen in order. Side calls that record tokens or
 * notifications are started on separate IO coroutines and are not awaited. The routing state is
 * read twice, before and after the tab switch.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.apply.ExternalToken
import com.beldevan.android.core.models.offer.OffersListType
import app.redirection3.RedirectionActionType
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import com.beldevan.android.ui.compose.navigation.Destinations
import app.viewmodel.main.ExternalRedirectionAfterReviewContinuation
import app.viewmodel.main.ExternalRedirectionAfterRoutingContinuation
import app.viewmodel.main.ExternalRedirectionContinuation
import app.viewmodel.main.MainViewModel
import app.viewmodel.main.StoreExternalTokensContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Being a () -> Unit, an instance can be handed on as a no-argument callback; each call starts a
 * new coroutine on scope, so invoking it twice runs the whole routing pass twice.
 */
class OnHomeCreatedReference(
    val scope: CoroutineScope,
    val viewModel: MainViewModel,
    val navHostController: NavHostController,
    val sheetMode: MutableState<MainViewSheetMode>,
    val navController: NavController
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // This snapshot only decides the bottom bar tab; the redirection itself is read again
            // later from the live state.
            val it = viewModel.routingState.value

            Timber.d("[Routing] handleBottomBarRedirectionAction - ${it.type}")
            val action = it.type
            // Bottom bar tab that hosts the pending redirection, if any
            val route: Destinations? = when {
                (action is RedirectionActionType.OpenMyResponses || action is RedirectionActionType.OpenResponseDetail) ->
                    Destinations.Main.MyResponses
                action == RedirectionActionType.OpenAlerts ||
                        action is RedirectionActionType.OpenAlertResults ||
                        action == RedirectionActionType.CreateAlert ||
                        action is RedirectionActionType.EditAlert ||
                        action == RedirectionActionType.OpenBookmarks ||
                        action == RedirectionActionType.OpenMyCalreZo ||
                        action == RedirectionActionType.OpenMyProfile ||
                        action == RedirectionActionType.OpenMySearch ||
                        action == RedirectionActionType.OpenMySituation ||
                        action is RedirectionActionType.OpenResumesConsultations ||
                        action == RedirectionActionType.OpenMailSubscriptions ||
                        action == RedirectionActionType.OpenSettings ||
                        action == RedirectionActionType.SetResumeVisible ||
                        action is RedirectionActionType.OpenBririMex ->
                    Destinations.Main.MyProfile

                else -> {
                    Timber.i("[Routing] Stay on home for redirection")
                    null
                }
            }
            // This is the usual bottom bar switch: popping to the graph's start destination with
            // saveState, plus restoreState, keeps each tab's back stack across switches.
            // launchSingleTop stops a second copy of the tab when it is already on top.
            if (route != null) navHostController.navigate(route) {
                popUpTo(navHostController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            // The tracking consent sheet takes priority over the update sheet. Either sheet skips
            // the redirection branch, so clearRedirect is not called and the pending redirection
            // stays in the repository.
            if (viewModel.isEvriLioUnknown()) {
                sheetMode.value = MainViewSheetMode.TRACKING_CONSENT
            } else if (viewModel.dataStorage.getShouldBeUpdated()) {
                sheetMode.value = MainViewSheetMode.APP_UPDATE
            } else {
                // This is re-read after the tab switch rather than reusing the first snapshot.
                val it2 = viewModel.routingState.value

                Timber.d("[Routing] handleExternalRedirectionAction - ${it2.type}")
                // The redirect is cleared before the screens are chosen. The branch below works
                // from it2, which was captured first, so clearing does not change which screens
                // are picked.
                viewModel.routingRepository.clearRedirect()
                val action2 = it2.type

                // Each branch yields the screens to push, in order. A two-entry list such as
                // AlertsList then AlertResultOffers leaves the list screen under the detail on the
                // back stack. An empty list means nothing is pushed.
                val value: List<Destinations> = if (action2 == RedirectionActionType.OpenMySearch) listOf(
                    Destinations.Profile.MySearch
                )
                else if (action2 == RedirectionActionType.OpenBookmarks) listOf(
                    Destinations.Profile.MyBookmarks
                )
                else if (action2 == RedirectionActionType.OpenMySituation) listOf(
                    Destinations.Profile.MySituation
                )
                else if (action2 == RedirectionActionType.OpenBririMex || action2 == RedirectionActionType.SetResumeVisible) listOf(
                    Destinations.Profile.BririMex
                )
                else if (action2 is RedirectionActionType.OpenResumesConsultations) {
                    val it3 = action2.notificationId

                    // This coroutine is on a fresh CoroutineScope, not on scope, so it is not
                    // cancelled with scope, and navigation does not wait for it.
                    if (it3 != null) CoroutineScope(Dispatchers.IO).launch { ExternalRedirectionContinuation(viewModel, it3)() }
                    listOf(
                        Destinations.Profile.BririMex,
                        Destinations.Profile.ResumesConsultationList
                    )
                } else if (action2 is RedirectionActionType.OpenAlerts) {
                    listOf(Destinations.Alert.AlertsList)
                } else if (action2 is RedirectionActionType.OpenAlertResults) {
                    val it4 = action2.alertId

                    val it5 = Destinations.Alert.AlertResultOffers(
                        it4
                    )
                    listOf(
                        Destinations.Alert.AlertsList,
                        it5
                    )
                } else if (action2 is RedirectionActionType.EditAlert) {
                    val it6 = action2.alertId

                    // Edit and create both build UpsertAlert with the same two false flags. They
                    // differ only in the second argument: the alert id here, null for CreateAlert.
                    val it7 = Destinations.Alert.UpsertAlert(
                        false,
                        it6,
                        false
                    )
                    listOf(
                        Destinations.Alert.AlertsList,
                        it7
                    )
                } else if (action2 is RedirectionActionType.CreateAlert) {
                    val it8 = Destinations.Alert.UpsertAlert(
                        false,
                        null,
                        false
                    )
                    listOf(
                        Destinations.Alert.AlertsList,
                        it8
                    )
                } else if (action2 == RedirectionActionType.OpenMyCalreZo) listOf(
                    Destinations.Profile.MyCalreZo
                )
                else if (action2 == RedirectionActionType.OpenMailSubscriptions) listOf(
                    Destinations.Settings.SettingsPage,
                    Destinations.Settings.MailsSubscriptionsView
                )
                else if (action2 == RedirectionActionType.OpenSettings) listOf(
                    Destinations.Settings.SettingsPage
                )
                else if (action2 is RedirectionActionType.OpenOfferDetail) {
                    val it9 = action2.jjToken

                    val it10 = action2.hcId

                    // Each token present becomes an ExternalToken under its own key. For example,
                    // jjToken "abc" with hcId null gives a one-element list holding only the
                    // "jj_token" entry, and with both null the store call below is skipped.
                    val it11 = if (it9 != null) ExternalToken(
                        "jj_token",
                        it9
                    ) else null

                    val it12 = if (it10 != null) ExternalToken(
                        "hcid",
                        it10
                    ) else null

                    val it13 = listOfNotNull(it11, it12)

                    if (it13.isNotEmpty()) CoroutineScope(Dispatchers.IO).launch { StoreExternalTokensContinuation(viewModel, it13)() }
                    val it14 = action2.notificationId

                    // Only this notificationId affects the screen: with one, the apply tunnel is
                    // opened with OffersListType.PUSH, and without one, with NO_LIST.
                    if (it14 != null) CoroutineScope(Dispatchers.IO).launch { ExternalRedirectionAfterRoutingContinuation(viewModel, it14)() }
                    listOf(
                        Destinations.Offer.ApplyTunnel(
                            action2.offerId,
                            if (it14 != null) OffersListType.PUSH else OffersListType.NO_LIST,
                            0,
                            false
                        )
                    )
                } else if (action2 is RedirectionActionType.OpenCompanyDetail) listOf(
                    Destinations.Company.CompanyDetailView(
                        action2.companyId
                    )
                )
                else if (action2 is RedirectionActionType.OpenOfferSimilar) listOf(
                    Destinations.Offer.SimilarsOffers(
                        action2.offerId
                    )
                )
                else if (action2 is RedirectionActionType.OpenAutoPromo) {
                    // trySend does not suspend: if the channel cannot take the value right away,
                    // the call fails and its result is ignored here. No screen is pushed for this
                    // action.
                    viewModel.redirectionChannel.trySend(MainViewSheetMode.AUTO_PROMO)
                    emptyList()
                } else if (action2 is RedirectionActionType.ResetPassword) listOf(
                    Destinations.Auth.ResetPassword(
                        action2.token
                    )
                )
                else if (action2 is RedirectionActionType.OpenInWebView) {
                    val it15 = action2.url

                    // The URL is passed on to the web view destination as its string form.
                    val it16 = it15.toString()

                    listOf(
                        Destinations.Utils.HWWebView(it16)
                    )
                } else if (action2 == RedirectionActionType.AppStart ||
                    action2 == RedirectionActionType.OpenHome ||
                    action2 == RedirectionActionType.ValidateAccount ||
                    action2 == RedirectionActionType.OpenMyOffers ||
                    action2 == RedirectionActionType.OpenMyProfile ||
                    action2 is RedirectionActionType.OpenInBrowser
                ) {
                    // These actions were already handled by the tab switch or need no screen, so
                    // nothing is pushed; the redirect itself was already cleared above.
                    Timber.i("[Routing] No action required/managed, clear redirection action")
                    emptyList()
                } else if (action2 is RedirectionActionType.OpenCongratzRecruitedView) listOf(
                    Destinations.Response.CongratzRecruited(action2.offerResponseId)
                )
                else if (action2 is RedirectionActionType.OpenRedirectionModal) {
                    // The modal type is stored on the view model before the sheet mode is sent, so
                    // it is already in place when whatever receives redirectionChannel reacts.
                    viewModel.redirectionModalType = action2.redirectionModalType
                    viewModel.redirectionChannel.trySend(MainViewSheetMode.OFFER_RESPONSE_FOLLOW_UP)
                    emptyList()
                } else if (action2 is RedirectionActionType.OfferResponseFollowUpBounce) listOf(
                    Destinations.Response.SelveNixOfferResponseFollowUp(action2.responseType)
                )
                else if (action2 is RedirectionActionType.OpenSearch) listOf(
                    Destinations.Search.SearchResult
                )
                else if (action2 is RedirectionActionType.OpenResponseDetail) {
                    val it17 = action2.notificationId

                    // This notification call is started on its own IO scope, like the ones above,
                    // and the response detail screen is pushed without waiting for it.
                    if (it17 != null) CoroutineScope(Dispatchers.IO).launch { ExternalRedirectionAfterReviewContinuation(viewModel, it17)() }
                    listOf(
                        Destinations.Response.ResponseDetail(action2.offerResponseId)
                    )
                } else {
                    Timber.i("[Routing] No redirection to be managed")
                    emptyList()
                }
                // Destinations are pushed one by one on navController with no NavOptions. For
                // OpenMailSubscriptions this pushes SettingsPage then MailsSubscriptionsView, so
                // back from the subscriptions screen returns to settings.
                val iterator = value.iterator()
                while (iterator.hasNext()) {
                    navController.navigate(
                        /* destination = */ iterator.next(),
                        /* navOptions = */ null
                    )
                }
            }
            // This runs after either branch, including when a sheet was shown instead of the
            // redirection. It stores this fixed constant every time the routing pass completes.
            viewModel.dataStorage.storeLastOpenAppVersion(1000138)
        }
    }
}
