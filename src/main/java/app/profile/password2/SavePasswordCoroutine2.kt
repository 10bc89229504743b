/*
 * Runs the save step of a password change and turns its result into user feedback. The Result from
 * saveNewPassword on the injected EditPasswordViewModel decides the path. On success it records a
 * tracking event, shows a confirmation snackbar and pops the back stack. On failure it maps the
 * error to a message and shows it in an error snackbar.
 */
package app.profile.password2

import app.profile.password.EditPasswordViewModel
import app.tracking2.Tracking
import android.content.Context
import androidx.navigation.NavController
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.exception.ApiErrorTypes
import com.beldevan.android.exception.SamePasswordException
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

class SavePasswordCoroutine2(
    private val repository: EditPasswordViewModel,
    private val context: Context,
    private val snackbarHost: HwSnackbarHostState,
    private val navigation: NavController,
) {
    /**
     * Must be called from a coroutine, because saving and the error snackbar both run as suspend
     * calls.
     */
    suspend operator fun invoke() {
        val result = repository.saveNewPassword(context)

        // exceptionOrNull() is null only on success, and then the run block executes. On failure
        // then() runs and returns Unit, which is non-null, so the elvis branch is skipped.
        result.exceptionOrNull()?.then()
            ?: run {
                // Success
                Tracking.instance.trackEventWithoutParams("password_change", Tracking.defaultTrackers)
                // Launched rather than awaited, so navigation.popBackStack() below runs without waiting for
                // the snackbar call to return.
                CoroutineScope(Dispatchers.Main).launch {
                    snackbarHost.showSnackbar(
                        AnnotatedString(
                            context.getString(R.string.password_saved),
                        ),
                        icon = R.drawable.as_check_circle,
                        position = HwSnackbarPosition.OVER_BUTTON,
                    )
                }
                navigation.popBackStack()
            }
    }

    /**
     * Picks a message by checking the exception type and the API error identifier in order, and
     * keeps the generic error text when none match, for example an ApiErrorException with an
     * unlisted errorType.
     */
    private suspend fun Throwable.then() {
        var msg = context.getString(R.string.error_occured)

        if (this is ApiErrorException && this.errorType == ApiErrorTypes.INVALID_CREDENTIALS.identifier) {
            msg = context.resources.getString(R.string.error_edit_password_incorrect_password)
        } else if (this is ApiErrorException && this.errorType == ApiErrorTypes.INVALID_NEW_PASSWORD.identifier) {
            msg = context.resources.getString(R.string.error_edit_password_invalid_new)
        } else if (this is SamePasswordException) {
            msg = context.resources.getString(R.string.error_edit_password_same_password)
        } else if (this is ApiErrorException && this.errorType == ApiErrorTypes.CANDIDATE_IS_BLOCKED.identifier) {
            msg = context.resources.getString(R.string.candidate_is_blocked)
        }

        // Failures use the error icon and the same position above the button as the success
        // snackbar.
        snackbarHost.showSnackbar(
            AnnotatedString(msg),
            icon = R.drawable.as_error_outline,
            position = HwSnackbarPosition.OVER_BUTTON,
        )
    }
}
