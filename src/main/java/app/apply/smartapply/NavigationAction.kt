/*
 * Maps an integer branch to a single navigation step on a NavController2: going back, or opening a
 * login, profile, settings, account deletion or onboarding route. Branch 6 and the default branch
 * record tracking before navigating, and branch 6 also writes a log line. Any value not matched by
 * 0 to 6, including negatives, opens onboarding.
 */
package app.apply.smartapply

import logging.AppLogger
import app.registry.FileEntryReader
import app.tracking2.Tracking
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import navigation.NavController2

/**
 * Navigation callbacks sharing one class; [branch] selects which one runs.
 */
class NavigationAction(
    val branch: Int,
    val navigator: NavController2,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                navigator.navigateBack()
            }
            1 -> {
                // The login route is opened with SIGN_UP_ALERTS as its sign-up origin.
                navigator.navigateToRoute(Destinations.Auth.LoginWithoutEmail(SignUpOrigin.SIGN_UP_ALERTS))
            }
            2 -> {
                navigator.navigateBack()
            }
            3 -> {
                navigator.navigateToRoute(Destinations.Profile.MyCalreZoAutocompleteCityModal)
            }
            4 -> {
                navigator.navigateToRoute(Destinations.Profile.MySearch)
            }
            5 -> {
                navigator.navigateToRoute(Destinations.Settings.MailsSubscriptionsView)
            }
            6 -> {
                // Tracks the first step of the account deletion before opening its tunnel.
                AppLogger.log("Delete Account")
                Tracking.trackEvent("account_delete", mapOf("step" to "1"), Tracking.defaultTrackers)
                navigator.navigateToRoute(Destinations.DeleteAccount.DeleteAccountTunnel)
            }
            else -> {
                // The onboarding load event is tracked before navigating, with event info
                // "welcome-screen" under the EVENT_INFO key.
                Tracking.trackEvent(
                    "onboarding_load",
                    FileEntryReader.mapOfPair(TrackingParam.EVENT_INFO.value, "welcome-screen"),
                    Tracking.defaultTrackers,
                )
                navigator.navigateToRoute(Destinations.Onboarding.JobOnboarding)
            }
        }
    }
}
