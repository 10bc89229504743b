/*
 * Dispatches one callback on an integer code, reading the two stored objects according to that
 * code. Code 0 runs one of two callbacks depending on a boolean. Code 1 handles a notification
 * permission answer during onboarding. Code 2 stores a selected referential item. Any other code
 * opens a URL in a web view. The fields and the input are cast only when invoked, so a code paired
 * with the wrong objects fails with a ClassCastException at call time rather than at construction.
 */
package app.ui2

import androidx.compose.runtime.State
import logging.AppLogger
import app.navigation.NavController2
import app.onboarding.ui.OnboardingScreens
import app.onboarding2.NotificationOnboardingViewModel
import app.profile.MySituationViewModel
import app.tracking2.Tracking
import app.vm.company.CompanyDetailViewModel2
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens; [type] selects what is done with [first] and [second].
 */
class CallbackHandler(val type: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    /**
     * Stores onSelected in first and the view model in second, which is the order that code 2
     * reads them back in.
     */
    constructor(viewModel: MySituationViewModel, onSelected: () -> Unit) : this(2, onSelected, viewModel)

    override fun invoke (input: Any?) {

        when (type) {

            0 -> {
                // The input must be a non-null Boolean. True runs first, and false logs the
                // failure and then runs second.
                if(input as Boolean){
                    (first as () -> Unit).invoke()
                } else {
                    AppLogger.log("CAN'T ACTIVATE NOTIFICATIONS")
                     (second as () -> Unit).invoke()
                }
            }
            1 -> {
                val allowed = input as Boolean
                val viewModel = first as NotificationOnboardingViewModel
                val navController = second as NavController2
                if (allowed) {
                    OnboardingScreens.trackNotificationAuthorized(
                        TrackingNotificationAuthorizationSource.ONBOARDING
                    )
                    // Each opt-in runs in its own coroutine and nothing waits for it, so
                    // navigation happens right away and the two calls have no fixed order relative
                    // to each other.
                    CoroutineScope(Dispatchers.Default).launch { viewModel.optInNotification() }
                    CoroutineScope(Dispatchers.Default).launch { viewModel.optInTracking() }
                    navController.navigate(Destinations.Main.MainView) {
                        // Popping up to the graph's id, inclusively, clears the whole back stack,
                        // so Back from MainView does not return to onboarding.
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                } else {
                    OnboardingScreens.trackNotificationUnauthorized(
                        TrackingNotificationAuthorizationSource.ONBOARDING
                    )
                    // The opt-out is also launched without waiting, so both branches reach the
                    // same navigation.
                    CoroutineScope(Dispatchers.IO).launch { viewModel.optOutNotification() }
                    navController.navigate(Destinations.Main.MainView) {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            }
            2 -> {
                val criteria = input as ReferentialItem
                val viewModel = second as MySituationViewModel
                // The selection is written through the repository before the callback runs.
                viewModel.mySituationRepository.select(criteria)
                (first as () -> Unit).invoke()
            }
            else -> {
                val url = input as String
                // The state may be null or any state variant. Only Loaded yields a company, so in
                // every other case baseUrl is null and is passed to the web view as null.
                val state = (first as State<*>).value as CompanyDetailViewModel2.CompanyDetailState?
                val company = (state as? CompanyDetailViewModel2.CompanyDetailState.Loaded)?.company
                val baseUrl = company?.baseUrl

                val navController: NavController2 = second as NavController2
                // The click is tracked before navigation, with fixed wording and an image CTA type
                // on the default trackers.
                Tracking.trackEvent(
                    event = TrackingParam.CTA_CLICK.value,
                    properties = mapOf(Pair(TrackingParam.WORDING.value, "video_pea"),
                        Pair(
                            TrackingParam.CTA_TYPE.value,
                            TrackingCtaType.IMAGE.value
                        )
                    ),
                    trackers = Tracking.defaultTrackers
                )
                navController.navigate(
                    Destinations.Utils.HWWebView(url, baseUrl, true)
                )
            }
        }

        return Unit
    }
}
