/*
 * Handles submission of the apply form. ApplyFormSubmitAction copies the form into the tunnel view
 * model, then picks a path from the offer's response type. For SMART_APPLY_V2 it either saves the
 * candidate account first, when phone, last name or email is blank, or goes straight to the
 * smart-apply form. For other types it submits the application and logs a purchase. It then opens
 * the URL screen, or shows a success snackbar and moves on to the next bounce. isLoading is raised
 * before each launched coroutine and lowered at its end, and failures go to showUploadError with
 * the bounce NavController.
 */
package app.apply.screen

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.apply.viewmodel.ApplyFormViewModel
import app.tracking2.Tracking
import app.tracking2.logPurchase
import app.apply.smartapply.navigateToNextBounce
import app.tracking3.TrackedOffer
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument click callback is
 * expected. onResult is only forwarded to navigateToNextBounce.
 */
class ApplyFormSubmitAction(
    private val viewModel: ApplyTunnelViewModel,
    private val formState: ApplyFormViewModel,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val snackbarState: SnackbarHostState,
    private val bounceNavController: NavController,
    private val onResult: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Runs before any branching, so viewModel.formState holds the current field values on
        // every path, including the direct navigation.
        viewModel.formState = formState.buildApplyData(viewModel.formState)

        val isSmartApplyV2 = viewModel.applyState.typeResponse == TypeResponse.SMART_APPLY_V2
        // One blank field is enough. For example, a filled phone and last name with an empty email
        // still takes the save-account path.
        val hasBlankField = formState.phoneBlank ||
                formState.lastNameBlank ||
                formState.emailBlank

        if (isSmartApplyV2) {
            if (hasBlankField) {
                Tracking.trackEvent("product.step", mapOf("step_name" to "smartapply_v2"))

                isLoading.value = true
                scope.launch {
                    // The offer id comes from applyState. Only a successful save navigates to the
                    // smart-apply form, and a failure stays on this screen and reports the error.
                    formState.saveCandidateAccount(viewModel.applyState.offerId).fold(
                        onSuccess = {
                            navController.navigate(Destinations.Offer.SmartApplyForm)
                        },
                        onFailure = { error ->
                            AppLogger.error(error, "Failed to save candidate account")
                            showUploadError(
                                context = context,
                                formState = formState,
                                scope = scope,
                                snackbarState = snackbarState,
                                navController = bounceNavController,
                                error = error
                            )
                        }
                    )

                    // Cleared inside the coroutine after fold returns, so the loading state lasts
                    // until the save has finished.
                    isLoading.value = false
                }
            } else {
                // All three fields are filled here, so this navigates at once, with no network
                // call and no loading state.
                navController.navigate(Destinations.Offer.SmartApplyForm)
            }
        } else {
            // Read once at click time; both result branches below switch on this captured value.
            val typeResponse = viewModel.applyState.typeResponse
            Tracking.trackEventWithoutParams("ro_form_submit")

            isLoading.value = true

            scope.launch {
                viewModel.submitApplication().onSuccess {
                    // Takes the response entry whose idOffer equals the current offer id. If no
                    // entry matches, or its idOfferResponse is null, tracking uses 0.
                    val appliedIdOffer =
                        it.firstOrNull { offer -> offer.idOffer == viewModel.applyState.offerId }?.idOfferResponse
                            ?: 0
                    val offerApply =
                        TrackedOffer(viewModel.applyState, appliedIdOffer, viewModel.sourceId)
                    logPurchase(
                        listOf(offerApply),
                        viewModel.origin,
                        null,
                        false
                    )

                    when (typeResponse) {
                        TypeResponse.URL,
                        TypeResponse.URL_WITH_FORM -> {
                            navController.navigate(Destinations.Offer.ApplyUrl) {
                                // Pops the current destination, inclusive, so Back from ApplyUrl
                                // does not return to the submitted form. If there is no current
                                // destination, nothing is popped.
                                navController.currentDestination?.id?.let { popUpTo(it) { inclusive = true } }
                            }
                        }

                        else -> {
                            // Launched in a new Main-dispatcher scope that is not awaited.
                            // navigateToNextBounce therefore runs right away, and the snackbar
                            // does not depend on `scope` staying active.
                            CoroutineScope(Dispatchers.Main).launch {
                                // Builds a bold short success line and a newline, then the
                                // augmented-offer title or the reply title formatted with the
                                // offer title.
                                val message = buildAnnotatedString {
                                    pushStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                    append(context.getString(R.string.text_success_short))
                                    pop()
                                    append("\n")

                                    if (viewModel.applyState.isAugmented)
                                        append(context.getString(R.string.offer_reply_augmented_title))
                                    else
                                        append(
                                            context.getString(
                                                R.string.offer_reply_title,
                                                viewModel.applyState.title
                                            )
                                        )
                                }

                                snackbarState.showSnackbar(
                                    message = message,
                                    icon = R.drawable.ic_check_circle,
                                    duration = SnackbarDuration.Short,
                                    position = HwSnackbarPosition.OVER_BUTTON
                                )
                            }

                            navigateToNextBounce(viewModel, navController, onResult)
                        }
                    }
                }.onFailure {
                    AppLogger.info("fail to apply")

                    when (typeResponse) {
                        TypeResponse.URL,
                        TypeResponse.URL_WITH_FORM -> {
                            // For URL response types a failed submission is only logged. The user
                            // is still sent to ApplyUrl, exactly as on success.
                            AppLogger.error(it)
                            navController.navigate(Destinations.Offer.ApplyUrl) {
                                navController.currentDestination?.id?.let { popUpTo(it) { inclusive = true } }
                            }
                        }

                        else -> {
                            showUploadError(
                                context = context,
                                formState = formState,
                                scope = scope,
                                snackbarState = snackbarState,
                                navController = bounceNavController,
                                error = it
                            )
                        }
                    }
                }

                // Cleared at the end of the coroutine after either outcome has been handled,
                // including the URL navigation.
                isLoading.value = false
            }
        }
    }
}
