/*
 * Dispatches one of eleven parameterless callbacks, chosen by kind, over the captured first and
 * second values, each cast as its branch needs. Several branches adapt a captured one-argument
 * callback by feeding it a value taken from second, such as an alert id, an offer response id or a
 * referential item. Others chain two callbacks in a fixed order or start a navigation. Every
 * branch returns Unit except the fallback, which returns the result of A4.b_2.K for two strings.
 */
package app.di.wiring

import alerts2.Alert
import app.login.LoginFormRetryCoroutine
import app.offer.model.SerpOffer
import app.offer.response.OfferResponse
import app.settings2.ScrollToTopEffect
import app.search.vm.SearchResultViewModel
import app.tracking2.Tracking
import app.tracking.trackSearchClick
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * Parameterless callbacks over [first] and [second], the one run being selected by [kind].
 */
class ActionThunk(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {

    /**
     * Builds kind 7 with the nav controller stored in first and the view model in second, the
     * order branch 7 casts them in.
     */
    constructor(viewModel: SearchResultViewModel, navController: k2.l_2) : this(7, navController, viewModel)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val destination = Destinations.Auth.CreateAccountWithoutEmail(second as SignUpOrigin)
                val nav = first as k2.l_2
                // An ActionHandler of kind 0 over the same nav object is passed together with the
                // destination.
                nav.o(ActionHandler(0, nav), destination)
                Unit
            }
            1 -> {
                val id = (second as Alert).alertId
                (first as Function1<Any?, Any?>).invoke(id)
                Unit
            }
            2 -> {
                (first as Function1<Any?, Any?>).invoke(second as ReferentialItem)
                Unit
            }
            3 -> {
                // Only the second offer of the list is used. getOrNull(1) yields null for a list
                // shorter than two, and then nothing is called. Otherwise that offer's id is
                // passed with 1.
                val secondItem = (first as List<*>).getOrNull(1) as SerpOffer?
                if (secondItem != null) {
                    (second as Function2<Any?, Any?, Any?>).invoke(secondItem.offerId, 1)
                }
                Unit
            }
            // first always runs before second, and an exception in first skips second.
            4 -> {
                (first as Function0<Any?>).invoke()
                (second as Function0<Any?>).invoke()
                Unit
            }
            5 -> {
                val id = (second as OfferResponse).offerResponseId
                (first as Function1<Any?, Any?>).invoke(id)
                Unit
            }
            6 -> {
                A.g_2.y(first as Oc.f_2, null, null, LoginFormRetryCoroutine(second as S.C0_2, null), 3)
                Unit
            }
            7 -> {
                val viewModel = second as SearchResultViewModel
                // The click is tracked and the search cleared before q() is called on the nav
                // object.
                Tracking.trackSearchClick("search-back")
                viewModel.searchRepository.clearSearch()
                (first as k2.l_2).q()
                Unit
            }
            8 -> {
                A.g_2.y(first as Oc.f_2, null, null, ScrollToTopEffect(second as v.w0_2, null), 3)
                Unit
            }
            // first receives true before second runs.
            9 -> {
                (first as Function1<Any?, Any?>).invoke(true)
                (second as Function0<Any?>).invoke()
                Unit
            }
            else -> A4.b_2.K(first as String, second as String)
        }
    }
}
