/*
 * Packs several navigation actions into one no-argument function object, with the case index fixed
 * at construction choosing the action. Most cases only navigate to a destination or pop the back
 * stack. Case 6 also tracks a scoring survey and hands a result object to the previous screen. Any
 * unlisted index tracks a login load and opens the login view.
 */
package app.alerts.home

import androidx.navigation.NavController
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import app.tracking2.Tracking
import app.apply.result.ApplySurveyResultRateApp
import app.registry.EventMetadataBuilder
import kotlin.Unit

class NavigationActionLambda(private val caseIndex: Int, private val navigator: NavController) :
    () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 ->
                navigator.navigate(
                    Destinations.Auth.CreateAccountWithoutEmail(SignUpOrigin.SIGN_UP_ALERTS),
                )
            1 -> navigator.navigate(Destinations.Profile.MyCalreZoAutocompleteCountryModal)
            // Indexes 2, 3 and 4 all behave the same way, popping one entry.
            2 -> navigator.popBackStack()
            3 -> navigator.popBackStack()
            4 -> navigator.popBackStack()
            5 -> navigator.navigate(Destinations.Settings.NotificationManagement)
            6 -> {
                Tracking.trackEvent(
                    "survey",
                    mapOf("survey_type" to ("scoring" as Any)),
                    Tracking.defaultTrackers,
                )
                val result = ApplySurveyResultRateApp
                // The pop must come first so that currentBackStackEntry is the screen underneath,
                // which then receives the result. If nothing remains, the safe calls skip the
                // write.
                navigator.popBackStack()
                navigator.currentBackStackEntry
                    ?.savedStateHandle
                    ?.set(
                        ApplySurveyResultRateApp::class.toString(),
                        result,
                    )
            }
            else -> {
                // Reached for any index other than 0 to 6, and tracking runs before navigation.
                Tracking.trackEvent(
                    "login_load",
                    EventMetadataBuilder.build(
                        TrackingParam.EVENT_INFO.value,
                        "welcome-screen",
                    ),
                    Tracking.defaultTrackers,
                )
                navigator.navigate(Destinations.Auth.LoginView(false))
            }
        }
    }
}
