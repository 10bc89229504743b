/*
 * Handles the result of the coarse location permission request. When permission is granted, it
 * asks the view model for a GPS-based location and reads the returned Result. A success is tracked
 * with its code and leads to contract onboarding, while each kind of failure is tracked and shown
 * as a warning snackbar placed over the button. A refused permission is tracked as a denial and
 * shown with the generic error message.
 */
package app.compose.screens

import app.tracking2.Tracking
import analytics.trackLocationComplete
import analytics.trackPermissionDenied
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.exception.GeolocationNotActivateException
import com.beldevan.android.exception.GeolocationNotFoundException
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.navigation.Destinations
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.onboarding2.LocOnboardingViewModel

/**
 * This must run in a coroutine; the screen launches it from the permission callback. The context
 * supplies the snackbar strings and is also passed to the GPS lookup.
 */
suspend fun locationPermissionHandler(
    allGranted: Boolean,
    viewModel: LocOnboardingViewModel,
    context: Context,
    navController: NavController,
    snackbarHostState: SnackbarHostState
) {
    if (allGranted) {
        // fold handles both outcomes. The code passed to onSuccess is forwarded to tracking
        // together with true.
        viewModel.findLocationFromGps(context)
            .fold(
                onSuccess = { code ->
                    Tracking.trackLocationComplete(code, true)

                    navController.navigate(Destinations.Onboarding.ContractOnboarding)
                },
                onFailure = { exception ->
                    when (exception) {
                        is GeolocationNotActivateException -> {
                            // Disabled geolocation is tracked as a permission denial, just like a
                            // refused permission, but it shows its own "location unavailable"
                            // message.
                            Tracking.trackPermissionDenied()
                            snackbarHostState.showSnackbar(
                                message = AnnotatedString(context.resources.getString(R.string.tunnel_onboarding_location_unavailable)),
                                icon = R.drawable.snackbar_warning,
                                position = HwSnackbarPosition.OVER_BUTTON
                            )
                        }
                        is GeolocationNotFoundException -> {
                            // The "not found" case and every other failure log the same event
                            // name, search_gps_fail. They differ only in the info text and the
                            // message shown.
                            Tracking.trackEvent(
                                "search_gps_fail",
                                mapOf(TrackingParam.EVENT_INFO.value to "location not found")
                            )
                            snackbarHostState.showSnackbar(
                                message = AnnotatedString(context.resources.getString(R.string.search_main_location_zero_result)),
                                icon = R.drawable.snackbar_warning,
                                position = HwSnackbarPosition.OVER_BUTTON
                            )
                        }
                        else -> {
                            Tracking.trackEvent(
                                "search_gps_fail",
                                mapOf(TrackingParam.EVENT_INFO.value to "unknown error")
                            )
                            snackbarHostState.showSnackbar(
                                message = AnnotatedString(context.resources.getString(R.string.common_generic_error)),
                                icon = R.drawable.snackbar_warning,
                                position = HwSnackbarPosition.OVER_BUTTON
                            )
                        }
                    }
                }
            )

    } else {
        // A refusal shows the generic error message, not a message specific to permissions.
        Tracking.trackPermissionDenied()
        snackbarHostState.showSnackbar(
            message = AnnotatedString(context.resources.getString(R.string.common_generic_error)),
            icon = R.drawable.snackbar_warning,
            position = HwSnackbarPosition.OVER_BUTTON
        )
    }
}
