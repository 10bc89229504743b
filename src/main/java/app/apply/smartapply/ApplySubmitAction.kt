/*
 * Handles the apply button of a smart apply form as a no-argument callback. It raises a shared
 * busy flag, logs a submit event and copies the form's current field values into the tunnel view
 * model, then submits the application in a coroutine on the given scope. On success it logs a
 * purchase for the matching apply response, queues a bold-titled confirmation snackbar and hands
 * control to navigateToNextBounce. On failure it maps the exception to an error title and shows an
 * indefinite snackbar whose action can open the login route. The busy flag is cleared at the end
 * of that coroutine on both paths.
 */
package app.apply.smartapply

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.apply.viewmodel.SmartApplyFormViewModel
import app.firebase.getStringResource
import app.tracking3.TrackedOffer
import app.tracking2.Tracking
import app.tracking2.logPurchase
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import snackbar.HwSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavController2

/**
 * Apply button handler of the smart apply form: marks the form as submitting, copies the
 * form field values into the apply tunnel state and submits the application. On success the
 * apply is tracked, a success snackbar is shown and the flow moves on; on failure an error
 * snackbar is shown, optionally offering to log in.
 */
class ApplySubmitAction(
    val viewModel: ApplyTunnelViewModel,
    val formState: SmartApplyFormViewModel,
    val scope: CoroutineScope,
    val valueState: MutableState<Boolean>,
    val snackbarHostState: HwSnackbarHostState,
    val context: Context,
    val navigator: NavController2,
    val onApplied: (Boolean) -> Unit,
    val loginNavigator: NavController2,
) : () -> Unit {
    override fun invoke() {
        valueState.value = true
        Tracking.trackEventWithoutParams("ro_form_submit", Tracking.defaultTrackers)

        // toMap takes a snapshot, so later edits to formState.fieldValues do not change the values
        // handed to the tunnel state.
        val fieldValues = formState.fieldValues.toMap()
        // This runs synchronously before the coroutine starts, so the tunnel form state already
        // holds these field values when submitApplication is called.
        viewModel.setFormState(viewModel.getFormState().copy(fieldValues = fieldValues))

        scope.launch {
            val submitResult = viewModel.submitApplication()
            // A null exception means the Result succeeded, so getOrThrow on the next line returns
            // the value and cannot throw.
            val exception = submitResult.exceptionOrNull()
            if (exception == null) {
                val applyResults = submitResult.getOrThrow()
                // Picks the response for the offer being applied to. For example, with results for
                // offers 12 and 34 and offerId 34, the second entry's idOfferResponse is used. If
                // no entry matches, responseId falls back to 0.
                val offerResult = applyResults.firstOrNull { viewModel.getApplyState().offerId == it.idOffer }
                val responseId = offerResult?.idOfferResponse ?: 0
                val trackedApply = TrackedOffer(viewModel.getApplyState(), responseId, viewModel.source_id_local)
                Tracking.logPurchase(listOf(trackedApply), viewModel.origin, null, false)

                CoroutineScope(Dispatchers.Main).launch {
                    val builder = AnnotatedString.Builder()
                    // The pop sits in a finally block, so the bold span always closes after the
                    // title. Without it, the line break and body text would be bold as well.
                    val styleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    try {
                        builder.append(context.resources.getString(2131755092))
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append("\n")
                    // Anonymous applications get a message without a company name; otherwise the
                    // company name is passed as the format argument.
                    if (viewModel.getApplyState().isAnonymous) {
                        builder.append(context.resources.getString(2131755091))
                    } else {
                        builder.append(context.resources.getString(2131755090, viewModel.getApplyState().companyName))
                    }
                    val message = builder.toAnnotatedString()
                    snackbarHostState.showSnackbar(
                        message = message,
                        iconRes = 2131165403,
                        duration = SnackbarDuration.Short,
                        position = HwSnackbarPosition.OVER_BUTTON,
                    )
                }

                navigateToNextBounce(viewModel, navigator, onApplied)
            } else {
                // This is the fallback title, kept when none of the cases below match, for example
                // an ApiErrorException of another type when login is not required.
                var title = getStringResource(2131755369, context, "getString(...)")
                var actionLabel: String? = null

                // Picks the error message matching the API error type.
                if (exception is ApiErrorException) {
                    val errorType = exception.errorType
                    if (errorType == ApiErrorTypes.RESUME_FILE_INVALID.identifier) {
                        title = context.resources.getString(2131755364)
                    } else if (errorType == ApiErrorTypes.RESUME_NAME_ALREADY_EXIST.identifier) {
                        title = context.resources.getString(2131755363)
                    } else if (errorType == ApiErrorTypes.ALREADY_APPLIED.identifier) {
                        title = context.resources.getString(2131755341)
                    } else if (formState.accountState.requiresLogin.value) {
                        title = context.resources.getString(2131755370)
                        actionLabel = context.resources.getString(2131755146)
                    }
                } else if (exception is FileSizeInvalidException) {
                    title = context.resources.getString(2131755364)
                }

                scope.launch {
                    // The snackbar is indefinite, so it stays until dismissed or acted on, and the
                    // suspended call returns which of the two happened.
                    val result = snackbarHostState.showSnackbar(
                        message = AnnotatedString(title),
                        actionLabel = actionLabel,
                        iconRes = 2131165401,
                        duration = SnackbarDuration.Indefinite,
                        position = HwSnackbarPosition.OVER_BUTTON,
                    )
                    // The login route opens only when the snackbar reports its action was
                    // performed, with APPLY as the sign-up origin.
                    if (result == HwSnackbarResult.ACTION_LEFT_PERFORMED) {
                        loginNavigator.navigateToRoute(Destinations.Auth.LoginWithoutEmail(SignUpOrigin.APPLY))
                    }
                }
            }
            // This runs after either branch. The snackbars run in coroutines of their own, so the
            // flag can drop before they are shown or dismissed.
            valueState.value = false
        }
    }
}
